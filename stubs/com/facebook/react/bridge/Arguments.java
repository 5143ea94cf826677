// Stand-in for React Native's Arguments (see README): its maps and arrays are plain Java maps and
// lists, which is how the JS side reads them back.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
        public void putString(String key, String value) {
            put(key, value);
        }

        public void putBoolean(String key, boolean value) {
            put(key, value);
        }

        public void putInt(String key, int value) {
            put(key, value);
        }

        public void putDouble(String key, double value) {
            put(key, value);
        }

        public void putArray(String key, WritableArray value) {
            put(key, value);
        }
    }

    private static class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
        public void pushMap(WritableMap map) {
            add(map);
        }
    }
}
