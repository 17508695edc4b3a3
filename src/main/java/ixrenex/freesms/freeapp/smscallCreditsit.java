package ixrenex.freesms.freeapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
    public Button smscallwatchit;
    public int htimer;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout adView1;
    private NativeAdLayout nativeAdLayout;
    public SharedPreferences sharedPreferences;
    public Dialog smscalingedialog;
    Handler handler = new Handler();
    Runnable runnable;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = false;
    private String placementId = "wtorraVideo";
    public boolean isok = true;
    private final String TAG = "loggg";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsactivity_callcreditsit);
        UnityAdsListener ad_listner = new UnityAdsListener();
        UnityAds.initialize(this, unityGameID, ad_listner, testMode);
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
                smsssaveData("clicks", smsegetData("clicks") + 1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("loggg", "Native ad impression logged!");
            }
        });
        if (smsegetData("clicks") < 4) {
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
                smsssaveData("clicks", smsegetData("clicks") + 1);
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
              UnityAds.show(smscallCreditsit.this, placementId);
          }
      });
    }

    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Setting up lineal layout
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView1 = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView1.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView1.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView1.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView1.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  adView1.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView1.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView1,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public void smsssaveData(String section, int nickname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(section, nickname);
        editor.commit();
    }

    public Integer smsegetData(String value) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(value, 0);
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (smscalingedialog != null) {
            smscalingedialog.dismiss();
        }
        finish();
        startActivity(new Intent(this, smscallBN.class));
    }

    @Override
    protected void onDestroy() {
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
        TextView textbalanse = findViewById(R.id.callbalancecredittsms);
        textbalanse.setText("Credits : "+Integer.toString(smsegetData("balance")));
    }
    public void showdialog(String first,String second,String third) {
        //Dialog Box
        smscalingedialog = new Dialog(this);
        smscalingedialog.setCancelable(false);
        smscalingedialog.setContentView(R.layout.dialog_page);
        smscalingedialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView title = (TextView) smscalingedialog.findViewById(R.id.title);
        TextView description = (TextView) smscalingedialog.findViewById(R.id.description);
        title.setText(first);
        description.setText(second);
        Button singiexit = (Button) smscalingedialog.findViewById(R.id.done);
        singiexit.setText(third);
        if (!isFinishing())
        {
            smscalingedialog.show();
        }        singiexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (smsegetData("clicks")<4){
                    interstitialAd.loadAd();
                    smscalingedialog.dismiss();
                }else{
                    smscalingedialog.dismiss();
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
            isok = true;

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                Log.d("loggg", "video finished");
                if (isok) {
                    htimer = 0;
                    smscallwatchit.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smscallwatchit.setEnabled(true);
                        }
                    }, 30000);
                    smsssaveData("balance", smsegetData("balance") + 1);
                    //Refresh The Text
                    Txtupdate();
                    isok = false;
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
