// Stand-in for the remote config values container.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);
    public final JSONObject configs;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject metadata)
            throws JSONException {
        // Only the configs are kept; other arguments ignored.
        this.configs = new JSONObject(configs.toString());
    }
}
