package com.dorrorel.core.network

/**
 * Reads 0/1 answers as booleans for the Retrofit Gson converter (same rules as the request library).
 */
class BooleanTypeAdapter : com.calradex.volley.converter.BooleanTypeAdapter()
