package com.telrinor.telrinor.extendable;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrinor.telrinor.R;
import com.telrinor.telrinor.base.JSONParser;

import java.io.IOException;

/**
 * Starts the image loader and holds the config, the stored ad status and the config text last
 * fetched from the server.
 */
public class UILApplication extends Application {
    private static UILApplication instance;
    private AppConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    private static SharedPreferences prefs() {
        return instance.getSharedPreferences("app", MODE_PRIVATE);
    }

    /** The stored ad status, 0 when none is stored. */
    public static int getAdStatus() {
        return prefs().getInt("ad_status", 0);
    }

    public static void setAdStatus(int adStatus) {
        prefs().edit().putInt("ad_status", adStatus).commit();
    }

    /** The config text AsyncApp last kept, or null. */
    public static String getLocalConfig() {
        return prefs().getString("config", null);
    }

    /** One GET of config_url, whose text each task uses in its own way. */
    abstract static class FetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                use(JSONParser.download(instance.getString(R.string.config_url)));
            } catch (IOException | NumberFormatException e) {
                Log.e("UILApplication", "config not fetched or not read", e);
            }
            return null;
        }

        abstract void use(String data);
    }

    /** Keeps the server's config text for launches without the server. */
    public static class AsyncApp extends FetchTask {
        @Override
        void use(String data) {
            prefs().edit().putString("config", data).commit();
        }
    }

    /** Stores the server's ad status for the next launch. */
    public static class AdStatusTask extends FetchTask {
        @Override
        void use(String data) {
            setAdStatus(Integer.valueOf(new JSONParser().getString(data, "ad_status")));
        }
    }
}
