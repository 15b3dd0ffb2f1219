// Stand-in for Tencent COS XML's CosXmlProgressListener (com.tencent.cos, not served).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
