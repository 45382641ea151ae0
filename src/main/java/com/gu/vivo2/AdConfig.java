package com.gu.vivo2;

import android.content.Context;

import com.gu.build.config.ConfigReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad settings: the request that GudaAd.showJson is handed, and the times kept in
 * assets/otherWord.txt.
 */
public final class AdConfig {
    static final String INSERT_REFRESH_TIME = "InsertRefreshTime";
    static final String BANNER_LOOP_TIME = "BannerLoopTime";

    /**
     * A whole number of seconds kept under key in assets/otherWord.txt.
     */
    static int seconds(Context context, String key) {
        return Integer.parseInt(ConfigReader.getValue(context, key).trim());
    }

    /**
     * One request: {"placement": name, "kind": ad kind, "id": ad unit id}.
     */
    public static final class AdSettings {
        public String placement;
        public int adKind;
        public String adUnitId;

        /**
         * A missing placement takes the given one; JSON that does not parse gives empty settings,
         * whose empty placement GudaAd answers with SHIELD.
         */
        public static AdSettings parse(String json, String placement) {
            AdSettings settings = new AdSettings();
            JSONObject object;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                object = new JSONObject();
            }
            settings.placement = object.optString("placement", placement);
            settings.adKind = object.optInt("kind");
            settings.adUnitId = object.optString("id");
            return settings;
        }
    }
}
