// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): makes danmaku items by type.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Types 1 (scroll right to left), 4 (fixed bottom), 5 (fixed top), 6 (scroll left to right), 7 (special); null for others. */
    public static BaseDanmaku createDanmaku(int type) {
        return type == 1 || (type >= 4 && type <= 7) ? new BaseDanmaku(type) : null;
    }
}
