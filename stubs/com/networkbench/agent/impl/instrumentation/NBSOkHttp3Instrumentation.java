// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// builds the client as the builder says.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
