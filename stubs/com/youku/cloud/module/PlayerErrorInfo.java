// Stand-in for the Youku cloud SDK's PlayerErrorInfo (com.youku, not served).
package com.youku.cloud.module;

public class PlayerErrorInfo {
}
