// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a bullet-comment renderer;
// draws comments into cache bitmaps; its proxy is told before and after.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
