// Stand-in for Tencent COS XML's CosXmlResult (com.tencent.cos, not served).
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
