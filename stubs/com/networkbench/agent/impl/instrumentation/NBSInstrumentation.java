// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// hands the connection back unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
