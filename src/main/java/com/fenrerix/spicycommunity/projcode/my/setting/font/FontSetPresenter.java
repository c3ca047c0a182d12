/*
 * Handles font settings for FontSetContract. Saving stores the font name through AppConfigManager
 * and broadcasts the list position on RxBusV2. Loading reads the stored position and delivers it
 * to the view on the main thread. The context and iBaseView fields used here come from
 * BasePresenter.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.font;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FontSetPresenter extends BasePresenter<FontSetContract.View,UserModel> implements FontSetContract.Presenter {


    public FontSetPresenter(FontSetContract.View iBaseView, Context context) {
        super(iBaseView, context);
    }

    @Override
    public void saveFont(final String fontName,int position) {
        // The name is saved first; then the position is posted on RxBusV2 under event code FONT_SET
        // for that code's subscribers.
        AppConfigManager.saveFont(context, fontName);
        RxBusV2.getInstance().post(RxCodeConstants.FONT_SET, position);
    }

    @Override
    public void getDefaultFont() {
        // just() evaluates getFontPosition on the calling thread when the Observable is built, so
        // subscribeOn(io) moves only the emission; the view callback runs on the main thread.
        Observable.just(AppConfigManager.getFontPosition(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer s) {
                        iBaseView.setDefaultFontPostion(s);
                    }
                });
    }


}
