/*
 * Provides the MVP base types that contract models and presenters in this package extend.
 * BaseContractView adds error and dismiss to the start and end hooks of TBaseView.
 * BaseContractModel keeps a request path and the application's shared GoHttp client, and
 * BaseContractModel_ adds an abstract typed getData. BaseContractPresenter holds the view, a model
 * that subclasses assign, and the stored UserBean. It also offers a callback base that toggles a
 * popup around a request and a helper that builds a time-based MD5 token.
 */
package com.fenrerix.spicycommunity.projcode.my.base;

import android.util.Log;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.umeng.socialize.utils.DeviceConfig;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.utils.WindowUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 基础契约类,所有的契约类都要继承此类
 */
public interface TBaseContract {


    /**
     * 基础契约view
     */

    interface BaseContractView extends TBaseView {

        void error(String data);

        void dismiss();
    }


    /**
     * 基础契约model
     */

    class BaseContractModel extends IBaseModel implements TBaseModel {
        /**
         * The constructor always overwrites this path, so the empty default is never seen through
         * a constructed model.
         */
        protected String path = "";
        protected GoHttp goHttp = null;

        public BaseContractModel(String path) {
            this.path = path;
            this.goHttp = MyApplication.getGoHttpClient();
        }
    }

    /**
     * 基础契约presenter
     *
     * @param <V> view接口
     * @param <M> model接口
     */
    abstract class BaseContractPresenter<V extends BaseContractView, M extends BaseContractModel> implements TBasePresenter {
        protected V view = null;
        protected M model = null;
        protected UserBean user;

        /**
         * Shows a popup on onStart and hides it on onCompleted or onError, but only when
         * showWindow is true. It leaves onSuccee to subclasses, which is why the class is
         * abstract.
         */
        protected abstract class DefaultCallBackImpl implements GoHttp.ResponseCallBack<Bean> {

            private boolean showWindow = false;

            public DefaultCallBackImpl(boolean showWindow) {
                this.showWindow = showWindow;
            }

            @Override
            public void onCompleted(String s) {
                if (showWindow) {
                    WindowUtils.hidePopupWindow();
                }
            }

            @Override
            public void onStart() {
                if (showWindow) {
                    WindowUtils.showPopupWindow(DeviceConfig.context, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showWindow) {
                    WindowUtils.hidePopupWindow();
                }
            }

        }


        /**
         * 生成token md5(秒级时间戳+appid),并返回十六进制的时间戳
         */
        protected String[] getTokenWithHextime(String appid) {
            // Converts milliseconds to whole seconds; the decimal form of this value feeds the
            // hash, and its hex form is returned.
            long Timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            Log.e("getTokenWithHextime", "getTokenWithHextime: " + Timestamp);

            // Hashes the decimal seconds followed by appid. For example, 255 seconds with appid
            // "X" hashes "255X" and returns {token, "ff"}, with the token at index 0 and the hex
            // time at index 1.
            String token = MD5Coder.getMD5Code(Timestamp + appid);
            String timestamp = Long.toHexString(Timestamp);
            return new String[]{token, timestamp};
        }

        /**
         * Leaves view, model and user null, so subclasses using this constructor must set them.
         */
        protected BaseContractPresenter() {
        }

        public BaseContractPresenter(V view) {
            this.view = view;

            // The user is read once here and this class never refreshes it. When nothing is
            // stored, it falls back to an empty UserBean instead of null.
            user = UserInfoManager.getUserInfo(MyApplication.getMyApplication());
            if (user == null) {
                user = new UserBean();
            }
        }
    }

    /**
     * 带数据获取方法的契约model基类
     */
    abstract class BaseContractModel_<B extends Bean> extends BaseContractModel {

        public BaseContractModel_(String path) {
            super(path);
        }

        /**
         * Subclasses issue the request and deliver the parsed B to the callback.
         */
        public abstract void getData(String appid, Map<String, String> map, final GoHttp.ResponseCallBack<B> baseResponseCallBack);
    }
}
