package com.soltano.quickshake.activity;

/**
 * Posted 500 ms after the version checks pass, it continues startup.
 */
class LogoDelayedInitRunnable implements Runnable {
    final LogoHandler activity;

    LogoDelayedInitRunnable(LogoHandler logoHandler) {
        this.activity = logoHandler;
    }

    @Override
    public void run() {
        activity.activity.goToNext();
    }
}
