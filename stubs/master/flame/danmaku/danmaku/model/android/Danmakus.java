// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a bullet-comment renderer;
// a list of comments.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus extends ArrayList<BaseDanmaku> {
}
