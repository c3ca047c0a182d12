/*
 * Loads paged lists of live rooms for one of four tabs fixed at construction, posts watch history,
 * and fetches an ad, reporting each result to the attached LiveView. The constructor picks an
 * endpoint name and a parameter map for LiveModel. refreshList and moreList rewrite that same
 * map's start and offset before each request, so the paging state lives here. Every callback
 * checks the view before using it, so results arriving after detachView are discarded.
 */
package com.fenrerix.spicycommunity.projcode.live.presenter;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.live.callback.ModelCallBack;
import com.fenrerix.spicycommunity.projcode.live.model.LiveADBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveModel;
import com.fenrerix.spicycommunity.projcode.live.view.LiveView;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.HashMap;

import retrofit2.Call;

public class LivePresenter {

    private LiveView view;
    private LiveModel model;

    /**
     * The endpoint name: "uchot" for tab 1 and "roomList" for tabs 2 to 4.
     */
    private String url;
    /**
     * Shared request parameters. Every tab sets start and offset, and the roomList tabs also set
     * cataId. refreshList and moreList mutate this map in place.
     */
    private HashMap<String, String> map;

    /**
     * Paging cursor: start begins at 0, offset at 10, and moreList adds pageNum (10) to both.
     */
    private int start = 0;
    private int offset = 10;
    private int pageNum = 10;

    //  frag selects the list endpoint and its channel / category parameters
    public LivePresenter(int frag) {
        // For any frag other than 1 to 4, url and map stay null when they are passed to LiveModel.
        switch (frag) {
            case 1:
                url = "uchot";
                map = new HashMap<String, String>();
                // The channel and cataId values are sent as they are. Tabs 2 and 4 share a channel
                // and differ only by cataId.
                map.put("channel", "52743");
                map.put("start", Integer.toString(start));
                map.put("offset", Integer.toString(offset));
                break;
            case 2:
                url = "roomList";
                map = new HashMap<String, String>();
                map.put("channel", "70512");
                map.put("cataId", "431");
                map.put("start", Integer.toString(start));
                map.put("offset", Integer.toString(offset));
                break;
            case 3:
                url = "roomList";
                map = new HashMap<String, String>();
                map.put("channel", "52743");
                map.put("cataId", "566");
                map.put("start", Integer.toString(start));
                map.put("offset", Integer.toString(offset));
                break;
            case 4:
                url = "roomList";
                map = new HashMap<String, String>();
                map.put("channel", "70512");
                map.put("cataId", "971");
                map.put("start", Integer.toString(start));
                map.put("offset", Integer.toString(offset));
                break;
        }

        // LiveModel gets the initial endpoint and map. refreshList and moreList also pass the map
        // explicitly with each request.
        model = new LiveModel(url, map);
    }

    /**
     * The request starts only if a view is attached at call time. A null bean is ignored, but
     * error and complete still reach the view.
     */
    public void getLiveList() {
        if (view != null) {
            model.getLiveBean(new ModelCallBack<LiveBean>() {
                @Override
                public void getBean(LiveBean liveBean) {
                    if (liveBean != null && view != null) {
                        view.liveResult(liveBean);
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    if(view != null)
                    view.error(throwable);
                }

                @Override
                public void complete() {
                    if(view != null)
                    view.complete();
                }
            });
        }
    }

    //  刷新Bean
    public void refreshList() {
        // Resets the cursor to the first page, start 0 and offset 10, regardless of how far
        // moreList has advanced.
        start = 0;
        offset = 10;
        map.put("start", Integer.toString(start));
        map.put("offset", Integer.toString(offset));

        // The result is delivered through liveRefresh, separately from liveResult and liveMore,
        // while error and complete share the same view methods.
        model.refreshLiveBean(new ModelCallBack<LiveBean>() {
            @Override
            public void getBean(LiveBean liveBean) {
                if(view != null)
                view.liveRefresh(liveBean);
            }

            @Override
            public void error(Throwable throwable) {
                if(view != null)
                view.error(throwable);
            }

            @Override
            public void complete() {
                if(view != null)
                view.complete();
            }
        }, map);
    }

    public void moreList() {
        // Both values advance by pageNum. The first call after construction or a refresh sends
        // start 10 and offset 20, and the second sends start 20 and offset 30.
        start = start + pageNum;
        offset = offset + pageNum;
        map.put("start", Integer.toString(start));
        map.put("offset", Integer.toString(offset));

        model.moreLiveBean(new ModelCallBack<LiveBean>() {
            @Override
            public void getBean(LiveBean liveBean) {
                if(view != null)
                view.liveMore(liveBean);
            }

            @Override
            public void error(Throwable throwable) {
                if(view != null)
                view.error(throwable);
            }

            @Override
            public void complete() {
                if(view != null)
                view.complete();
            }
        }, map);
    }

    /**
     * The map parameter shadows the field, so the history post uses only the caller's map and
     * tokenMap and leaves the paging parameters untouched.
     */
    public void putLiveHistory(HashMap<String, String> map, HashMap<String, String> tokenMap) {
        model.liveHistory(new ModelCallBack<Bean>() {
            @Override
            public void getBean(Bean bean) {
                if(view != null)
                view.putHistorySuccess(bean);
            }

            @Override
            public void error(Throwable throwable) {
                if(view != null)
                view.error(throwable);
            }

            @Override
            public void complete() {
                if(view != null)
                view.complete();
            }
        }, map, tokenMap);
    }

    public void getAd(){
        model.getAd(new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                // The success object is raw JSON text. It is logged and then parsed with Gson into
                // LiveADBean; getAD receives true with the bean, or false with the error message.
                String json = (String) bean;
                LogUtil.eLog("getAd" + json);
                Gson gson = new Gson();
                LiveADBean liveADBean = gson.fromJson(json, LiveADBean.class);
                if(view != null)
                view.getAD(true, liveADBean);
            }

            @Override
            public void dealError(Call call, String message) {
                if(view != null)
                view.getAD(false, message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                if(view != null)
                view.getAD(false, message);
            }
        });
    }

    /**
     * attachView and detachView swap only the view. The model, endpoint and paging cursor persist
     * across detach and reattach.
     */
    public void attachView(LiveView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }


}
