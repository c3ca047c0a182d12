/*
 * Callbacks the draft presenter needs on top of IBaseView: one hands over the whole loaded list,
 * the others report a single deletion's success, carrying the removed draft, or its failure.
 */
package com.fenrerix.spicycommunity.projcode.my.draft.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;

import java.util.List;

/**
 * IMyDraftView 更细粒度的划分
 *
 * @ClassName: IMyDraftView
 */
public interface IMyDraftView extends IBaseView {

    void showAllDraft(List<DraftBean> draftBeanList);

    void showDeleteDraftSucess(DraftBean draftBeanToDelete);

    void showDeleteDraftFailure();
}
