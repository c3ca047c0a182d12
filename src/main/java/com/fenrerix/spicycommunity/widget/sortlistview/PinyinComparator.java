/*
 * Orders users by sort letters with "#" last, then by the pinyin initials of their usernames,
 * ignoring case.
 */
package com.fenrerix.spicycommunity.widget.sortlistview;

import com.fenrerix.spicycommunity.projcode.my.message.domain.User;

import java.util.Comparator;

/**
 * 按首字母 A～Z 排序好友，"#" 组排在最后；同一字母内再按名字的拼音排。
 */
public class PinyinComparator implements Comparator<User> {

    @Override
    public int compare(User o1, User o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            // Comparing "#" against "A" gives 1, so "#" sorts after. Sort letters must be
            // non-null, or compareTo throws.
            return other1 ? 1 : -1;
        }
        int result = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getUsername()).compareToIgnoreCase(parser.getSelling(o2.getUsername()));
    }
}
