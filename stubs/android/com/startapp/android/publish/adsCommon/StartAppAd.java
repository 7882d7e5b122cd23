/*
 * Stand-in for the StartApp ad SDK, which no registry serves. An interstitial reports itself as
 * shown and closed at once; a loaded rewarded video, when shown, reports that it completed and is
 * used up.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private VideoListener videoListener;
    private AdMode loaded;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loaded = mode;
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }

    public void showAd() {
        if (loaded == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        loaded = null;
    }

    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
