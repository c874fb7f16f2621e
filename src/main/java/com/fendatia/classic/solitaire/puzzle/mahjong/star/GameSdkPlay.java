package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import android.app.Activity;
import android.content.Intent;

import com.common.util.BillingHelper;
import com.common.util.Purchase;

/**
 * Carries coin purchases from Pay to the store's billing and hands each answer back to Pay, which
 * finds the listener by coin count.
 */
public class GameSdkPlay implements Payable {

    // The store's purchase screen answers this request code through onActivityResult.
    static final int RC_REQUEST = 10001;

    private Activity mActivity;
    private BillingHelper mHelper;

    public GameSdkPlay(Activity activity) {
        mActivity = activity;
        mHelper = new BillingHelper(activity);
    }

    /**
     * The answer comes after this returns, once Pay has stored the listener.
     */
    @Override
    public void pay(final int pid, Payable.PayResultsListening payResultsListening) {
        mHelper.launchPurchaseFlow(mActivity, "coins_" + pid, RC_REQUEST, new BillingHelper.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(boolean paid, Purchase purchase) {
                if (paid) {
                    Pay.payOK(pid, purchase);
                } else {
                    Pay.payFail(pid, purchase);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        mHelper.dispose();
    }
}
