/*
 * Keeps a response body as raw HTML text. analysis stores the whole string unchanged and returns
 * the same instance, and whichRequest selects XcarNetResultRequest for sending it.
 */
package com.dorrorel.activity.model;

import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.model.base.BaseStringResult;
import com.dorrorel.activity.request.XcarNetResultRequest;

public class MissionHelperMode extends BaseStringResult {
    private String html;

    public String getHtml() {
        return html;
    }

    @Override
    public NetResult analysis(String msg) {
        html = msg;
        return this;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequest.class;
    }
}
