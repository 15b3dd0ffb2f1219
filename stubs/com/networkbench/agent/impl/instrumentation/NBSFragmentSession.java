// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// fragment lifecycle timings are not traced.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    /**
     * Every method here has an empty body and ignores its arguments, including the fragment
     * object, so nothing links a started call to its later pause.
     */
    public void fragmentSessionStarted(String fragmentName, String methodName, Object fragment) {
    }

    public void fragmentSessionStarted(String fragmentName, String methodName) {
    }

    public void fragmentSessionPause(String fragmentName, Object fragment) {
    }

    public static void fragmentOnCreateEnd(String fragmentName) {
    }

    public static void fragmentOnCreateViewBegin(String fragmentName, String methodName, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String fragmentName, String methodName) {
    }

    public static void fragmentStartEnd(String fragmentName, String methodName) {
    }

    public static void fragmentSessionResumeBegin(String fragmentName, String methodName) {
    }

    public static void fragmentSessionResumeEnd(String fragmentName, String methodName) {
    }

    public static void setUserVisibleHint(boolean isVisibleToUser, String fragmentName) {
    }
}
