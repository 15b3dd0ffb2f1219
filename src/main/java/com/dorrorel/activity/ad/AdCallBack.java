/*
 * Listener interface through which AdProvider tells subscribers that advert data has arrived.
 */
package com.dorrorel.activity.ad;

public interface AdCallBack {

    void onComplete();
}
