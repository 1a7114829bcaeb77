package com.soltano.quickshake.activity;

import android.content.Context;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Parser for the advertisement screen's danmaku view: it starts empty, and the keyword's letters
 * are added one by one while the video plays.
 */
class AdvertisementDanmakuParser extends BaseDanmakuParser {

    /**
     * The context is not kept.
     */
    AdvertisementDanmakuParser(Context context) {
    }

    @Override
    protected Danmakus parse() {
        // Each parse returns a new empty Danmakus, so the view starts with no items.
        return new Danmakus();
    }
}
