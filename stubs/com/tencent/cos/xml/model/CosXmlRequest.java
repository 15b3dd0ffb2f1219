// Stand-in for Tencent COS XML's CosXmlRequest (com.tencent.cos, not served).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
