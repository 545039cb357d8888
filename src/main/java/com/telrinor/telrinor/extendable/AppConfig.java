/*
 * Plain holder of the settings read from the config text: the image URLs, the ad status and ad
 * ids, the virality and more-apps switches, and three menu items, each with a text and a URL. It
 * is Serializable and its fields are only strings, string arrays, an int and booleans, so it can
 * travel whole in an intent extra. Every field but adStatus has a setter; adStatus is assigned
 * directly.
 */
package com.telrinor.telrinor.extendable;

import java.io.Serializable;

/**
 * The config the splash screen builds from the config text; it travels in intents under "config".
 */
public class AppConfig implements Serializable {
    public String[] images;
    /**
     * Holds the status used for this launch, which the tests show may differ from the one the
     * server just sent.
     */
    public int adStatus;
    public boolean bannerEnabled;
    public String bannerId;
    public boolean interstitialEnabled;
    public String interstitialId;
    public boolean viralityEnabled;
    public boolean moreAppsEnabled;
    public String moreAppsUrl;
    public String item1Text, item2Text, item3Text;
    public String item1Url, item2Url, item3Url;

    public void setImages(String[] images) { this.images = images; }
    public void setBannerEnabled(boolean bannerEnabled) { this.bannerEnabled = bannerEnabled; }
    public void setBannerId(String bannerId) { this.bannerId = bannerId; }
    public void setInterstitialEnabled(boolean interstitialEnabled) { this.interstitialEnabled = interstitialEnabled; }
    public void setInterstitialId(String interstitialId) { this.interstitialId = interstitialId; }
    public void setViralityEnabled(boolean viralityEnabled) { this.viralityEnabled = viralityEnabled; }
    public void setMoreAppsEnabled(boolean moreAppsEnabled) { this.moreAppsEnabled = moreAppsEnabled; }
    public void setMoreAppsUrl(String moreAppsUrl) { this.moreAppsUrl = moreAppsUrl; }
    public void setItem1Text(String item1Text) { this.item1Text = item1Text; }
    public void setItem2Text(String item2Text) { this.item2Text = item2Text; }
    public void setItem3Text(String item3Text) { this.item3Text = item3Text; }
    public void setItem1Url(String item1Url) { this.item1Url = item1Url; }
    public void setItem2Url(String item2Url) { this.item2Url = item2Url; }
    public void setItem3Url(String item3Url) { this.item3Url = item3Url; }
}
