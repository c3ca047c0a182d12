/*
 * Model for the drafts screen that delegates to DraftManager. getAllDrafts returns the stored
 * drafts for the given context. deleteDraft removes one draft and returns DraftManager's result
 * flag unchanged.
 */
package com.fenrerix.spicycommunity.projcode.my.draft.model;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;

import java.util.List;

public class MyDraftModel extends IBaseModel {

    public List<DraftBean> getAllDrafts(Context context){
        return DraftManager.getAllDraft(context);
    }

    public boolean deleteDraft(Context context, DraftBean draftBean){
        return DraftManager.deleteSingleDraft(context, draftBean);
    }
}
