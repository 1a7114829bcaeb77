/*
 * Finishes the handler's LogoActivity when run; LogoHandler posts it 2000 ms after message 1.
 */
package com.soltano.quickshake.activity;

class LogoDelayedFinishRunnable implements Runnable {
    final LogoHandler handler;

    LogoDelayedFinishRunnable(LogoHandler logoHandler) {
        this.handler = logoHandler;
    }

    @Override
    public void run() {
        handler.activity.finish();
    }
}
