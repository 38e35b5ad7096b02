// Stand-in for Picasso's NetworkPolicy: how a load may use the HTTP cache.
package com.squareup.picasso;

public enum NetworkPolicy {
    NO_CACHE, NO_STORE
}
