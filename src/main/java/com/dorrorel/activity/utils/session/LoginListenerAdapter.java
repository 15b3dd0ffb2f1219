/*
 * Gives empty defaults for the four result callbacks, so subclasses override only the ones they
 * need; getIContext stays abstract and must still be written.
 */
package com.dorrorel.activity.utils.session;

public abstract class LoginListenerAdapter implements Listener {

    @Override
    public void onSuccess(boolean connect) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuspicion(String telephone) {

    }

    @Override
    public void onCancel(boolean connect) {

    }

}
