package com.crazybuzz.lib;

/** Stand-in for the ad SDK's exit dialog listener: yes calls onExit, no calls onNo. */
public interface ExitListener {
    void onExit();
    void onNo();
}
