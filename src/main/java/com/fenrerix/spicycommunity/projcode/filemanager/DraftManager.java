/*
 * Stores the user's drafts, newest first, as one CopyOnWriteArrayList under the draft_list key of
 * the draft preference file. Every change reads the whole list through getAllDraft, edits it and
 * writes it back. A null or empty argument returns true without touching storage. Matching uses
 * DraftBean.equals, so saving an existing draft moves it to the front instead of duplicating it.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.content.Context;

import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DraftManager {

    public static boolean addSingleDraft(Context context, DraftBean draftBean) {
        if (draftBean == null) {
            return true;
        }
        CopyOnWriteArrayList<DraftBean> draftBeanList = getAllDraft(context);
        // Removing the equal draft, then inserting at index 0, moves a re-saved draft to the top:
        // with drafts A, B, C, saving B gives B, A, C.
        draftBeanList.remove(draftBean);

        draftBeanList.add(0,draftBean);
        return SharePreferUtil.saveObjectData(context, draftBeanList, "draft_list", "draft");
    }


    public static boolean addMultiDraft(Context context, CopyOnWriteArrayList<DraftBean> draft) {
        if (draft == null || draft.isEmpty()) {
            return true;
        }

        CopyOnWriteArrayList<DraftBean> draftBeanList = getAllDraft(context);
        draftBeanList.removeAll(draft);
        // The incoming drafts keep their own order at the front after any stored equal copies are
        // removed.
        draftBeanList.addAll(0,draft);
        return SharePreferUtil.saveObjectData(context, draftBeanList, "draft_list", "draft");


    }


    public static CopyOnWriteArrayList<DraftBean> getAllDraft(Context context) {


        // The stored object must be a CopyOnWriteArrayList; null means no drafts were saved and
        // yields an empty list.
        CopyOnWriteArrayList<DraftBean> draftBeanList = (CopyOnWriteArrayList<DraftBean>) SharePreferUtil.getObjectData(context, "draft_list", "draft");
        if (draftBeanList == null) {
            draftBeanList = new CopyOnWriteArrayList<>();
        }
        return draftBeanList;
    }


    public static boolean deleteSingleDraft(Context context, final DraftBean draftBean) {
        if (draftBean == null) {
            return true;
        }

        final CopyOnWriteArrayList<DraftBean> draftBeanList = getAllDraft(context);
        // Removing from the list while iterating it is allowed because a copy-on-write iterator
        // walks a snapshot. Each element equal to the argument is removed, not only the first.
        Observable.from(draftBeanList).filter(new Func1<DraftBean, Boolean>() {
            @Override
            public Boolean call(DraftBean draft) {
                return draftBean.equals(draft);
            }
        }).subscribe(new Action1<DraftBean>() {
            @Override
            public void call(DraftBean draftBean) {
                draftBeanList.remove(draftBean);
            }
        });


        // The list is written back even when no draft matched.
        return SharePreferUtil.saveObjectData(context, draftBeanList, "draft_list", "draft");

    }


    public static boolean deleteMultiDraft(Context context, CopyOnWriteArrayList<DraftBean> draft) {
        if (draft == null || draft.isEmpty()) {
            return true;
        }

        CopyOnWriteArrayList<DraftBean> draftBeanList = getAllDraft(context);
        draftBeanList.removeAll(draft);

        return SharePreferUtil.saveObjectData(context, draftBeanList, "draft_list", "draft");

    }


    public static boolean isEmptyForDraft(Context context) {
        return getAllDraft(context).isEmpty();
    }

    public static int getDraftCount(Context context) {
        return getAllDraft(context).size();
    }

}
