/*
 * Tests the friend list's sorting: each User gets a sort letter from the spelling CharacterParser
 * gives its name, then Collections.sort with PinyinComparator must merge Chinese and Latin names
 * into one alphabetical run with the "#" group after Z. A second test checks that getSelling
 * spells characters from both ends of its table.
 */
package com.fenrerix.spicycommunity.widget.sortlistview;

import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PinyinComparatorTest {

    /** The friend list's rule: first letter of the spelling, "#" unless A to Z. */
    private static User friend(String name) {
        // Only username is set by the JSON, so the sort letter below is the one field the test
        // adds by hand.
        User user = new Gson().fromJson("{\"username\":\"" + name + "\"}", User.class);
        // Only the first character of the spelling counts, upper-cased, and an empty name would
        // make substring throw. Example: "bob" gives "B", while "3D" and "_x" get "#", as the
        // second assertion expects.
        String letter = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
        user.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        return user;
    }

    @Test
    public void mixedChineseAndLatinNamesSortByPinyinWithHashLast() {
        List<User> users = new ArrayList<>();
        for (String name : new String[]{"_x", "张三", "bob", "3D", "王五", "阿明", "李四", "Alice"}) {
            users.add(friend(name));
        }
        Collections.sort(users, new PinyinComparator());

        List<String> names = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (User user : users) {
            names.add(user.getUsername());
            letters.add(user.getSortLetters());
        }
        assertEquals("[Alice, 阿明, bob, 李四, 王五, 张三, 3D, _x]", names.toString());
        assertEquals("[A, A, B, L, W, Z, #, #]", letters.toString());
    }

    @Test
    public void spellingCoversBothEndsOfTheTable() {
        // The table's first and last characters, and one just past a letter's start.
        assertEquals("azo", CharacterParser.getInstance().getSelling("啊座欧"));
    }
}
