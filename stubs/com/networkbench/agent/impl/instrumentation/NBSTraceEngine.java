// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// traces are not recorded.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
