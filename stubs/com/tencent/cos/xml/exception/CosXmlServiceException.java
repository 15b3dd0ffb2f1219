// Stand-in for Tencent COS XML's CosXmlServiceException (com.tencent.cos, not served).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
