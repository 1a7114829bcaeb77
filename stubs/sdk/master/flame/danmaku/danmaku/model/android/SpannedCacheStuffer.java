// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): how texts are drawn to the cache; nothing is drawn here.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
}
