// Stand-in for Tencent COS XML's TransferConfig (com.tencent.cos, not served).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
