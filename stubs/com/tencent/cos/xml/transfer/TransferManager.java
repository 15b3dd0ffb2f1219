// Stand-in for Tencent COS XML's TransferManager (com.tencent.cos, not served): hands out upload
// tasks, which fail since the COS client is not part of this build.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    public TransferManager(CosXmlService service, TransferConfig config) {
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask();
    }
}
