/*
 * EditText that masks its input and checks the password's length.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：内容隐藏显示，pwdOk 判断长度是否在注册规则的 6～20 字节之内。
 */
public class PasswordEditText extends EditText {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 20;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public boolean pwdOk() {
        // Counts bytes from getBytes in the default charset, not characters. With UTF-8, a Chinese
        // character counts as three, so two of them give 6 and pass.
        int length = getText().toString().getBytes().length;
        return length >= MIN_LENGTH && length <= MAX_LENGTH;
    }
}
