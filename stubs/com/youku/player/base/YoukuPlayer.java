// Stand-in for the old Youku player SDK's YoukuPlayer (com.youku, not served).
package com.youku.player.base;

public class YoukuPlayer {
}
