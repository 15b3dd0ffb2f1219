// Stand-in for Umeng social's SocializeEntity (com.umeng.socialize, not served).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
