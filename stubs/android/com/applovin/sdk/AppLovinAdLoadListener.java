/* Stand-in for the AppLovin ad SDK, which no registry serves: no ad is ever loaded. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
