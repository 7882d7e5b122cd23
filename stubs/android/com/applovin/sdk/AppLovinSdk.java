/* Stand-in for the AppLovin ad SDK, which no registry serves: no ad is ever loaded. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** The code AppLovin's callers get when no ad is available. */
    public static final int NO_FILL = 204;
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinSdk getAdService() {
        return this;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
