// Stand-in for Tencent COS XML's CosXmlServiceConfig (com.tencent.cos, not served): region, host and
// connection settings of the COS service.
package com.tencent.cos.xml;

import java.util.HashMap;
import java.util.Map;

public class CosXmlServiceConfig {

    private CosXmlServiceConfig() {
    }

    public static class Builder {

        private boolean mHttps;
        private String mRegion;
        private boolean mDebuggable;
        private int mConnectionTimeout;
        private int mSocketTimeout;
        private String mHostFormat;
        private final Map<String, String> mHeaders = new HashMap<>();

        public Builder isHttps(boolean https) {
            mHttps = https;
            return this;
        }

        public Builder setRegion(String region) {
            mRegion = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            mDebuggable = debuggable;
            return this;
        }

        public Builder setConnectionTimeout(int timeoutMs) {
            mConnectionTimeout = timeoutMs;
            return this;
        }

        public Builder setSocketTimeout(int timeoutMs) {
            mSocketTimeout = timeoutMs;
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            mHostFormat = hostFormat;
            return this;
        }

        public Builder addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        /**
         * The returned config carries none of the values set on this builder, unlike the COS SDK,
         * whose builder() builds the config from them.
         */
        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
