// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// marks classes that carry an injected trace field.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
