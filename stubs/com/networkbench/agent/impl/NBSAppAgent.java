// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// the agent itself is a no-op here, nothing is collected or sent.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent setStartOption(int option) {
        return this;
    }

    public NBSAppAgent setVersionName(String versionName) {
        return this;
    }

    public void start(Context context) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }

    public static void setUserCrashMessage(String key, String value) {
    }
}
