// Stand-in for Picasso's MemoryPolicy (this loader keeps no memory cache).
package com.squareup.picasso;

public enum MemoryPolicy {
    NO_CACHE, NO_STORE
}
