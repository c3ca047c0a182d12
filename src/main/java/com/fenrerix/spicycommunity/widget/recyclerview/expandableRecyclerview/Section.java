/*
 * Holds a fixed group name and a public expanded flag that starts as true and that callers toggle
 * directly.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.expandableRecyclerview;

/**
 * 可展开列表的一个分组：名称与是否展开。
 */
public class Section {

    private final String name;
    public boolean isExpanded;

    public Section(String name) {
        this.name = name;
        isExpanded = true;
    }

    public String getName() {
        return name;
    }
}
