package com.common.util;

/** Stand-in for the game sign-in helper's listener. */
public interface GameHelperListener {
    void onSignInSucceeded();
    void onSignInFailed();
}
