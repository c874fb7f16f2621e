package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the store's billing: no store is reached and nothing is charged. Each purchase is
 * answered unpaid, posted to the main thread; only a test's own call to setPaid makes it answer
 * paid. Calls are logged under the tag "Billing".
 */
public class BillingHelper {

    private static final String TAG = "Billing";
    private static boolean sPaid;

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(boolean paid, Purchase purchase);
    }

    public BillingHelper(Context context) {
        Log.d(TAG, "new BillingHelper");
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener) {
        Log.d(TAG, "launchPurchaseFlow " + sku + " request=" + requestCode);
        final boolean paid = sPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, (paid ? "paid " : "unpaid ") + sku);
                listener.onPurchaseFinished(paid, paid ? new Purchase(sku) : null);
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult " + requestCode + " " + resultCode);
    }

    public void dispose() {
        Log.d(TAG, "dispose");
    }
}
