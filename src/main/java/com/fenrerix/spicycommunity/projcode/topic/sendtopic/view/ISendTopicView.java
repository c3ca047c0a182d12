/*
 * Callbacks that SendTopicPresenter drives: send results, single-image uploads, plate lookup,
 * recommended tags, and draft load or save outcomes.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;

import java.util.List;

/**
 * 提交帖子的页面接口
 */

public interface ISendTopicView extends IBaseView {

    void showSendTopic();

    /**
     * topictemp is null on every failure and in sendThread's success; the deprecated sendTopic
     * fills in only its tid.
     */
    void sendTopic(boolean isSuccess, String message, HomeTopicBean topictemp);

    /**
     * SendTopicPresenter passes "0" as attach on failure.
     */
    void uploadSinglePic(boolean isSuccess, String attach);

    void showSendSuccess();

    /**
     * 显示失败提示
     */
    void showFailure();

    void getPlate(boolean isSuccess, String data);

    void showRecommTag(List<TagBean> tags);

    void showRecommFailure();

    /**
     * Receives only the first draft from the stored list.
     */
    void loadDraft(DraftBean draft);

    void showSaveDraftSuccess();

    void showSaveDraftFailure();
}
