// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): the draw clock handed to Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

/**
 * Empty in this stub, unlike the real timer, which carries the current draw time.
 */
public class DanmakuTimer {
}
