/*
 * Builds a comment reply line as one spannable text in which the author name, and the replied-to
 * name when present, are colored clickable spans. setTText lays out the text, while setOnUserClick
 * stores the callback and the two uids. The spans read those fields only at click time, so the two
 * calls may come in either order. formatMessage is the hook through which subclasses render the
 * message body.
 */
package com.fenrerix.spicycommunity.widget.linearlistview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 评论回复行："名字 回复 被回复名字：内容"，没有被回复者时为 "名字：内容"；两个名字可点。
 */
public class TTextView extends TextView {

    private static final int NAME_COLOR = 0xff4a7ebb;

    private OnUserClick mOnUserClick;
    private String mFirstUid;
    private String mSecondUid;

    public TTextView(Context context) {
        this(context, null);
    }

    public TTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the ClickableSpan on each name would still be drawn but would
        // never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * With name "A", upName "B" and message "hi" the text is "A 回复 B：hi", with spans covering 0–1
     * and 5–6. An empty or null upName drops the reply part, and a null message leaves just the
     * name and the colon.
     */
    public void setTText(final String name, final String upName, String message) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, name, true);
        if (!TextUtils.isEmpty(upName)) {
            builder.append(" 回复 ");
            appendName(builder, upName, false);
        }
        builder.append("：");
        if (message != null) {
            builder.append(formatMessage(message));
        }
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, final String name, final boolean first) {
        int start = builder.length();
        builder.append(name);
        // updateDrawState replaces the default link look with NAME_COLOR and no underline.
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after the name, such as " 回复 ", outside
        // the span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnUserClick == null) {
                    return;
                }
                if (first) {
                    mOnUserClick.onFirst(name, mFirstUid);
                } else {
                    mOnUserClick.onSecond(name, mSecondUid);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 内容原样显示，子类可改为富文本。
     */
    protected CharSequence formatMessage(String message) {
        return message;
    }

    public void setOnUserClick(OnUserClick onUserClick, String firstUid, String secondUid) {
        mOnUserClick = onUserClick;
        mFirstUid = firstUid;
        mSecondUid = secondUid;
    }

    public interface OnUserClick {
        void onFirst(String name, String uid);

        void onSecond(String name, String uid);
    }
}
