// Stand-in for Tencent's push SDK (see README): registration with the push service, which can't be
// reached here. The token is made on this device, and the result comes back as the service's
// broadcast to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import static com.tencent.android.tpush.XGPushBaseReceiver.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context) {
        SharedPreferences preferences = XGPushConfig.preferences(context);
        String token = preferences.getString(XGPushConfig.TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(XGPushConfig.TOKEN, token).apply();
        }
        report(context, new Intent(ACTION).putExtra(EXTRA_TYPE, TYPE_REGISTER).putExtra(EXTRA_TOKEN, token));
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.preferences(context).edit().remove(XGPushConfig.TOKEN).apply();
        report(context, new Intent(ACTION).putExtra(EXTRA_TYPE, TYPE_UNREGISTER));
    }

    private static void report(Context context, Intent result) {
        if (XGPushConfig.debug) {
            Log.d("XGPush", "result: " + result.getStringExtra(EXTRA_TYPE));
        }
        context.sendBroadcast(result.putExtra(EXTRA_ERROR_CODE, 0).setPackage(context.getPackageName()));
    }
}
