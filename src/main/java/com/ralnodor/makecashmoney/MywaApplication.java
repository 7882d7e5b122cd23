/*
 * Holds one StartAppAd on the Application object; createWallAd must be called before
 * requestNewInterstitial, because the field starts out null.
 */
package com.ralnodor.makecashmoney;

import android.app.Application;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Keeps one StartApp interstitial preloaded for the screens.
 */
public class MywaApplication extends Application {
    private StartAppAd wallAd;

    public void createWallAd() {
        wallAd = new StartAppAd(this);
    }

    public void requestNewInterstitial() {
        wallAd.loadAd(StartAppAd.AdMode.AUTOMATIC, null);
    }
}
