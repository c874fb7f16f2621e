package com.crazybuzz.lib;

import com.crazybuzz.lib.ads.model.AdBase;

/** Stand-in for the ad SDK's listener: every callback does nothing until overridden. */
public class AdListener {
    public void onAdLoadSucceeded(AdBase adBase) {}
    public void onAdNoFound(AdBase adBase) {}
    public void onAdError(AdBase adBase, String error, Exception e) {}
    public void onRewarded(AdBase adBase) {}
}
