/*
 * Owns the app's single ReactNativeHost, whose only package is AppPackage, and at startup passes
 * that host's instance manager to ReactNativeFlipper.
 */
package com.renvotec;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Asking for the instance manager here creates it before any activity starts.
        ReactNativeFlipper.initializeFlipper(this, reactNativeHost.getReactInstanceManager());
    }
}
