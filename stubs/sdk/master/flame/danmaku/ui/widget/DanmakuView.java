// Stand-in for DanmakuFlameMaster (a danmaku renderer, no registry serves it): a view that keeps its danmakus and runs
// the player's state and clock, but draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused = true;
    /** Uptime at which the clock read 0, while it runs. */
    private long base;
    /** The clock's reading while paused. */
    private long time;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus, then reports prepared on the main thread. */
    public void prepare(BaseDanmakuParser parser) {
        danmakus.addAll(parser.getDanmakus().items);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Does nothing in this stub; the real view draws a frame-rate counter when this is on.
     */
    public void showFPS(boolean show) {
    }

    /**
     * Ignored in this stub; the real view caches drawn danmakus when this is enabled.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Starts the clock from 0. */
    public void start() {
        base = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        if (!paused) {
            time = getCurrentTime();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            base = SystemClock.uptimeMillis() - time;
            paused = false;
        }
    }

    /** Stops the clock and drops a pending prepared report. */
    public void release() {
        pause();
        prepared = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The clock in ms: the time since start, less the paused spans. */
    public long getCurrentTime() {
        return paused ? time : SystemClock.uptimeMillis() - base;
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.add(item);
    }

    /** The danmakus taken so far: the parser's, then each added one. */
    public List<BaseDanmaku> getDanmakus() {
        return danmakus;
    }
}
