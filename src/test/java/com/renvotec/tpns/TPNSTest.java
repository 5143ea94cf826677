/*
 * Drives push registration through TPNSModule and checks the events JS hears, in order, in
 * js.events. Results arrive as broadcasts to the receiver that the manifest registers, and
 * Robolectric delivers them only when the main looper runs. Each test therefore idles the looper
 * before reading events. serviceBroadcastsBecomeJsEvents plays the push service itself and sends
 * those broadcasts directly.
 */
package com.renvotec.tpns;

import static com.tencent.android.tpush.XGPushBaseReceiver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvotec.AppTest;

import java.util.AbstractMap.SimpleEntry;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Push registration from JS, and the push service's broadcasts reaching JS as events. */
public class TPNSTest extends AppTest {
    @Test
    public void initRegistersAndJsHearsTheToken() throws Throwable {
        start(new Intent());
        assertEquals("TPNS initialized", js.call("TPNSModule", "initTPNS"));
        // The register broadcast reaches the receiver only once the main looper runs; without this
        // idle the events would be empty.
        shadowOf(Looper.getMainLooper()).idle();

        Object token = js.call("TPNSModule", "getToken");
        // The event must carry the same token that getToken returns afterwards.
        assertEquals(List.of(new SimpleEntry<>("onTPNSRegister", Map.of("success", true, "token", token))), js.events);
    }

    @Test
    public void unregisterForgetsTheToken() throws Throwable {
        start(new Intent());
        js.call("TPNSModule", "initTPNS");
        assertEquals("TPNS unregistered", js.call("TPNSModule", "unregisterPush"));
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 because initTPNS's register event is at index 0; the unregister broadcast
        // carries errorCode 0.
        assertEquals(new SimpleEntry<>("onTPNSUnregister", Map.of("success", true, "errorCode", 0)), js.events.get(1));
        assertEquals("", js.call("TPNSModule", "getToken"));
    }

    @Test
    public void serviceBroadcastsBecomeJsEvents() {
        start(new Intent());
        // A nonzero code 10004 becomes success false with that errorCode and no token key.
        fromService(new Intent(ACTION).putExtra(EXTRA_TYPE, TYPE_REGISTER).putExtra(EXTRA_ERROR_CODE, 10004));
        fromService(message(TYPE_MESSAGE));
        // The showed broadcast must produce no event: the expected list below has three entries
        // for four broadcasts.
        fromService(message(TYPE_SHOWED));
        // The int actionType 2 must reach JS as the string "2".
        fromService(message(TYPE_CLICKED).putExtra(EXTRA_ACTION_TYPE, 2));

        Map<String, String> message = Map.of("title", "Hi", "content", "News", "customContent", "{\"id\":7}");
        assertEquals(List.of(
                new SimpleEntry<>("onTPNSRegister", Map.of("success", false, "errorCode", 10004)),
                new SimpleEntry<>("onTPNSMessage", message),
                new SimpleEntry<>("onTPNSNotificationClick", Map.of("title", "Hi", "content", "News",
                        "customContent", "{\"id\":7}", "actionType", "2"))), js.events);
    }

    private static Intent message(String type) {
        return new Intent(ACTION).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_TITLE, "Hi")
                .putExtra(EXTRA_CONTENT, "News").putExtra(EXTRA_CUSTOM_CONTENT, "{\"id\":7}");
    }

    /** The push service's broadcast to this app, delivered to the receiver that the manifest registers. */
    private void fromService(Intent broadcast) {
        // setPackage keeps the broadcast to this app's receivers.
        app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
