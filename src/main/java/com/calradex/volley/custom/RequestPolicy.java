package com.calradex.volley.custom;

/**
 * How a request uses the response cache.
 */
public enum RequestPolicy {
    /**
     * Network only; the answer is stored when the request should cache.
     */
    DEFAULT,
    /**
     * Stored answer only, no network.
     */
    CACHE_ONLY,
    /**
     * Stored answer first, then the network.
     */
    CACHE_THEN_NET
}
