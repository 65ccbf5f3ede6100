// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.cache;

/** NO_CACHE: network only. FIRST_CACHE_THEN_REQUEST: a fresh cached body (if any) first, then the network. */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
