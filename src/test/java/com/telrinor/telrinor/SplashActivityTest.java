/*
 * Checks the splash screen: where its config comes from with the server up or down, when it loads
 * and shows an interstitial before starting MainActivity, how the stored and server ad statuses
 * combine, and how onConfigLoaded reads each field. Most tests launch through Phone and read the
 * AppConfig from the intent the splash starts. tearDown stops the server and the image loader
 * after each test.
 */
package com.telrinor.telrinor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrinor.telrinor.extendable.AppConfig;
import com.telrinor.telrinor.extendable.UILApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String[] IMAGES = {"http://127.0.0.1:8765/red.png", "http://127.0.0.1:8765/teal.png"};
    /**
     * Carries ad_status 0 and no interstitial id, so launches with it show no ad; item2 has a text
     * but no URL.
     */
    static final String CONFIG = "{\"content\": [\"http://127.0.0.1:8765/red.png\", \"http://127.0.0.1:8765/teal.png\"],"
            + " \"ad_status\": \"0\", \"MoreAppsUrl\": \"http://more.example/\","
            + " \"item1_text\": \"Blog\", \"item1_url\": \"http://blog.example/\", \"item2_text\": \"No url\"}";

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void launchWithServerBuildsConfigForMain() throws Exception {
        Phone.serve(CONFIG);
        SplashActivity splash = (SplashActivity) Phone.launch().get();
        Intent main = Phone.next(splash);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppConfig config = (AppConfig) main.getSerializableExtra("config");
        assertArrayEquals(IMAGES, config.images);
        assertEquals("Blog", config.item1Text);
        // Status 0 with no interstitial id leaves the ad unmade.
        assertNull(splash.interstitialAd);
    }

    @Test
    public void launchWithServerDownLoadsLocalCopy() throws Exception {
        // No server and nothing kept yet, so the images come from the bundled asset.
        assertArrayEquals(new String[]{"assets://wall1.png", "assets://wall2.png"}, launchedConfig().images);

        Phone.serve(CONFIG);
        // This launch with the server up is expected to keep the server's config text for later.
        launchedConfig();
        Phone.stop();
        // With the server down again, the kept copy's images win over the bundled ones.
        assertArrayEquals(IMAGES, launchedConfig().images);
    }

    @Test
    public void interstitialShownAndClosedBeforeMain() throws Exception {
        Phone.serve(withAdStatus(1));
        SplashActivity splash = (SplashActivity) Phone.launch().get();
        Phone.next(splash);
        assertNotNull(splash.interstitialAd);

        // Status 0 with an interstitial id shows that one; a hidden splash shows it when it comes back.
        Phone.config = CONFIG.replace("\"ad_status\"", "\"AdmobInterstitial\": \"id\", \"ad_status\"");
        // Only created, not started, so the splash stays hidden while the ad loads and must not
        // move on yet.
        ActivityController<SplashActivity> hidden = Robolectric.buildActivity(SplashActivity.class).create();
        Phone.waitFor(() -> hidden.get().interstitialAd != null && hidden.get().interstitialAd.isLoaded());
        assertNull(shadowOf(hidden.get()).getNextStartedActivity());
        Phone.next(hidden.start().get());
    }

    @Test
    public void adStatusRule() throws Exception {
        Phone.serve(CONFIG);
        // {stored, server, status of this launch, stored after}
        int[][] cases = {{0, 3, 3, 3}, {3, 1, 3, 1}, {0, 2, 2, 0}, {2, 1, 2, 1}};
        for (int[] c : cases) {
            UILApplication.setAdStatus(c[0]);
            Phone.config = withAdStatus(c[1]);
            assertEquals(c[2], launchedConfig().adStatus);
            // The stored status is written by a background task after the launch, so it is polled.
            Phone.waitFor(() -> UILApplication.getAdStatus() == c[3]);
        }
        // The kept copy says 1, which a stored 0 would take from the server; local data keeps 0.
        Phone.stop();
        UILApplication.setAdStatus(0);
        assertEquals(0, launchedConfig().adStatus);
    }

    @Test
    public void onConfigLoadedBranches() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Read once, because the assertions below expect every onConfigLoaded call to fill this
        // same object.
        AppConfig config = splash.config;
        // content given as the string "[]" yields no images, Virality "1" enables virality, and
        // MoreAppsUrl "0" disables more apps. item2_url without item2_text leaves item2Url null.
        splash.onConfigLoaded("{\"content\": \"[]\", \"ad_status\": \"0\", \"Virality\": \"1\", \"MoreAppsUrl\": \"0\","
                + " \"item1_text\": \"t\", \"item1_url\": \"u\", \"item2_url\": \"u2\"}", false);
        assertEquals(0, config.images.length);
        assertTrue(config.viralityEnabled);
        assertFalse(config.moreAppsEnabled);
        assertEquals("u", config.item1Url);
        assertNull(config.item2Url);

        // Local content is cleaned of the quotes and escapes around the array.
        splash.onConfigLoaded("{\"content\": \"[\\\"x\\\", \\\"y\\\"]\", \"ad_status\": \"0\", \"Virality\": \"yes\", \"MoreAppsUrl\": \"m\"}", true);
        assertArrayEquals(new String[]{"x", "y"}, config.images);
        assertTrue(config.viralityEnabled);
        assertEquals("m", config.moreAppsUrl);

        // A config without ad_status still loads.
        splash.onConfigLoaded("{\"content\": [], \"Virality\": \"0\"}", false);
        assertFalse(config.viralityEnabled);
    }

    static String withAdStatus(int status) {
        // For 3, "ad_status": "0" becomes "ad_status": "3".
        return CONFIG.replace("\"ad_status\": \"0\"", "\"ad_status\": \"" + status + "\"");
    }

    /** The config that the next launch hands to MainActivity. */
    static AppConfig launchedConfig() throws ClassNotFoundException {
        return (AppConfig) Phone.next(Phone.launch().get()).getSerializableExtra("config");
    }
}
