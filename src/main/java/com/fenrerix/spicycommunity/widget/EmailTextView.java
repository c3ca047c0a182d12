/*
 * EditText whose constructor sets the email-address input type after inflation, so the keyboard
 * offers an email layout and any inputType given in XML is replaced.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 邮箱输入框，弹出邮箱键盘。
 */
public class EmailTextView extends EditText {

    public EmailTextView(Context context) {
        this(context, null);
    }

    public EmailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
