/*
 * Turns the loaded configuration text into one AppConfig: the image list, ad ids, ad status,
 * virality, the more-apps link and up to three menu links. It then decides whether an interstitial
 * ad comes before MainActivity. The ad listeners and startMainActivity all read the same final
 * config field, which is filled in before loadInterstitialAd runs. The visible flag is set in
 * onStart and onRestart and cleared in onStop and onDestroy, so an ad is shown only while the
 * activity is in the foreground.
 */
package com.telrinor.telrinor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrinor.telrinor.base.ConfigLoaderActivity;
import com.telrinor.telrinor.extendable.AppConfig;
import com.telrinor.telrinor.extendable.UILApplication;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashActivity extends ConfigLoaderActivity {
    int splashDelay = 2500;
    /**
     * Starts false and becomes true in onStart. It decides whether a freshly loaded ad is shown at
     * once.
     */
    boolean visible;
    final AppConfig config = new AppConfig();

    // Send user to MainActivity
    public void startMainActivity(AppConfig config) {
        ((UILApplication) getApplication()).setConfig(config);
        // The config is both stored on the application and put into the intent. finish() removes
        // the splash screen, so Back from MainActivity does not return to it.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("config", config);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onConfigLoaded(String data, Boolean local) {

        Log.e("Timing", "CreateAppConfig STart");
        JSONArray config_content = null;
            try {
                // Local text has its arrays quoted and escaped, so the cleanup unwraps them. For
                // example, "content":"[\"a\"]" becomes "content":["a"]. Only the content array is
                // read from the cleaned text, and the other fields use the raw data.
                if (local) {
                    final String cleanData = data.replace("\"[", "[").replace("]\"", "]").replaceAll("\\\\", "");
                    config_content = jsonParser.getArray(cleanData, "content");
                } else {
                    config_content = jsonParser.getArray(data, "content");
                }
            } catch (Exception e) {
                // On a parse failure config_content stays null, and the image list becomes empty.
                Log.e("Content Exception", e.getMessage());
            }


        // A missing or non-numeric "ad_status" counts as 0, which keeps the stored status.
        int ad_status = 0;
        try {
            ad_status = Integer.valueOf(jsonParser.getString(data, "ad_status"));
        } catch (NumberFormatException e) {
            Log.e("ADSTATUS", "not a number", e);
        }
        int old_status = UILApplication.getAdStatus();

        // Local data always keeps the stored status and ignores its own value.
        if (local) {
            config.adStatus = old_status;
        } else {
            Log.e("ADSTATUS SERVER", String.valueOf(ad_status));
            Log.e("ADSTATUS OLD", String.valueOf(old_status));
            // Traced cases: server 3 is adopted and persisted. Stored 3 with any other server
            // value keeps 3 and runs AdStatusTask. Stored 0 with server 2 adopts 2 without
            // persisting it. Stored 1 with server 2, or server 0 with stored 1, keeps the stored
            // value and runs AdStatusTask.
            if (ad_status != old_status) {
                if (ad_status == 3) {
                    config.adStatus = ad_status;
                    UILApplication.setAdStatus(3);
                } else if (old_status == 3) {
                    config.adStatus = 3;
                    new UILApplication.AdStatusTask().execute();
                } else {
                    if (ad_status > 0 && old_status == 0) {
                        config.adStatus = ad_status;
                    } else {
                        config.adStatus = old_status;
                        new UILApplication.AdStatusTask().execute();
                        Log.e("ADSTATUS", "CALLED SERVER");
                    }
                }
            } else {
                config.adStatus = old_status;
            }

            Log.e("ADSTATUS FINAL", String.valueOf(config.adStatus));
        }

        String ad_banner = jsonParser.getString(data, "AdmobBanner");
        String ad_interstitial = jsonParser.getString(data, "AdmobInterstitial");
        String ad_virality = jsonParser.getString(data, "Virality");
        String more_apps_link = jsonParser.getString(data, "MoreAppsUrl");

        String item1_text = jsonParser.getString(data, "item1_text");
        String item2_text = jsonParser.getString(data, "item2_text");
        String item3_text = jsonParser.getString(data, "item3_text");

        String item1_url = jsonParser.getString(data, "item1_url");
        String item2_url = jsonParser.getString(data, "item2_url");
        String item3_url = jsonParser.getString(data, "item3_url");

        Log.e("Timing", "CreateAppConfig Parrse");
        String[] json = new String[0];
        if (config_content != null) {
            json = new String[config_content.length()];
            for (int i = 0; i < config_content.length(); i++) {
                try {
                    // An element that getString rejects stays null in the array.
                    json[i] = config_content.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        config.setImages(json);
        //check if all the ids  are set
        if (ad_banner != null && !ad_banner.isEmpty()) {
            config.setBannerEnabled(true);
            config.setBannerId(ad_banner);
        } else {
            config.setBannerEnabled(false);
        }
        if (ad_interstitial != null && !ad_interstitial.isEmpty()) {
            setInterstitialId(ad_interstitial);
            config.setInterstitialEnabled(true);
            config.setInterstitialId(ad_interstitial);
        } else {
            config.setInterstitialEnabled(false);
        }
        // Only "1" turns virality on. Any other non-empty value except "0", such as "2", leaves
        // the current setting untouched.
        if (ad_virality != null && !ad_virality.isEmpty() && !ad_virality.equalsIgnoreCase("0")) {
            if (ad_virality.equalsIgnoreCase("1")) {
                config.setViralityEnabled(true);
            }
        } else {
            config.setViralityEnabled(false);
        }
        if (more_apps_link != null && !more_apps_link.isEmpty() && !more_apps_link.equalsIgnoreCase("0")) {
            config.setMoreAppsEnabled(true);
            config.setMoreAppsUrl(more_apps_link);
        } else {
            config.setMoreAppsEnabled(false);
        }

        // Text and url are copied only as a pair. If either is missing, neither is set for that
        // item.
        if (item1_text != null && item1_url != null) {
            config.setItem1Text(item1_text);
            config.setItem1Url(item1_url);
        }

        if (item2_text != null && item2_url != null) {
            config.setItem2Text(item2_text);
            config.setItem2Url(item2_url);
        }
        if (item3_text != null && item3_url != null) {
            config.setItem3Text(item3_text);
            config.setItem3Url(item3_url);
        }

        // Called last so the config is complete before any path reaches startMainActivity.
        loadInterstitialAd();

    }

    /**
     * Three paths are possible. Any status other than 0 or 2 loads an ad with the fixed unit id.
     * Otherwise an enabled interstitial uses the configured id. With neither, MainActivity starts
     * at once.
     */
    public void loadInterstitialAd() {
        // interstitial ads
        if (config.adStatus != 0 && config.adStatus != 2) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into Interstitial Ads
            interstitialAd.loadAd(adRequest);
            // Prepare an Admobs Interstitial Ad Listener
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // An ad that loads while the activity is in the background is not shown here.
                    // onStart shows it when the activity returns.
                    if (visible)
                        interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    // Both closing the ad and failing to load it continue to MainActivity, so the
                    // flow moves on whichever way the ad ends.
                    startMainActivity(config);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    startMainActivity(config);
                }
            });
        } else if (config.interstitialEnabled) {
            //show google ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(config.interstitialId);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into Interstitial Ads
            interstitialAd.loadAd(adRequest);
            // Prepare an Admobs Interstitial Ad Listener
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (visible)
                        interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    startMainActivity(config);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    startMainActivity(config);
                }
            });
        } else {
            startMainActivity(config);
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        new UILApplication.AsyncApp().execute();
    }

    //code to track if activity is in foreground or not
    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        visible = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
        // Shows an ad that finished loading while the activity was not visible.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }
}
