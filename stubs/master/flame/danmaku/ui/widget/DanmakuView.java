// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a bullet-comment renderer;
// this view draws nothing; it reports itself prepared and keeps play / pause state and the clock.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Unlike DanmakuFlameMaster's view, nothing is parsed or drawn: prepare ignores parser and config
 * and posts prepared to the UI thread, addDanmaku drops its item, and the clock counts uptime from
 * start, held while paused.
 */
public class DanmakuView extends View implements IDanmakuView {

    private DrawHandler.Callback callback;
    private boolean started;
    private boolean paused;
    private long startedAt;
    private long pausedTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void showFPS(boolean show) {
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        pausedTime = 0;
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedTime = getCurrentTime();
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            startedAt = SystemClock.uptimeMillis() - pausedTime;
        }
    }

    @Override
    public void release() {
        started = false;
        paused = false;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedTime : SystemClock.uptimeMillis() - startedAt;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
