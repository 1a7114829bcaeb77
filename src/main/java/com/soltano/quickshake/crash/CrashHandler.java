/*
 * A process-wide uncaught-exception handler, kept as one instance. init records the context and
 * installs it in front of whatever handler was there. Each crash is logged with the package and
 * thread name, then passed on to the earlier handler.
 */
package com.soltano.quickshake.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a second init. Without it, previous would become this handler, and
        // passing a crash on would call itself forever.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // context comes from init, so init must run before any crash reaches this handler.
        Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName(), e);
        // previous is null when no handler was installed before. The crash is then only logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
