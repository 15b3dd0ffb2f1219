// Stand-in for Tencent qcloud core's QCloudClientException (com.tencent.qcloud, not served).
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}
