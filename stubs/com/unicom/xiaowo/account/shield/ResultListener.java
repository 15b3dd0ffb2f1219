// Stand-in for the Unicom account shield SDK's ResultListener (not served): receives a JSON result string.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {

    void onResult(String result);
}
