/*
 * Loads locally stored drafts and deletes single drafts, passing each outcome to the draft view.
 * Both methods call the model synchronously, using the context kept by BasePresenter. Each then
 * takes exactly one view path: on load, the list or the empty state; on delete, a success or
 * failure notice, plus the empty state when the deletion leaves no drafts.
 */
package com.fenrerix.spicycommunity.projcode.my.draft.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.MyDraftModel;
import com.fenrerix.spicycommunity.projcode.my.draft.view.IMyDraftView;

import java.util.List;

/**
 * MyDraftPresenter
 *
 * @ClassName: MyDraftPresenter
 * @Description: 管理草稿相关的业务功能 P
 */
public class MyDraftPresenter extends BasePresenter<IMyDraftView, MyDraftModel> {

    /**
     * The model is assigned after super() returns, so iBaseModel is set before either load or
     * delete can use it.
     */
    public MyDraftPresenter(IMyDraftView iBaseView, Context context) {
        super(iBaseView, context);
        this.iBaseModel = new MyDraftModel();
    }

    /**
     * @Description: 从本地加载存储的所有草稿
     */
    public void getDraftFromLocal() {
        //从本地加载存储的所有草稿
        List<DraftBean> draftBeanList = iBaseModel.getAllDrafts(context);
        // A null list is handled like an empty one, so the view gets showNoData instead of an
        // empty list.
        if (draftBeanList == null || draftBeanList.isEmpty()) {
            iBaseView.showNoData();
        } else {
            iBaseView.showAllDraft(draftBeanList);
            iBaseView.showCompleteAllData();
        }
    }

    /**
     * @Description: 删除草稿业务系列
     */
    public void deleteDraft(DraftBean draftBeanToDelete) {
        boolean deleteSucess = iBaseModel.deleteDraft(context, draftBeanToDelete);
        if (deleteSucess) {
            //通知view层
            iBaseView.showDeleteDraftSucess(draftBeanToDelete);
            // Checked only after a successful delete: removing the last draft, e.g. one of one,
            // leaves the view's list empty, so the empty state is shown too.
            if (DraftManager.isEmptyForDraft(context)) {
                iBaseView.showNoData();
            }
        } else {
            //通知view层
            iBaseView.showDeleteDraftFailure();
        }
    }

}
