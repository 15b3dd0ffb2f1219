/*
 * Turns raw response bytes and headers into a NetResult, and names the NetResultRequest type to
 * use for the request.
 */
package com.jaldanex.volleybox;

import com.jaldanex.net.NetResult;

import java.util.Map;

public interface NetResultFactory {
    NetResult analysisResult(byte[] data, Map<String, String> headers) throws Exception;

    Class<? extends NetResultRequest> whichRequest();

}
