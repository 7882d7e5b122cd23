/* Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
