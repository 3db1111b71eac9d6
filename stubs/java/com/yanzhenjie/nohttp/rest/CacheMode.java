// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): cache modes. This replacement keeps
// no HTTP cache, so every mode requests the network.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK,
    NONE_CACHE_REQUEST_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
