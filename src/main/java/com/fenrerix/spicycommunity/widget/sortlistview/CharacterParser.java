/*
 * Maps each level-one GB2312 hanzi to a lowercase pinyin initial by locating its GB2312 code among
 * the codes of each letter's first character. Those codes are computed once into mStarts in the
 * singleton's constructor.
 */
package com.fenrerix.spicycommunity.widget.sortlistview;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母。GB2312 一级汉字（3755 个常用字）按拼音排列，
 * 每个字母的第一个字（啊芭擦…匝）的区位码就是该字母的起点，查码落在哪一段即得首字母；
 * 其他字符（字母、数字、二级汉字等）原样保留。例如 "张三abc" 得到 "zsabc"。
 */
public class CharacterParser {

    /**
     * Holds 23 letters, one for each character of FIRST_CHARS, paired by index.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** 各字母起始的汉字，与 LETTERS 一一对应 */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /** 一级汉字的最后一个字 */
    private static final char LAST_CHAR = '座';

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser sInstance;

    private final int[] mStarts = new int[FIRST_CHARS.length()];
    private final int mEnd;

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    private CharacterParser() {
        for (int i = 0; i < mStarts.length; i++) {
            mStarts[i] = gbCode(FIRST_CHARS.charAt(i));
        }
        mEnd = gbCode(LAST_CHAR);
    }

    /**
     * GB2312 双字节码，不是 GB2312 汉字时为 -1
     */
    private static int gbCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Only a two-byte result whose first byte has its high bit set counts. A character GB2312
        // cannot encode is replaced and gives a result of another length, so it returns -1.
        if (bytes.length != 2 || bytes[0] >= 0) {
            return -1;
        }
        return (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
    }

    /**
     * 把字符串里的一级汉字换成其拼音首字母（小写），其余字符不变。
     */
    public String getSelling(String chs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            int code = c < 0x80 ? -1 : gbCode(c);
            if (code < mStarts[0] || code > mEnd) {
                builder.append(c);
                continue;
            }
            int letter = mStarts.length - 1;
            // Scans down from the last letter start to the greatest start not above the code. The
            // loop stops because code is at least mStarts[0], and it relies on the starts rising
            // in letter order.
            while (code < mStarts[letter]) {
                letter--;
            }
            builder.append(LETTERS.charAt(letter));
        }
        return builder.toString();
    }
}
