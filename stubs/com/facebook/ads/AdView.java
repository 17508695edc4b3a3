// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad service or network is contacted.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
