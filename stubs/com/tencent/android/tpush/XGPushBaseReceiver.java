// Stand-in for Tencent's push SDK (see README): turns the push service's broadcasts into the
// receiver's callbacks. ACTION and the EXTRA_ and TYPE_ names are the broadcast that the service
// (here XGPushManager, or a test playing the service) sends.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_EVENT";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_SHOWED = "showed";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (TYPE_REGISTER.equals(type)) {
            onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
        } else if (TYPE_UNREGISTER.equals(type)) {
            onUnregisterResult(context, errorCode);
        } else if (TYPE_MESSAGE.equals(type)) {
            onTextMessage(context, new XGPushTextMessage(intent));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationClickedResult(context, new XGPushClickedResult(intent));
        } else if (TYPE_SHOWED.equals(type)) {
            // The showed result is built empty in this stub, so the handler gets no title or
            // content; the SDK's XGPushShowedResult carries the shown notification's details.
            onNotificationShowedResult(context, new XGPushShowedResult());
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeKey);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tags, String operateName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeKey);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);
}
