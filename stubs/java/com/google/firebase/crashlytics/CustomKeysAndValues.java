// Stand-in for the crash reporter's custom keys and their builder.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class CustomKeysAndValues {
    final Map<String, String> keys;

    CustomKeysAndValues(Map<String, String> keys) {
        this.keys = keys;
    }

    public static class Builder {
        private final Map<String, String> keys = new HashMap<>();

        public Builder putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public Builder putFloat(String key, float value) {
            return putString(key, String.valueOf(value));
        }

        public Builder putString(String key, String value) {
            keys.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(new HashMap<>(keys));
        }
    }
}
