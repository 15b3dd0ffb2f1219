// Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud, not served): the JSON text of one
// recognition result.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
