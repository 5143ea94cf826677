// Stand-in for Tencent's push SDK (see README): its settings, kept in the app's SharedPreferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static final String TOKEN = "token";
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    /** The device token that registerPush gave this app, or null before it. */
    public static String getToken(Context context) {
        return preferences(context).getString(TOKEN, null);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
    }
}
