/* Stand-in for the AppLovin ad SDK, which no registry serves: no ad is ever loaded. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void showAndRender(AppLovinAd ad) {
            }

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }
        };
    }
}
