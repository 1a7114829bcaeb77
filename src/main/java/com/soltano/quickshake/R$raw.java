package com.soltano.quickshake;

/**
 * Raw resources use type byte 0x06; the single entry is index 0.
 */
public final class R$raw {
    /**
     * 2131099648 is 0x7f060000.
     */
    public static final int shake = 2131099648;

    public R$raw(){
    }
}
