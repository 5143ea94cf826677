/*
 * Turns push SDK callbacks into fresh maps for JS under the event names onTPNSRegister,
 * onTPNSUnregister, onTPNSMessage and onTPNSNotificationClick, which JS must subscribe to.
 * Delivery depends on TPNSModule having been constructed first, because its static context carries
 * each event, and events are dropped when it is missing. In both the register and unregister
 * results, an error code of 0 means success.
 */
package com.renvotec.tpns;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * TPNS 消息接收广播
 * 接收信鸽推送服务的各种消息和事件
 *
 * Receives push SDK callbacks. Register, unregister, message and click callbacks are forwarded
 * to JS through TPNSModule.sendEvent; the rest only log.
 */
public class TPNSReceiver extends XGPushBaseReceiver {
    private static final String TAG = "TPNSReceiver";

    /**
     * 注册结果回调
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        Log.d(TAG, "注册结果 - errorCode: " + errorCode);
        
        // The success map holds token and success but no errorCode, and the failure map holds
        // errorCode and success but no token, so JS should branch on success before reading either
        // key.
        if (errorCode == 0) {
            // 注册成功
            WritableMap params = Arguments.createMap();
            params.putString("token", result.getToken());
            params.putBoolean("success", true);
            
            TPNSModule.sendEvent("onTPNSRegister", params);
        } else {
            // 注册失败
            WritableMap params = Arguments.createMap();
            params.putInt("errorCode", errorCode);
            params.putBoolean("success", false);
            
            TPNSModule.sendEvent("onTPNSRegister", params);
        }
    }

    /**
     * 注销结果回调
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.d(TAG, "注销结果 - errorCode: " + errorCode);
        
        WritableMap params = Arguments.createMap();
        params.putInt("errorCode", errorCode);
        // Unlike the register event, errorCode is always included here, alongside the derived
        // success flag.
        params.putBoolean("success", errorCode == 0);
        
        TPNSModule.sendEvent("onTPNSUnregister", params);
    }

    /**
     * 消息回调
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The title and content of every message are also written to the debug log.
        Log.d(TAG, "收到消息 - title: " + message.getTitle() + ", content: " + message.getContent());
        
        WritableMap params = Arguments.createMap();
        params.putString("title", message.getTitle());
        params.putString("content", message.getContent());
        // The custom content is passed on as the raw string from the SDK, and any structure inside
        // it has to be parsed on the JS side.
        params.putString("customContent", message.getCustomContent());
        
        TPNSModule.sendEvent("onTPNSMessage", params);
    }

    /**
     * 点击通知回调
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult result) {
        Log.d(TAG, "通知被点击 - title: " + result.getTitle());
        
        WritableMap params = Arguments.createMap();
        params.putString("title", result.getTitle());
        params.putString("content", result.getContent());
        params.putString("customContent", result.getCustomContent());
        // String.valueOf makes JS receive the action type as a string, for example "0", not as a
        // number.
        params.putString("actionType", String.valueOf(result.getActionType()));
        
        TPNSModule.sendEvent("onTPNSNotificationClick", params);
    }

    /**
     * 通知显示回调
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result) {
        // No event is sent when a notification is shown, so JS only hears about messages and
        // clicks.
        Log.d(TAG, "通知已显示");
    }

    /**
     * 删除属性结果
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attributeKey) {
        // This and the remaining tag, account and attribute callbacks only log, so their outcomes
        // never reach JS. TPNSModule has no method that starts any of these operations.
        Log.d(TAG, "删除属性结果 - errorCode: " + errorCode + ", attributeKey: " + attributeKey);
    }

    /**
     * 查询标签结果
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String tags, String opName) {
        Log.d(TAG, "查询标签结果 - errorCode: " + errorCode + ", data: " + tags + ", operateName: " + opName);
    }

    /**
     * 设置属性结果
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributeKey) {
        Log.d(TAG, "设置属性结果 - errorCode: " + errorCode + ", attributeKey: " + attributeKey);
    }

    /**
     * 删除账户结果
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        Log.d(TAG, "删除账户结果 - errorCode: " + errorCode + ", operateName: " + account);
    }

    /**
     * 设置账户结果
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        Log.d(TAG, "设置账户结果 - errorCode: " + errorCode + ", operateName: " + account);
    }

    /**
     * 删除标签结果
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tags) {
        Log.d(TAG, "删除标签结果 - errorCode: " + errorCode + ", operateName: " + tags);
    }

    /**
     * 设置标签结果
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tags) {
        Log.d(TAG, "设置标签结果 - errorCode: " + errorCode + ", operateName: " + tags);
    }

}
