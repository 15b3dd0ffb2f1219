// Stand-in for Tencent COS XML's TransferState (com.tencent.cos, not served).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    FAILED
}
