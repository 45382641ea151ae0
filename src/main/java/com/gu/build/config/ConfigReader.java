/*
 * Reads the asset otherWord.txt as UTF-8 text and keeps it in a static cache. Key lookups use
 * plain string search, not a JSON parser. getValue calls readConfig, which returns the cache once
 * non-empty text has been read, so later lookups skip the asset. An empty read is not cached, and
 * the asset is opened again on the next call.
 */
package com.gu.build.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class ConfigReader {
    /**
     * Whole asset text after the first non-empty read, shared by every caller in the process.
     */
    private static String cache;

    public static String readConfig(Context context) {
        if (!TextUtils.isEmpty(cache)) return cache;
        String config = null;
        AssetManager assetManager = context.getAssets();
        InputStream i;
        try {
            i = assetManager.open("otherWord.txt");
        } catch (IOException e) {
            i = null;
            e.printStackTrace();
        }
        config = readStream(i);
        if (!TextUtils.isEmpty(config)) cache = config;
        return config;
    }

    // Simple text lookup of a "key": value pair in the asset's JSON-like content
    public static String getValue(Context context, String key) {
        // Wrapping the key in quotes means "Email" matches only the quoted token, not a substring
        // of some other word or value.
        key = "\"" + key + "\"";
        String json = readConfig(context);
        int index = json.indexOf(key);
        if (index > 0) {
            // Example: for {"Email":"a@b","X":1} and key Email, the value starts just after the
            // colon and stops at the comma, giving "a@b" in quotes, which the checks below strip
            // to a@b.
            int start = json.indexOf(":", index) + 1;
            int commaIndex = json.indexOf(",", index);
            // With no comma or closing brace after it, the value runs to the end of the text.
            int endIndex = json.indexOf("}", index);
            if (commaIndex < 0) {
                commaIndex = json.length();
            }
            if (endIndex < 0) {
                endIndex = json.length();
            }
            // Taking the nearer of comma and brace ends the last value of an object at its closing
            // brace instead of running into the next object.
            String value = json.substring(start, Math.min(commaIndex, endIndex));
            if (value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
            return value;
        } else {
            // Reached when the quoted key does not occur after the first character of the text.
            return null;
        }
    }

    private static String readStream(InputStream inputStream) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String line = "";
        StringBuffer sb = new StringBuffer("");

        try {
            // Each line gets a trailing newline, so text that is not empty always ends with "\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
