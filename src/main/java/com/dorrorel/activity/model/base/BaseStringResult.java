/*
 * Turns the raw response bytes into a string for a subclass to parse, always decoding as UTF-8 and
 * ignoring any charset in the response headers.
 */
package com.dorrorel.activity.model.base;

import com.jaldanex.net.NetResult;
import com.jaldanex.net.NetResultParent;
import com.jaldanex.volleybox.NetResultFactory;

import java.util.Map;

/**
 * 要处理的请求结果类型为字符串时的基类
 */
public abstract class BaseStringResult extends NetResultParent implements NetResultFactory {
    private static final String PROTOCOL_CHARSET = "utf-8";

    @Override
    public NetResult analysisResult(byte[] result, Map<String, String> responseHeader)
            throws Exception {
        return analysis(new String(result, PROTOCOL_CHARSET));
    }

    public abstract NetResult analysis(String str);
}
