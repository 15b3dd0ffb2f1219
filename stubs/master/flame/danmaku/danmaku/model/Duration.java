// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a bullet-comment renderer;
// how long a comment stays on screen, in ms.
package master.flame.danmaku.danmaku.model;

public class Duration {

    public final long value;

    public Duration(long value) {
        this.value = value;
    }
}
