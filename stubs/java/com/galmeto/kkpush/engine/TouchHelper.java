// Stand-in for the KK live SDK touch helper of the push preview (SDK not available): passes a tap
// on the preview on as a focus request.
package com.galmeto.kkpush.engine;

import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {
    public interface TouchListener {
        void onFocus(MotionEvent event);

        void onZoom(float zoomRatio);
    }

    private View view;
    private TouchListener listener;

    public TouchHelper(View view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onFocus(event);
                }
                return true;
            }
        });
    }

    public void setTouchListener(TouchListener listener) {
        this.listener = listener;
    }

    public void release() {
        view.setOnTouchListener(null);
        listener = null;
    }
}
