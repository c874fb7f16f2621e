package com.crazybuzz.lib.ads.model;

/** Stand-in for the ad SDK's ad model: the kind of ad, such as "video". */
public class AdBase {
    public String type;
}
