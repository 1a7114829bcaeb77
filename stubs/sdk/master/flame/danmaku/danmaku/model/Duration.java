// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): how long a danmaku shows, in ms.
package master.flame.danmaku.danmaku.model;

public class Duration {

    public final long value;

    public Duration(long value) {
        this.value = value;
    }
}
