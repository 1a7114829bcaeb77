package com.soltano.quickshake.util;

import java.util.Random;

/**
 * Random Chinese characters, used as distractor keys beside the keyword's own.
 */
public class RandomWords {

    private static final Random RANDOM = new Random();

    /** One random character of the CJK unified ideographs block (U+4E00 to U+9FA5). */
    public static String randomChar() {
        // nextInt's bound is exclusive, so the +1 keeps U+9FA5 in range: 0x9FA5 - 0x4E00 + 1 =
        // 20902 possible characters.
        return String.valueOf((char) (0x4E00 + RANDOM.nextInt(0x9FA5 - 0x4E00 + 1)));
    }
}
