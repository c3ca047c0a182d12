/*
 * Builds a static table of 80 Emojicon entries, where index i holds code point 0x1F600 + i.
 */
package com.fenrerix.spicycommunity.utils.emoji;

/**
 * 人物表情：Unicode 表情符号区 U+1F600 - U+1F64F
 */
public class People {

    public static final Emojicon[] DATA = new Emojicon[0x1F64F - 0x1F600 + 1];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
    }
}
