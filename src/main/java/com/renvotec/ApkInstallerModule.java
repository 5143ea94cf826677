/*
 * Launches the system package installer for an APK on disk, and the promise only reports whether
 * that launch worked, not whether installation finished. From Android N on, the file is passed as
 * a content URI from a FileProvider whose authority is the package name plus ".fileprovider".
 * Older versions get a plain file URI.
 */
package com.renvotec;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class ApkInstallerModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "ApkInstaller";

    public ApkInstallerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void install(String filePath, Promise promise) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                promise.reject("FILE_NOT_FOUND", "APK文件不存在");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces every flag, so it must run before the addFlags call below or the
            // read grant would be lost. NEW_TASK is required because the activity is started from
            // the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Throws if no provider with this authority is declared or the file is outside its
                // configured paths, and the catch then rejects with INSTALL_ERROR.
                uri = FileProvider.getUriForFile(
                    getReactApplicationContext(),
                    getReactApplicationContext().getPackageName() + ".fileprovider",
                    file
                );
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            getReactApplicationContext().startActivity(intent);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("INSTALL_ERROR", e.getMessage(), e);
        }
    }
}
