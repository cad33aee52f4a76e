// Stand-in for OkGo (com.lzy.okgo): the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only, nothing cached. */
    NO_CACHE,
    /** Cached answer if there is one, else the network (whose answer is cached). */
    IF_NONE_CACHE_REQUEST,
    /** Network; when it fails, the cached answer if there is one. */
    REQUEST_FAILED_READ_CACHE
}
