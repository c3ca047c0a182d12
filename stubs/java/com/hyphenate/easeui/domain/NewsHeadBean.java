// Stand-in for the app's EaseUI copy's NewsHeadBean (not served by the registry): a fixed row at
// the top of the conversation list.
package com.hyphenate.easeui.domain;

public class NewsHeadBean {
    private final String time;
    private final int count;
    private final String content;

    public NewsHeadBean(String time, int count, String content) {
        this.time = time;
        this.count = count;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
