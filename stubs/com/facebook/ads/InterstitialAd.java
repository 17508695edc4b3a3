// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad service or network is contacted.
// It loads at once; show() opens a plain full-screen dialog with the ad's words.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private Dialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public void show() {
        TextView words = new TextView(context);
        words.setText("Free SMS: text your friends for free. Tap to learn more.");
        words.setOnClickListener(v -> listener.onAdClicked(this));
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(words);
        dialog.setOnDismissListener(d -> listener.onInterstitialDismissed(this));
        dialog.show();
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
