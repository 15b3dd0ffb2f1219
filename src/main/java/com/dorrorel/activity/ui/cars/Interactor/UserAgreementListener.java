package com.dorrorel.activity.ui.cars.Interactor;

/**
 * Implemented by the parent of the user agreement dialog; told when the user agrees.
 */
public interface UserAgreementListener {

    void onAgreeClick();
}
