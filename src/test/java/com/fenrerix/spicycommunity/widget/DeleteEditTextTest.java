/*
 * Checks DeleteEditText's clear button, its right compound drawable. The button shows only while
 * the field has focus and text, and tapping it empties the text and calls the registered
 * DeleteXXClick. tap sends a down and an up at the same point, halfway down the view.
 */
package com.fenrerix.spicycommunity.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeleteEditTextTest {

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void clearButtonShowsWithFocusedTextAndEmptiesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteEditText edit = new DeleteEditText(activity);
        activity.setContentView(edit);
        final boolean[] deleted = {false};
        edit.setDeleteXXClick(new DeleteEditText.DeleteXXClick() {
            @Override
            public void onDeleteClick() {
                deleted[0] = true;
            }
        });

        edit.setText("麻辣");
        // Index 2 of getCompoundDrawables is the right drawable.
        assertNull("no clear button without focus", edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);
        // Measuring and laying out gives the view a size, so tap's y and the right-edge x below
        // land inside it.
        edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 400, 100);

        // A tap near the left edge hits the text, not the button.
        tap(edit, 10);
        assertEquals("a tap on the text keeps it", "麻辣", edit.getText().toString());

        // One pixel inside the right padding, where the right compound drawable is drawn, counts
        // as a tap on the button.
        tap(edit, 400 - edit.getPaddingRight() - 1);
        assertEquals("", edit.getText().toString());
        assertTrue(deleted[0]);
        assertNull("button hides once empty", edit.getCompoundDrawables()[2]);
    }
}
