/*
 * Declares two parameterless tag operations, saveAllTag and getAllTag, neither of which returns a
 * value.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

/**
 * 标签管理类
 */

public class TagManager {
    public void saveAllTag(){}

    public void getAllTag(){}

}
