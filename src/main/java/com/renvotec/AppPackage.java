/*
 * Gives React Native the app's four native modules; JS reaches each by the name its getName
 * reports, such as ApkInstaller, which can differ from the class name.
 */
package com.renvotec;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.renvotec.tpns.TPNSModule;

import java.util.Arrays;
import java.util.List;

/**
 * The app's native modules, as React Native hands them to JavaScript.
 */
public class AppPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds new module instances bound to the context passed in.
        return Arrays.asList(
                new ApkInstallerModule(reactContext),
                new MinimizeModule(reactContext),
                new ShareReceiverModule(reactContext),
                new TPNSModule(reactContext));
    }
}
