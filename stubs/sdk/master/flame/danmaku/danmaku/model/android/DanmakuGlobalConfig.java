// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): the drawing settings; nothing is drawn, so they are taken and dropped.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuGlobalConfig {

    public static final DanmakuGlobalConfig DEFAULT = new DanmakuGlobalConfig();

    public DanmakuGlobalConfig setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuGlobalConfig setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuGlobalConfig setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuGlobalConfig setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuGlobalConfig setCacheStuffer(SpannedCacheStuffer cacheStuffer) {
        return this;
    }

    public DanmakuGlobalConfig setMaximumLines(Map<Integer, Integer> maxLinesByType) {
        return this;
    }

    public DanmakuGlobalConfig preventOverlapping(Map<Integer, Boolean> overlappingByType) {
        return this;
    }
}
