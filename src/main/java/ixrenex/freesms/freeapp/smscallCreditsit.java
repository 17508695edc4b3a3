/*
 * An activity where the user earns stored credits by watching a Unity rewarded video, and which
 * also shows Audience Network native and interstitial ads. onCreate starts both ad SDKs, shows the
 * stored "balance", loads the native ad only while the stored "clicks" count is below 4, and wires
 * the watch button to UnityAds.show. When a video completes, the Unity listener adds one to
 * "balance", disables the button for 30 seconds, refreshes the text and opens a dialog. That
 * dialog's button loads the interstitial, again only below 4 clicks, and the interstitial shows
 * itself as soon as it loads. Clicks on either Facebook ad add one to "clicks" in the default
 * SharedPreferences, the same store whose "balance" the offer fragment spends.
 */
package ixrenex.freesms.freeapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class smscallCreditsit extends AppCompatActivity {
    /**
     * Each completed rewarded video disables this button for 30 seconds. It is re-enabled by a
     * delayed runnable in the Unity listener.
     */
    public Button smscallwatchit;
    public int htimer;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    public SharedPreferences sharedPreferences;
    public Dialog dialog;
    Handler handler = new Handler();
    Runnable runnable;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    /**
     * This Unity placement is shown by the watch button. The listener callbacks receive a
     * placement id but never compare it to this value.
     */
    private String placementId = "wtorraVideo";
    /**
     * Set to true when a video starts and to false once it has paid out. A second COMPLETED
     * callback without a new start therefore adds no second credit.
     */
    public boolean canReward = true;
    private final String TAG = "loggg";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsactivity_callcreditsit);
        UnityAdsListener adListener = new UnityAdsListener();
        // The listener passed here receives every Unity callback, including the finish callback
        // that grants credits.
        UnityAds.initialize(this, unityGameID, adListener, testMode);
        // Must be assigned before Txtupdate and before any click callback can run. Until then
        // getData falls back to 0, and saveData would dereference null.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        AudienceNetworkAds.initialize(this);
        Txtupdate();
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("loggg", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("loggg", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
                Log.d("loggg", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("loggg", "Native ad clicked!");
                Log.d("loggg", "ad clicked " + "gggg");
                saveData("clicks", getData("clicks") + 1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("loggg", "Native ad impression logged!");
            }
        });
        // The limit is checked once per onCreate, so clicks made while this screen is open take
        // effect on the next visit.
        if (getData("clicks") < 4) {
            nativeAd.loadAd();
        }
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("loggg", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("loggg", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("loggg", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("loggg", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("loggg", "Interstitial ad clicked!");
                // Interstitial clicks use the same "clicks" counter as native clicks, so the limit
                // of 4 covers both ad types together.
                saveData("clicks", getData("clicks") + 1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("loggg", "Interstitial ad impression logged!");
            }
        });
        smscallwatchit = findViewById(R.id.callwatchadssms);
        smscallwatchit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The outcome of the video arrives asynchronously in
              // UnityAdsListener.onUnityAdsFinish, not here.
              UnityAds.show(smscallCreditsit.this, placementId);
          }
      });
    }

    /**
     * Builds the native ad view inside native_ad_container from native_ad_layout, fills it with
     * the ad's text, and registers it for clicks.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Drops any earlier view registration before new views are registered at the end of this
        // method.
        nativeAd.unregisterView();
        // Setting up lineal layout
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so the next line must add it to the container itself.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clears the container first, so each inflation leaves a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, so the button keeps its layout space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Uses commit, so the value is written synchronously before the method returns. The next
     * getData call therefore sees it.
     */
    public void saveData(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 0 both for a missing key and when preferences are not yet loaded. A fresh install
     * therefore starts with balance, clicks and statue all at 0.
     */
    public Integer getData(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, 0);
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes a reward dialog that is still open before the activity goes away, so its window
        // is not left attached to a finished activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
        // Back always leads to a new smscallBN rather than to whatever screen came before.
        startActivity(new Intent(this, smscallBN.class));
    }

    @Override
    protected void onDestroy() {
        // Releases each ad object that was created. Fields that were never assigned are skipped by
        // the null checks.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void Txtupdate() {
        TextView balanceText = findViewById(R.id.callbalancecredittsms);
        // Shows the stored balance, for example "Credits : 7" when balance is 7.
        balanceText.setText("Credits : "+Integer.toString(getData("balance")));
    }
    public void showdialog(String titleText,String descriptionText,String buttonText) {
        //Dialog Box
        dialog = new Dialog(this);
        // Not cancelable, so back or an outside tap cannot close it. Only the done button can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_page);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        title.setText(titleText);
        description.setText(descriptionText);
        Button doneButton = dialog.findViewById(R.id.done);
        doneButton.setText(buttonText);
        // Skips showing while the activity is finishing, since a dialog cannot be attached to a
        // window that is going away.
        if (!isFinishing())
        {
            dialog.show();
        }        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Below 4 clicks, the button triggers an interstitial load, which then shows
                // itself through onAdLoaded. At 4 or more it only closes the dialog.
                if (getData("clicks")<4){
                    interstitialAd.loadAd();
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            Log.d("loggg", "video ready");
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.d("loggg", "video start");
            canReward = true;

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a fully watched video pays out. SKIPPED only logs, and ERROR does nothing.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                Log.d("loggg", "video finished");
                if (canReward) {
                    htimer = 0;
                    smscallwatchit.setEnabled(false);
                    // Re-enables the watch button after 30000 ms, which is 30 seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smscallwatchit.setEnabled(true);
                        }
                    }, 30000);
                    // Adds exactly one credit, for example 4 becomes 5, and then refreshes the
                    // label so the new value shows at once.
                    saveData("balance", getData("balance") + 1);
                    //Refresh The Text
                    Txtupdate();
                    // Cleared before the dialog opens, so a repeated finish callback for the same
                    // video is ignored until onUnityAdsStart sets the flag again.
                    canReward = false;
                    showdialog("Congratulation", "Congratulation , You Earned 1 Credit","Collect");
                }
            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                Log.d("loggg", "video skipped");
            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d("loggg", "video error" + unityAdsError);
        }
    }
}
