// Stand-in for React Native's JavaScript side (see README), whose engine does not run on the JVM:
// it does what app JS does with NativeModules.<Name>.<method>(args) and keeps the events that
// RCTDeviceEventEmitter sends, in order, for JS to read.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSRuntime {
    /** The events JS has heard: name and data. */
    public final List<Map.Entry<String, Object>> events = new ArrayList<>();
    private final Map<String, NativeModule> modules = new HashMap<>();

    public void register(NativeModule module) {
        modules.put(module.getName(), module);
    }

    void emit(String eventName, Object data) {
        events.add(new SimpleEntry<>(eventName, data));
    }

    /** Calls NativeModules.module.method(args); gives back what its promise resolved with. */
    public Object call(String module, String method, Object... args) throws Throwable {
        NativeModule target = modules.get(module);
        if (target == null) {
            throw new IllegalArgumentException("NativeModules." + module + " is undefined");
        }
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(method) || !m.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Settled promise = new Settled();
            Object[] passed = args;
            if (types.length > 0 && types[types.length - 1] == Promise.class) {
                passed = Arrays.copyOf(args, args.length + 1);
                passed[args.length] = promise;
            }
            try {
                m.invoke(target, passed);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (promise.code != null) {
                throw new Rejection(promise.code, promise.message);
            }
            return promise.value;
        }
        throw new IllegalArgumentException("NativeModules." + module + "." + method + " is not a function");
    }

    /** A rejected promise, as JS's await throws it. */
    public static class Rejection extends Exception {
        public final String code;

        Rejection(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Settled implements Promise {
        Object value;
        String code;
        String message;

        public void resolve(Object value) {
            this.value = value;
        }

        public void reject(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }
    }
}
