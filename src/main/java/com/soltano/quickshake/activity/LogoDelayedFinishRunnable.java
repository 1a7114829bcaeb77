package com.soltano.quickshake.activity;

/**
 * Posted 2000 ms after a what-1 message, it closes the logo screen.
 */
class LogoDelayedFinishRunnable implements Runnable {
    final LogoHandler activity;

    LogoDelayedFinishRunnable(LogoHandler logoHandler) {
        this.activity = logoHandler;
    }

    @Override
    public void run() {
        activity.activity.finish();
    }
}
