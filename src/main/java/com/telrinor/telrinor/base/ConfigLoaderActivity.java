/*
 * Subclasses receive the config text through onConfigLoaded once a background task has fetched it.
 * onCreate starts the task and the download runs off the main thread. onPostExecute then hands the
 * text back on the main thread, with local set when the text came from the kept copy or the
 * bundled asset. This class assigns interstitialId only through setInterstitialId and never
 * assigns interstitialAd.
 */
package com.telrinor.telrinor.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.e;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.telrinor.telrinor.R;
import com.telrinor.telrinor.extendable.UILApplication;

import java.io.IOException;

/**
 * Loads the config text from the config_url setting, else from the copy AsyncApp last kept or
 * the bundled assets/config.json, and hands it to onConfigLoaded.
 */
public abstract class ConfigLoaderActivity extends e {
    protected JSONParser jsonParser = new JSONParser();
    public InterstitialAd interstitialAd;
    protected String interstitialId;

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public abstract void onConfigLoaded(String data, Boolean local);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ConfigTask().execute(getString(R.string.config_url));
    }

    private class ConfigTask extends AsyncTask<String, Void, String> {
        /**
         * Written in the background and read in onPostExecute; it stays false when the download
         * succeeded.
         */
        boolean local;

        @Override
        protected String doInBackground(String... url) {
            try {
                return JSONParser.download(url[0]);
            } catch (IOException e) {
                Log.e("Config", "server not reached, loading the local copy", e);
            }
            local = true;
            String kept = UILApplication.getLocalConfig();
            try {
                return kept != null ? kept : JSONParser.read(getAssets().open("config.json"));
            } catch (IOException e) {
                // Without a bundled file the task fails here and onConfigLoaded is never reached.
                throw new IllegalStateException("no bundled config.json", e);
            }
        }

        @Override
        protected void onPostExecute(String data) {
            onConfigLoaded(data, local);
        }
    }
}
