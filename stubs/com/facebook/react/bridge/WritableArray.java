// Stand-in for React Native's WritableArray (see README): an array handed to JS.
package com.facebook.react.bridge;

public interface WritableArray {
    void pushMap(WritableMap map);
}
