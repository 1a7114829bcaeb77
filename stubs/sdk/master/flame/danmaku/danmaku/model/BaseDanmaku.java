// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): one danmaku item, made by DanmakuFactory.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    private final int type;
    /** Start time on the view's clock, in ms. */
    public long time;
    public CharSequence text;
    /** Multi-line text, used instead of text when set. */
    public String[] lines;
    public int padding;
    public Duration duration;
    public float textSize;
    public int textColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
