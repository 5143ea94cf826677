// Stand-in for React Native's ReactApplicationContext (see README): the application's context as
// the modules see it, with the activity on screen and the JS side that hears their events.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

public class ReactApplicationContext extends ContextWrapper {
    private final JSRuntime jsRuntime = new JSRuntime();
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostPause() {
        currentActivity = null;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast((RCTDeviceEventEmitter) jsRuntime::emit);
    }

    public JSRuntime getJSRuntime() {
        return jsRuntime;
    }
}
