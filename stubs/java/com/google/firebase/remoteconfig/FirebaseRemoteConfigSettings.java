// Stand-in for the remote config settings and their builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        long minimumFetchInterval = 43200L;

        /**
         * Accepts negatives; the real builder throws IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }
    }
}
