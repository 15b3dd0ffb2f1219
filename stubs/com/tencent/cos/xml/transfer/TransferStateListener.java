// Stand-in for Tencent COS XML's TransferStateListener (com.tencent.cos, not served).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
