package com.google.android.gms.common.api;

import android.util.Log;

/** Stand-in for the games api client: it is connected once sign-in connects it. */
public class GoogleApiClient {

    private boolean mConnected;

    public void connect() {
        Log.d("Games", "connect");
        mConnected = true;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
