/*
 * Exercises ApkInstaller, MinimizeModule and ShareReceiverModule through JS. Shares go through
 * share, which first checks that the manifest routes the intent to MainActivity, then starts the
 * activity with it as the launch intent. Shared files come from served, which writes into the
 * files directory and hands out a content URI from the app's own FileProvider. The module
 * therefore has to read a content URI and copy it, just as with another app's file.
 */
package com.renvotec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** APK install, minimize, and shares from other apps, each called from JS. */
public class ModulesTest extends AppTest {
    @Test
    public void installOpensTheSystemInstallerOnTheApk() throws Throwable {
        start(new Intent());
        byte[] bytes = {1, 2, 3};
        // The file is in the cache directory, which the expected URI below shows is served under
        // the provider's cache path.
        File apk = Files.write(new File(app.getCacheDir(), "update.apk").toPath(), bytes).toFile();

        assertEquals(true, js.call("ApkInstaller", "install", apk.getPath()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Equality means exactly these two flags; the read grant lets the installer open the
        // content URI.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, installer.getFlags());
        // The authority must match the provider in the manifest, the same one that served uses.
        assertEquals("content://com.renvotec.fileprovider/cache/update.apk", installer.getData().toString());
        // Reading through the content resolver shows the URI resolves to the same bytes, not just
        // that it is well formed.
        assertArrayEquals(bytes, app.getContentResolver().openInputStream(installer.getData()).readAllBytes());
    }

    @Test
    public void minimizeMovesTheTaskToTheBack() throws Throwable {
        MainActivity activity = start(new Intent());
        js.call("MinimizeModule", "minimize");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void sharedTextIsReadUntilCleared() throws Throwable {
        share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "see this").putExtra(Intent.EXTRA_SUBJECT, "a link"));
        // Map equality needs the same key set, so the result may carry no extra keys.
        assertEquals(Map.of("action", Intent.ACTION_SEND, "type", "text/plain", "contentType", "text",
                "text", "see this", "subject", "a link"), js.call("ShareReceiverModule", "getSharedData"));

        js.call("ShareReceiverModule", "clearSharedData");
        // After clearing, the same call gives null, as at a plain launch.
        assertNull(js.call("ShareReceiverModule", "getSharedData"));
    }

    @Test
    public void sharedFilesAreCopiedIntoTheCache() throws Throwable {
        Uri report = served("report.pdf", "12345");
        Uri notes = served("notes.txt", "abc");
        // Copies land in cache/shared and are reported as file URIs built from the absolute path.
        String shared = "file://" + new File(app.getCacheDir(), "shared").getAbsolutePath() + "/";

        share(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, report));
        Map<?, ?> single = (Map<?, ?>) js.call("ShareReceiverModule", "getSharedData");
        assertEquals("file", single.get("contentType"));
        // size must be the Double 5.0, the byte count of "12345"; an Integer 5 would not be equal.
        assertEquals(List.of(Map.of("uri", shared + "report.pdf", "filename", "report.pdf",
                "mimeType", "application/pdf", "size", 5.0)), single.get("files"));

        // A second share in the same test, so the copies from the first share are still in
        // cache/shared.
        share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(
                Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(report, notes))));
        Map<?, ?> multiple = (Map<?, ?>) js.call("ShareReceiverModule", "getSharedData");
        assertEquals("files", multiple.get("contentType"));
        List<?> files = (List<?>) multiple.get("files");
        assertEquals(2, files.size());
        // report.pdf already sits in cache/shared from the single share, so this copy is renamed
        // report_1.pdf rather than overwriting it; notes.txt has no clash and keeps its name.
        assertEquals("report_1.pdf", ((Map<?, ?>) files.get(0)).get("filename"));
        assertEquals(Map.of("uri", shared + "notes.txt", "filename", "notes.txt", "mimeType", "text/plain",
                "size", 3.0), files.get(1));
    }

    /** Another app's share: the manifest sends it to MainActivity, which starts with it. */
    private void share(Intent intent) {
        // Resolving through the package manager checks the manifest's intent filter, not just the
        // activity class.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        start(intent);
    }

    /** A content URI that a provider serves, as another app's would; the app's FileProvider plays it. */
    private Uri served(String name, String content) throws Exception {
        File file = Files.writeString(new File(app.getFilesDir(), name).toPath(), content).toFile();
        // The authority must match the manifest's provider, or getUriForFile fails.
        return FileProvider.getUriForFile(app, "com.renvotec.fileprovider", file);
    }
}
