package com.renvotec;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.JSRuntime;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity in the app that Robolectric made from the manifest, and reaches its JS side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainApplication app;
    protected ActivityController<MainActivity> controller;
    protected JSRuntime js;

    @Before
    public void createApp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots in a static cache, but each test has a data directory of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        js = app.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getJSRuntime();
        return controller.get();
    }
}
