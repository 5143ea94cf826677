// Stand-in for React Native's ReactInstanceManager (see README): builds the context and the
// packages' modules, and tells the context which activity is on screen.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext reactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** Builds the context once; the JS engine would run in the background, this stand-in does not. */
    public void createReactContextInBackground() {
        if (reactContext != null) {
            return;
        }
        reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.getJSRuntime().register(module);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public void onHostResume(Activity activity) {
        reactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        reactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        reactContext.onHostPause();
    }
}
