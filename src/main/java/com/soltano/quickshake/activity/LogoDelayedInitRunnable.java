/*
 * Calls goToNext() on the handler's LogoActivity; LogoHandler posts it 500 ms after both version
 * checks pass.
 */
package com.soltano.quickshake.activity;

class LogoDelayedInitRunnable implements Runnable {
    final LogoHandler handler;

    LogoDelayedInitRunnable(LogoHandler logoHandler) {
        this.handler = logoHandler;
    }

    @Override
    public void run() {
        handler.activity.goToNext();
    }
}
