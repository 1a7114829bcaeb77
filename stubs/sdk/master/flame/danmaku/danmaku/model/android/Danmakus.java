// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): a parser's set of danmakus.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    public final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
}
