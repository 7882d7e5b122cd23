/* Stand-in for the AppLovin ad SDK, which no registry serves: no ad is ever loaded. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void showAndRender(AppLovinAd ad);

    void setAdDisplayListener(AppLovinAdDisplayListener listener);
}
