package com.telrinor.telrinor.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads values from the config text, and fetches that text.
 */
public class JSONParser {

    /**
     * The array under key. Throws when the text isn't JSON or the value isn't an array.
     */
    public JSONArray getArray(String json, String key) throws JSONException {
        return new JSONObject(json).getJSONArray(key);
    }

    /**
     * The value under key as text, or null when the key is absent or the text isn't JSON.
     */
    public String getString(String json, String key) {
        try {
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The whole text of a stream, closing it. */
    public static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String download(String url) throws IOException {
        return read(new URL(url).openStream());
    }
}
