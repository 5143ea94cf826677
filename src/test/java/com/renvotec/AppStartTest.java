/*
 * Launches the app as the home screen would and checks through JS that all four modules are
 * registered and answer their idle cases: no share, no token, a missing file and no activity to
 * minimize.
 */
package com.renvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.JSRuntime;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void startsFromTheManifestAndJsReachesEveryModule() throws Throwable {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.renvotec");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = start(launch);

        // Each module answers on its branch with nothing to do: no share, no token yet, no file.
        assertNull(js.call("ShareReceiverModule", "getSharedData"));
        // Before any registration the test expects an empty string, not null.
        assertEquals("", js.call("TPNSModule", "getToken"));
        JSRuntime.Rejection missing = assertThrows(JSRuntime.Rejection.class,
                () -> js.call("ApkInstaller", "install", app.getFilesDir() + "/missing.apk"));
        // The missing file comes back as a rejection with this code rather than as a thrown Java
        // exception.
        assertEquals("FILE_NOT_FOUND", missing.code);
        // After the pause the context has no current activity, and the test expects minimize to
        // leave the task in front.
        controller.pause();
        js.call("MinimizeModule", "minimize");
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }
}
