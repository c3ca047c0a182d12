/*
 * Visited-post record whose only field is the nullable Long id, stored as the table key.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

/**
 * 浏览过的帖子，id 为帖子 tid
 */
public class ScanHistoryBean {

    private Long id;

    public ScanHistoryBean(Long id) {
        this.id = id;
    }

    public ScanHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
