/*
 * Process-wide event bus on a serialized RxJava 1 PublishSubject. post wraps a code and payload in
 * a Message. toObservable keeps messages with a matching code and payload type, casts them, and
 * delivers them on the Android main thread to a callback. After each event the callback is asked
 * whether to stop. Every subscription is also recorded, so clear can cancel them all at once. A
 * PublishSubject does not replay, so only events posted after subscribing are seen.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post(code, 内容)，toObservable(code, 类型, 回调) 在主线程收到同code且同类型的内容，
 * 事件码见 RxCodeConstants
 */
public class RxBusV2 {

    /**
     * volatile is required by the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile RxBusV2 sInstance;

    /**
     * SerializedSubject lets post be called from several threads without breaking the
     * one-at-a-time onNext rule.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static RxBusV2 getInstance() {
        if (sInstance == null) {
            synchronized (RxBusV2.class) {
                if (sInstance == null) {
                    sInstance = new RxBusV2();
                }
            }
        }
        return sInstance;
    }

    /**
     * 收到事件的回调
     */
    public interface OneCallBack {
        void call(Object event);

        /**
         * 每个事件处理后询问，返回 true 则不再接收
         */
        boolean unregister(Observable observable);
    }

    private static class Message {
        final int code;
        final Object event;

        Message(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }

    public void post(int code, Object event) {
        mBus.onNext(new Message(code, event));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType, final OneCallBack callBack) {
        final Observable<T> observable = mBus.ofType(Message.class)
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        return message.code == code && eventType.isInstance(message.event);
                    }
                })
                .map(new Func1<Message, T>() {
                    @Override
                    public T call(Message message) {
                        return eventType.cast(message.event);
                    }
                });
        // One-element array as a holder, so the anonymous subscriber can reach its own
        // Subscription and cancel itself once unregister returns true.
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T event) {
                        callBack.call(event);
                        if (callBack.unregister(observable)) {
                            subscription[0].unsubscribe();
                        }
                    }
                });
        // Guarded by the same lock as clear, since subscribing and clearing may happen on
        // different threads.
        synchronized (mSubscriptions) {
            mSubscriptions.add(subscription[0]);
        }
        // The returned Observable is the filtered and cast stream before observeOn, the same
        // object that is passed to unregister.
        return observable;
    }

    /**
     * 取消所有的接收
     */
    public void clear() {
        synchronized (mSubscriptions) {
            for (Subscription subscription : mSubscriptions) {
                subscription.unsubscribe();
            }
            mSubscriptions.clear();
        }
    }
}
