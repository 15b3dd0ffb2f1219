// Stand-in for the Youku cloud SDK's VideoDefinition (com.youku, not served).
package com.youku.cloud.player;

public enum VideoDefinition {
    VIDEO_HD
}
