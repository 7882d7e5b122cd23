/* Stand-in for the AppLovin ad SDK, which no registry serves: no ad is ever loaded. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
