/* Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Mrec extends View {
    public Mrec(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
    }
}
