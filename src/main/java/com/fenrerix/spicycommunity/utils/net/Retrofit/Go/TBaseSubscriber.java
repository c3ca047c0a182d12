/*
 * Base RxJava 1 subscriber for network calls that can wrap a request in a popup window from
 * WindowUtils. When showWindows is set, the popup is shown in onStart and hidden by whichever of
 * onError or onCompleted ends the stream. Errors are logged under the tag "GoHttp". Subclasses
 * supply onNext. The subscriber also registers itself as the window's dismiss listener, so closing
 * the popup unsubscribes and stops further delivery for this request.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go;

import android.content.Context;
import android.util.Log;

import com.fenrerix.spicycommunity.utils.WindowUtils;

import rx.Subscriber;

abstract class TBaseSubscriber<T> extends Subscriber<T> implements WindowUtils.OnWindowDismisslistener {

    protected Context context;
    boolean showWindows;

    public TBaseSubscriber(Context context, boolean showWindows) {
        this.context = context;
        this.showWindows = showWindows;
        // Registration happens whether or not showWindows is true. The one-argument constructor
        // neither registers nor shows a window.
        WindowUtils.setWindowDismisslistener(this);
    }

    public TBaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        if (showWindows) {
            WindowUtils.hidePopupWindow();
        }
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.e("GoHttp", String.valueOf(e.getMessage()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showWindows) {
            WindowUtils.showPopupWindow(context, null);
        }
    }

    @Override
    public void onCompleted() {
        if (showWindows) {
            WindowUtils.hidePopupWindow();
        }
    }

    @Override
    public void onDismiss() {
        // Called when the popup is dismissed. After unsubscribing, this subscriber gets no more
        // onNext or onCompleted calls.
        unsubscribe();
    }

}
