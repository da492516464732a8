// Stand-in for the AppsFlyer SDK (it can't run here: see README). init keeps the listener, start
// answers as an organic install (conversion data without a campaign), and the UID is one random id
// per install, kept in its own preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    /**
     * Answers inside start in this stub; the AppsFlyer SDK answers later, after asking its
     * servers.
     */
    public void start(Context context) {
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            listener.onConversionDataSuccess(data);
        }
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", UUID.randomUUID().toString());
        prefs.edit().putString("uid", uid).apply();
        return uid;
    }
}
