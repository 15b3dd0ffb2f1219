// Stand-in for Tencent COS XML's COSXMLUploadTask (com.tencent.cos, not served): the COS client is
// not part of this build, so the upload fails. The failure is reported on a worker thread shortly
// after the result listener is set, as a network upload would report it.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask {

    private static final long REPORT_DELAY_MS = 200;

    private CosXmlProgressListener mProgressListener;
    private TransferStateListener mStateListener;

    COSXMLUploadTask() {
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        mProgressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        mStateListener = listener;
    }

    public void setCosXmlResultListener(final CosXmlResultListener listener) {
        new Thread(() -> {
            try {
                Thread.sleep(REPORT_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (mStateListener != null) {
                mStateListener.onStateChanged(TransferState.FAILED);
            }
            if (listener != null) {
                listener.onFail(null, new CosXmlClientException("COS upload not available"), null);
            }
        }, "cos-upload").start();
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {

        public String accessUrl;
    }
}
