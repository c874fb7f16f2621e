/*
 * Application class built on the SDK's BaseApplication that installs MultiDex as soon as the base
 * context is attached.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.crazybuzz.lib.BaseApplication;

public class LongApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
