/*
 * Extends the reply line so that message bodies are parsed as HTML, both inside setTText and for
 * whole rich texts set through setRichText.
 */
package com.fenrerix.spicycommunity.widget.linearlistview.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.fenrerix.spicycommunity.widget.linearlistview.TTextView;

/**
 * 显示 HTML 内容的 TTextView（动态正文与回复）。
 */
public class THtmlTextView extends TTextView {

    public THtmlTextView(Context context) {
        this(context, null);
    }

    public THtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence formatMessage(String message) {
        return Html.fromHtml(message);
    }

    /**
     * @param linkClickable 内容里的链接是否可点
     */
    public void setRichText(String html, boolean linkClickable) {
        // The movement method set here stays in place for later setTText calls on this view, so
        // with false their name spans stop responding as well. A null html shows empty text.
        setMovementMethod(linkClickable ? LinkMovementMethod.getInstance() : null);
        setText(html == null ? "" : formatMessage(html));
    }
}
