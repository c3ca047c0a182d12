/*
 * Caps an EditText's length: the constructor attaches this watcher to the given field, and after
 * every edit any characters past the limit are removed and a short toast shows the limit.
 */
package com.fenrerix.spicycommunity.projcode.TextWatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入字数限制：超出的部分删掉并提示
 */
public class EdittextWordCountWatcher implements TextWatcher {

    private final int mMaxCount;
    private final Context mContext;

    public EdittextWordCountWatcher(int maxCount, EditText editText, Context context) {
        this.mMaxCount = maxCount;
        this.mContext = context;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxCount) {
            // Deleting from mMaxCount to the end keeps the first mMaxCount characters; with a
            // limit of 10, a paste that makes 14 characters loses indexes 10 to 13. The delete
            // fires afterTextChanged again, but the length then equals the limit, so no second
            // toast is shown.
            s.delete(mMaxCount, s.length());
            Toast.makeText(mContext, "最多输入" + mMaxCount + "个字", Toast.LENGTH_SHORT).show();
        }
    }
}
