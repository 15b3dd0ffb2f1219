// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a bullet-comment renderer;
// supplies the comments to show at start.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private IDisplayer displayer;

    protected abstract Danmakus parse();

    public IDisplayer getDisplayer() {
        return displayer;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }
}
