/*
 * Gives JS a method that sends the app's whole task to the background, as the home button does,
 * while its activities stay alive.
 */
package com.renvotec;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MinimizeModule extends ReactContextBaseJavaModule {
    
    public MinimizeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    
    @Override
    public String getName() {
        return "MinimizeModule";
    }
    
    @ReactMethod
    public void minimize() {
        Activity currentActivity = getCurrentActivity();
        // Does nothing when no activity is current, and JS gets no result in either case because
        // the method takes no promise.
        if (currentActivity != null) {
            currentActivity.moveTaskToBack(true);
        }
    }
}
