/*
 * Callbacks for the login and phone-binding flows, plus getIContext, which supplies the screen
 * object ContextUtil needs to start follow-up activities.
 */
package com.dorrorel.activity.utils.session;

public interface Listener {

    void onSuccess(boolean login);

    void onFailure(String message);

    void onSuspicion(String telephone);

    void onCancel(boolean connect);

    Object getIContext();

}
