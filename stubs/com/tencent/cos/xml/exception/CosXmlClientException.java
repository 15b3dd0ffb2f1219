// Stand-in for Tencent COS XML's CosXmlClientException (com.tencent.cos, not served).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
