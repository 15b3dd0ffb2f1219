/*
 * Callback contract with two methods, one reporting success and one reporting failure, each given
 * a message string.
 */
package com.dorrorel.lib.widgets.utils;

public interface SnackBarProxy {
    void onSuccessSnack(String msg);

    void onFailureSnack(String msg);
}
