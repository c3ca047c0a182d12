/*
 * Full-size status layout for a screen that loads data. It shows one of five states: hidden, no
 * data, no internet, request error or loading. Each state setter records currentState, makes the
 * layout visible, shows or hides the loading container, and sets or hides the image and the text.
 * Tapping the image or text while not loading switches to loading and then calls
 * OnDefaultClickListener.requestData. The caller must then move the layout to its final state, for
 * example with setComplete or an error setter. A new layout starts out loading.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;

public class EmptyLayout extends LinearLayout {

    /**
     * 隐藏
     */
    public static final int HIDE = 0x00;
    /**
     * 没有数据
     */
    public static final int NO_DATA = HIDE + 1;
    /**
     * 没有网络
     */
    public static final int NO_INTERNET = NO_DATA + 1;
    /**
     * 请求错误
     */
    public static final int ERROR_REQUST = NO_INTERNET + 1;
    /**
     * 正在加载
     */
    public static final int LOADING = ERROR_REQUST + 1;

    /**
     * Default messages used by the state setters when no text is passed.
     */
    private static final String STRING_NO_DATA = "暂无相关数据 ";
    private static final String STRING_NO_INTERNET = "网络连接失败";
    private static final String STRING_ERROR_REQUST = "点击重新加载";
    private static final String STRING_LOADING = "数据加载中...";
    private int currentState = LOADING;
    /**
     * Only setErrorRequst reads this. At the default of 0 the error state shows no image, so only
     * its text can be tapped to retry. Call setImgId before entering that state to show an image.
     */
    private int imgId = 0;
    private String text;
    private Context context;
    private ImageView sleep_pipe;
    private TextView default_text;
    /**
     * The field starts as WHITE; only setBackgroundColor below changes it.
     */
    private int backgroundColor = Color.WHITE;

    public EmptyLayout(Context context) {
        super(context);
        initView(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * HIDE and setComplete do not touch currentState. After hiding, this still reports the last
     * visible state.
     */
    @Deprecated
    public int getCurrentState() {
        return currentState;
    }

    private OnDefaultClickListener onDefaultClickListener;

    public void setOnDefaultClickListener(OnDefaultClickListener onDefaultClickListener) {
        this.onDefaultClickListener = onDefaultClickListener;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the parent puts the layout's children directly inside this view.
        // It has to happen before the findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
        sleep_pipe = (ImageView) findViewById(R.id.progress_bar);//图片
        default_text = (TextView) findViewById(R.id.default_text);//文字
        // This must be assigned before setLOADING runs, because setLOADING reaches startAnim,
        // which uses this view.
        mLlLoadingView = (LinearLayout) findViewById(R.id.ll_loading);
        initAnimation();
        setLoadingAnimation();
        setLOADING();

        default_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during loading are ignored, so repeated taps cannot start duplicate
                // requests.
                if (currentState == EmptyLayout.LOADING) {
                    return;
                }
                // The state switches to loading before requestData runs. If the listener sets a
                // result state synchronously, that result is not overwritten.
                setLOADING();
                if (onDefaultClickListener != null) {
                    onDefaultClickListener.requestData();
                }
            }
        });

        // Same retry rule as the text. The image is only visible in states that set a positive
        // image id.
        sleep_pipe.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (currentState == EmptyLayout.LOADING) {
                    return;
                }
                setLOADING();
                if (onDefaultClickListener != null) {
                    onDefaultClickListener.requestData();
                }
            }
        });
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        super.setBackgroundColor(backgroundColor);
        initAnimation();
        setLoadingAnimation();
        setLOADING();
    }

    public void setCurrentState(int currentState) {
        // Codes other than the five constants are ignored.
        switch (currentState) {
            case HIDE:
                this.setVisibility(View.GONE);
                break;
            case NO_DATA:
                setNoData();
                break;
            case NO_INTERNET:
                setNoInternet();
                break;
            case ERROR_REQUST:
                setErrorRequst();
                break;
            case LOADING:
                setLOADING();
                break;
        }
    }

    public void setComplete() {
        this.setVisibility(View.GONE);
    }

    public void setNoData() {
        setNoData(STRING_NO_DATA);
    }

    public void setNoData(String text) {
        currentState = NO_DATA;
        this.setVisibility(View.VISIBLE);
        setProgressBar(View.GONE);
        setDefaultImg(R.mipmap.ic_load_empty);
        setDefaultText(text);
    }

    public void setNoInternet() {
        setNoInternet(STRING_NO_INTERNET);
    }

    public void setNoInternet(String text) {
        currentState = NO_INTERNET;
        this.setVisibility(View.VISIBLE);
        setProgressBar(View.GONE);
        setDefaultImg(R.mipmap.ic_load_failed);
        setDefaultText(text);
    }

    public void setErrorRequst() {
        setErrorRequst(STRING_ERROR_REQUST);
    }

    public void setErrorRequst(String text) {
        currentState = ERROR_REQUST;
        this.setVisibility(View.VISIBLE);
        setProgressBar(View.GONE);
        // With imgId at 0 the image is hidden and only the text shows.
        setDefaultImg(imgId);
        setDefaultText(text);
    }

    public void setLOADING() {
        setLOADING(STRING_LOADING);
    }

    /**
     * The loading state hides both the image and the text, so only the loading container is
     * visible.
     */
    public void setLOADING(String text) {
        currentState = LOADING;
        this.setVisibility(View.VISIBLE);
        setProgressBar(View.VISIBLE);
        setDefaultImg(0);
        setDefaultText("");
    }

    private void setProgressBar(int visable) {
        // VISIBLE shows the loading container; any other value hides it.
        if (View.VISIBLE == visable) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    private void setDefaultImg(int id) {
        // Valid resource ids are positive, so 0 or a negative value hides the image instead of
        // loading it.
        if (id > 0) {
            sleep_pipe.setVisibility(View.VISIBLE);
            sleep_pipe.setImageResource(id);
        } else {
            sleep_pipe.setVisibility(View.GONE);
        }
    }

    private void setDefaultText(String text) {
        // Null or empty text hides the view instead of showing a blank line.
        if (!TextUtils.isEmpty(text)) {
            default_text.setVisibility(View.VISIBLE);
            default_text.setText(text);
        } else {
            default_text.setVisibility(View.GONE);
        }
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public interface OnDefaultClickListener {
        /**
         * 刷新、重新获取网络数据
         */
        void requestData();
    }

    private static AnimationDrawable anim = new AnimationDrawable();

    private void setLoadingAnimation() {
    }

    private void initAnimation() {
    }

    /**
     * 显示加载视图
     */
    public void startAnim() {
        // Only makes the ll_loading container visible; no animation is started here.
        mLlLoadingView.setVisibility(VISIBLE);
    }

    LinearLayout mLlLoadingView;

    /**
     * 隐藏加载视图
     */
    public void stopAnim() {
        mLlLoadingView.setVisibility(GONE);
    }
}
