// Stand-in for the qqtheme AndroidPicker library's DatePicker (not served by the registry): a
// bottom dialog with year, month and day wheels inside a date range; "确定" reports the chosen
// date as zero-padded strings, "取消" closes it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {
    private final Activity mActivity;
    private int mTopLineColor = 0xffdddddd;
    private int mDividerColor = 0xffdddddd;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mLabelTextColor = Color.BLACK;
    private int mTextColor = Color.BLACK;
    private int[] mStart = {1900, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private int[] mSelected;
    private OnYearMonthDayPickListener mListener;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /** mode 0 picks year, month and day, the only mode here. */
    public DatePicker(Activity activity, int mode) {
        // The mode is ignored here, so all three wheels always show; in the AndroidPicker library,
        // mode 1 (year and month) and mode 2 (month and day) drop a wheel.
        mActivity = activity;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    /** month runs from 1 to 12. */
    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(line(mTopLineColor));

        LinearLayout bar = new LinearLayout(mActivity);
        TextView cancel = button("取消", mCancelTextColor);
        TextView submit = button("确定", mSubmitTextColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(line(mDividerColor));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setGravity(Gravity.CENTER);
        mYear = wheel(wheels, "年");
        mMonth = wheel(wheels, "月");
        mDay = wheel(wheels, "日");
        root.addView(wheels);

        int[] initial = mSelected != null ? mSelected : mStart;
        mYear.setMinValue(mStart[0]);
        mYear.setMaxValue(mEnd[0]);
        mYear.setValue(initial[0]);
        updateMonths();
        mMonth.setValue(initial[1]);
        updateDays();
        mDay.setValue(initial[2]);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mYear) {
                    updateMonths();
                }
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(onChange);
        mMonth.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(mYear.getValue()), twoDigits(mMonth.getValue()),
                            twoDigits(mDay.getValue()));
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void updateMonths() {
        int year = mYear.getValue();
        mMonth.setMinValue(year == mStart[0] ? mStart[1] : 1);
        mMonth.setMaxValue(year == mEnd[0] ? mEnd[1] : 12);
    }

    private void updateDays() {
        int year = mYear.getValue();
        int month = mMonth.getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setMinValue(year == mStart[0] && month == mStart[1] ? mStart[2] : 1);
        mDay.setMaxValue(year == mEnd[0] && month == mEnd[1] ? Math.min(mEnd[2], days) : days);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setTextColor(mTextColor);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        TextView text = new TextView(mActivity);
        text.setText(label);
        text.setTextColor(mLabelTextColor);
        parent.addView(text);
        return picker;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private View line(int color) {
        View view = new View(mActivity);
        view.setBackgroundColor(color);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }
}
