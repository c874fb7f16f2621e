package com.crazybuzz.lib;

import android.app.Application;

/** Stand-in for the ad SDK's application class: a plain Application. */
public class BaseApplication extends Application {
}
