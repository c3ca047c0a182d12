/*
 * Fetches plates near the current location and searches channels for the plate picker.
 * getLocationPlate passes longitude and latitude strings to SelectPlateModel, logs the response
 * and hands the raw string to the view's getPlate along with a success flag. Parsing that string
 * is left to the view. getSearchResultChannel parses a ChannelTagBean list and sends a non-empty
 * result to getSearchResult.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SelectPlateModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ISelectPlateView;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.List;

import retrofit2.Call;

public class SelectPlatePresenter extends BasePresenter<ISelectPlateView,SelectPlateModel> {

    public SelectPlatePresenter(ISelectPlateView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new SelectPlateModel();
    }


    /**
     * 获取定位板块列表
     * @param lng
     * @param lat
     */
    public void getLocationPlate(String lng,String lat){
        iBaseModel.getLocationPlate(lng, lat, new DealwithCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                LogUtil.eLog("getLocationPlate "+bean);
                // On success the view gets true and the raw body. On an error or failure it gets
                // false and the message, so only the flag tells the two apart.
                iBaseView.getPlate(true,bean);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                LogUtil.eLog("getLocationPlate "+message);
                iBaseView.getPlate(false,message);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                LogUtil.eLog("getLocationPlate "+message);
                iBaseView.getPlate(false,message);
            }
        });
    }


    public void getSearchResultChannel(String key, int page){
        // Only dealSuccess is overridden, so errors fall to MyCallBack's own handling. A null or
        // empty parsed list shows the no-data state.
        iBaseModel.searchChannel(key,page, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                List<ChannelTagBean> searchChannelBeenList = ChannelTagBean.parseChannelList(bean);
                if (searchChannelBeenList != null && !searchChannelBeenList.isEmpty()) {
                    iBaseView.getSearchResult(searchChannelBeenList);
                } else {
                    iBaseView.showNoData();
                }
            }
        });
    }
}
