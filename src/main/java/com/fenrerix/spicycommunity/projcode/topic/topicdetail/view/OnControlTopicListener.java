package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

/**
 * 管理员权限 监听
 */

public interface OnControlTopicListener {
    /**
     * 删除
     */
    void deleteTopic();

    /**
     * 回到顶部
     */
    void goTop(int totalPages);

    /**
     * 回到底部
     */
    void goBottom(boolean change);

    /**
     * 推荐
     */
    void recommendTopic(boolean isChecked);

    /**
     * 加精
     */
    void addCream(boolean isChecked);

    /**
     * 只看楼主
     */
    void seeStarter(boolean isChecked);
}
