package com.common.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game sign-in helper: there is no account service, so a sign-in the user begins
 * always succeeds, connects the api client and tells the listener. Calls are logged under the tag
 * "GameHelper".
 */
public class GameHelper {

    private static final String TAG = "GameHelper";
    private final GoogleApiClient mClient = new GoogleApiClient();
    private GameHelperListener mListener;

    public GameHelper(Activity activity, int clients) {
        Log.d(TAG, "new GameHelper clients=" + clients);
    }

    public void enableDebugLog(boolean enabled) {
        Log.d(TAG, "enableDebugLog " + enabled);
    }

    public void setup(GameHelperListener listener) {
        Log.d(TAG, "setup");
        mListener = listener;
    }

    public boolean isSignedIn() {
        return mClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public void beginUserInitiatedSignIn() {
        Log.d(TAG, "beginUserInitiatedSignIn");
        mClient.connect();
        mListener.onSignInSucceeded();
    }
}
