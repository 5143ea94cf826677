/*
 * Wraps the push SDK's register, token and unregister calls in promise-based methods for JS. The
 * constructor saves the context in a static field so TPNSReceiver, which has no module instance,
 * can send events to JS through the static sendEvent. Registration results come later as receiver
 * events and not through these promises, so JS should subscribe before calling initTPNS.
 */
package com.renvotec.tpns;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * TPNS 原生模块
 * 封装腾讯信鸽推送服务的 Android SDK
 */
public class TPNSModule extends ReactContextBaseJavaModule {
    private static final String TAG = "TPNSModule";
    /**
     * Shared by every instance and overwritten by each new one, so events go to the most recently
     * built module's context.
     */
    private static ReactApplicationContext reactContext;

    public TPNSModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "TPNSModule";
    }

    @ReactMethod
    public void addListener(String eventName) {
        // React Native 事件监听器需要这个方法
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // React Native 事件监听器需要这个方法
    }

    /**
     * 注册 TPNS 推送服务
     */
    @ReactMethod
    public void initTPNS(Promise promise) {
        // Resolving means registration was requested. Success or failure, along with the token,
        // arrives afterwards as an onTPNSRegister event.
        try {
            Context context = getReactApplicationContext();
            
            // 开启调试日志
            XGPushConfig.enableDebug(context, true);
            
            // 注册推送服务
            XGPushManager.registerPush(context);
            
            Log.d(TAG, "TPNS initialized successfully");
            promise.resolve("TPNS initialized");
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize TPNS: " + e.getMessage());
            promise.reject("TPNS_INIT_ERROR", e.getMessage());
        }
    }

    /**
     * 获取设备推送 Token
     */
    @ReactMethod
    public void getToken(Promise promise) {
        try {
            Context context = getReactApplicationContext();
            String token = XGPushConfig.getToken(context);
            
            // A null or empty token resolves "" instead of rejecting, which can happen before
            // registration completes, so JS must test for an empty string.
            if (token != null && !token.isEmpty()) {
                Log.d(TAG, "TPNS Token obtained");
                promise.resolve(token);
            } else {
                Log.w(TAG, "TPNS Token is empty");
                promise.resolve("");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get TPNS token: " + e.getMessage());
            promise.reject("GET_TOKEN_ERROR", e.getMessage());
        }
    }

    /**
     * 注销 TPNS 推送服务
     */
    @ReactMethod
    public void unregisterPush(Promise promise) {
        try {
            Context context = getReactApplicationContext();
            // The result arrives asynchronously as an onTPNSUnregister event, so resolving here
            // only confirms the call was made.
            XGPushManager.unregisterPush(context);
            
            Log.d(TAG, "TPNS unregistered successfully");
            promise.resolve("TPNS unregistered");
        } catch (Exception e) {
            Log.e(TAG, "Failed to unregister TPNS: " + e.getMessage());
            promise.reject("UNREGISTER_ERROR", e.getMessage());
        }
    }

    /**
     * 向 JS 端发送事件
     */
    public static void sendEvent(String eventName, WritableMap params) {
        // Events that arrive before any module has been constructed are dropped without notice.
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }
}
