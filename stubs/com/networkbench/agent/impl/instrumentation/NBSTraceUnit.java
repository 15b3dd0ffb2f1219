// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// the type of the injected _nbs_trace fields.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
