/*
 * Reports whether every one of several EditTexts holds text. The constructor attaches one shared
 * watcher to each field. After any field changes, all fields are scanned again and the callback
 * gets the combined result.
 */
package com.fenrerix.spicycommunity.projcode.TextWatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 监听多个输入框：任一改动后回调是否全部都有内容
 */
public class ManyEdittextContentWatcher implements TextWatcher {

    public interface ContentWatcher {
        void allHasContent(boolean has);
    }

    private final ContentWatcher mContentWatcher;
    /**
     * Kept in the varargs order, which is the order the fields are checked in.
     */
    private final EditText[] mEditTexts;

    public ManyEdittextContentWatcher(ContentWatcher contentWatcher, EditText... editTexts) {
        this.mContentWatcher = contentWatcher;
        this.mEditTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every field is checked, not just the Editable that changed. The scan stops at the first
        // empty field: with three fields and the second one empty, the callback gets false and the
        // third is never read. The callback fires on every edit, even when the result has not
        // changed.
        for (EditText editText : mEditTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                mContentWatcher.allHasContent(false);
                return;
            }
        }
        mContentWatcher.allHasContent(true);
    }
}
