// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): the callback its view calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The parser's danmakus are loaded; the view may start. */
        void prepared();

        void updateTimer(DanmakuTimer timer);
    }
}
