/*
 * Reads the share intent held by the current activity and turns it into a map for JS. Each shared
 * stream is copied into a "shared" folder in the cache directory. getSharedData builds the map and
 * calls getFileInfoFromUri once per URI. clearSharedData removes the action, type and extras from
 * that same intent object, so JS should call it after reading; a later getSharedData then resolves
 * null instead of copying the files again. The files copied in earlier calls stay in the cache,
 * and that is why new copies get numbered names.
 */
package com.renvotec;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 分享接收模块
 * 
 * 处理来自其他应用的分享Intent (ACTION_SEND / ACTION_SEND_MULTIPLE)
 */
public class ShareReceiverModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "ShareReceiverModule";
    private static final String EVENT_SHARE_RECEIVED = "onShareReceived";

    public ShareReceiverModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 获取分享的数据
     * 检查当前Activity的intent是否包含分享数据，并返回结构化的数据
     */
    @ReactMethod
    public void getSharedData(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // Missing activity, missing intent and unsupported actions all resolve null rather
                // than reject, so JS sees them all as "nothing shared".
                promise.resolve(null);
                return;
            }

            Intent intent = activity.getIntent();
            if (intent == null) {
                promise.resolve(null);
                return;
            }

            String action = intent.getAction();
            String type = intent.getType();

            // 没有动作或类型时不处理
            if (action == null || type == null) {
                promise.resolve(null);
                return;
            }

            WritableMap result = Arguments.createMap();
            result.putString("action", action);
            result.putString("type", type);

            // 处理单个文件/文本分享 (ACTION_SEND)
            if (Intent.ACTION_SEND.equals(action)) {
                if (type.startsWith("text/")) {
                    // 处理文本分享
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    result.putString("contentType", "text");
                    result.putString("text", text);
                    result.putString("subject", subject);
                } else {
                    // 处理文件分享
                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // With no stream extra, the result keeps only action and type and has no
                    // contentType or files keys.
                    if (uri != null) {
                        WritableArray files = Arguments.createArray();
                        WritableMap fileInfo = getFileInfoFromUri(uri);
                        // A URI whose copy fails is left out, so "files" can be an empty array.
                        if (fileInfo != null) {
                            files.pushMap(fileInfo);
                        }
                        result.putString("contentType", "file");
                        result.putArray("files", files);
                    }
                }
            }
            // 处理多个文件分享 (ACTION_SEND_MULTIPLE)
            else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null) {
                    WritableArray files = Arguments.createArray();
                    for (Uri uri : uris) {
                        WritableMap fileInfo = getFileInfoFromUri(uri);
                        if (fileInfo != null) {
                            files.pushMap(fileInfo);
                        }
                    }
                    // The multi-file case is marked "files", while a single stream is marked
                    // "file", so JS must check for both values.
                    result.putString("contentType", "files");
                    result.putArray("files", files);
                }
            } else {
                // Other actions, such as a view intent that carries a type, are not treated as
                // shares.
                promise.resolve(null);
                return;
            }

            promise.resolve(result);
        } catch (Exception e) {
            // Only the message reaches JS; the exception object is not passed on.
            promise.reject("ERROR", e.getMessage());
        }
    }

    /**
     * Clear the shared data from Intent
     */
    @ReactMethod
    public void clearSharedData() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // Clear the Intent data
                intent.setAction(null);
                intent.setType(null);
                intent.removeExtra(Intent.EXTRA_TEXT);
                intent.removeExtra(Intent.EXTRA_SUBJECT);
                intent.removeExtra(Intent.EXTRA_STREAM);
            }
        }
    }

    /**
     * Get file info from URI
     * Read file info from ContentResolver and copy to temporary directory
     */
    private WritableMap getFileInfoFromUri(Uri uri) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return null;
            }

            ContentResolver resolver = activity.getContentResolver();
            
            // Get filename
            String filename = null;
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex >= 0) {
                            filename = cursor.getString(nameIndex);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            
            // The name comes from the provider's DISPLAY_NAME first, then from the URI's last path
            // segment, and "shared_file" is used when neither exists.
            if (filename == null) {
                filename = uri.getLastPathSegment();
            }
            if (filename == null) {
                filename = "shared_file";
            }
            // Keep only the last path segment so the copy stays inside the cache directory
            filename = new File(filename).getName();
            if (filename.isEmpty()) {
                filename = "shared_file";
            }

            // Get MIME type
            String mimeType = resolver.getType(uri);
            // If the resolver reports no type, the extension in the URI string is looked up. If
            // that also fails, the generic binary type is used.
            if (mimeType == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }

            // Copy file to cache directory
            File cacheDir = new File(activity.getCacheDir(), "shared");
            if (!cacheDir.exists()) {
                // The return value is not checked. If the folder can't be created, opening the
                // output stream later throws, and the method returns null.
                cacheDir.mkdirs();
            }

            // Ensure unique filename
            String baseName = filename;
            String extension = "";
            int dotIndex = filename.lastIndexOf('.');
            // dotIndex > 0 keeps names that begin with a dot, such as ".env", as the whole base
            // with no extension, so their copies become ".env_1".
            if (dotIndex > 0) {
                baseName = filename.substring(0, dotIndex);
                extension = filename.substring(dotIndex);
            }

            File destFile = new File(cacheDir, filename);
            int counter = 1;
            // If "report.pdf" is already taken, the next copy becomes "report_1.pdf", then
            // "report_2.pdf", and so on until a free name is found.
            while (destFile.exists()) {
                destFile = new File(cacheDir, baseName + "_" + counter + extension);
                counter++;
            }

            // Copy file content
            InputStream inputStream = resolver.openInputStream(uri);
            if (inputStream != null) {
                byte[] buffer = new byte[8192];
                long fileSize = 0;
                int bytesRead;
                
                // Both streams are closed also when a read or write fails midway
                try (inputStream; FileOutputStream outputStream = new FileOutputStream(destFile)) {
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        // The size is counted from the bytes actually copied, not from any size
                        // the provider reports.
                        fileSize += bytesRead;
                    }
                }

                WritableMap fileInfo = Arguments.createMap();
                fileInfo.putString("uri", "file://" + destFile.getAbsolutePath());
                fileInfo.putString("filename", destFile.getName());
                fileInfo.putString("mimeType", mimeType);
                // Stored as a double because WritableMap has no long setter and JS numbers are
                // doubles.
                fileInfo.putDouble("size", fileSize);
                
                return fileInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Also reached when openInputStream returns null, and then no file is written.
        return null;
    }

    /**
     * Send event to JS layer
     */
    private void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
