/*
 * Drives the tag list screen. It asks AllTagModel for a page of all tags, or for tags matching a
 * search name, and parses the returned string with TagBeanList. It then tells IAllTagView which
 * state to show. A non-empty list is copied into a List<Bean> and passed to the inherited
 * refreshFooter when a page is appended, or to refreshNews when the list is replaced. A null or
 * empty list shows the no-data state. The view, model and context come from BasePresenter, and the
 * constructor sets the model that both fetches use.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.AllTagModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBeanList;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.IAllTagView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AllTagPresenter extends BasePresenter<IAllTagView,AllTagModel>{
    public AllTagPresenter(IAllTagView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new AllTagModel();
    }

    /**
     * 获取所有标签
     * @param page
     * @param isLoad
     */
    public void getAllTag(int page, final boolean isLoad){
        // When isLoad is true the page is appended through refreshFooter; when it is false the
        // list is replaced through refreshNews. Apart from that the two branches behave the same,
        // and page goes to the model unchanged.
        iBaseModel.getAllTag(page, new DealwithCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                TagBeanList tagBeanList = new TagBeanList(bean);
                // The raw string is given to the constructor, and parseToAllTag is then run on the
                // same string before getBeanList reads the resulting list.
                tagBeanList.parseToAllTag(bean);
                List<TagBean> list = tagBeanList.getBeanList();
                    if (isLoad) {
                        if (list != null && !list.isEmpty()) {
                            iBaseView.showCompleteAllData();
                            // A List<TagBean> is not assignable to a List<Bean>, so the tags are
                            // copied into a new list of the type the base refresh methods take.
                            List<Bean> beanList = new ArrayList<>();
                            beanList.addAll(list);
                            refreshFooter(beanList);
                        } else
                            iBaseView.showNoData();
                    } else {
                        if (list != null && !list.isEmpty()) {
                            iBaseView.showCompleteAllData();
                            List<Bean> beanList = new ArrayList<>();
                            beanList.addAll(list);
                            refreshNews(beanList);
                        } else
                            iBaseView.showNoData();
                    }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                iBaseView.showLoadFailMsg();
            }
        });
    }

    /**
     * 搜索标签
     * @param name
     */
    public void getSearchTag(String name){
        // Search results always replace the list through refreshNews, because this method has no
        // paging.
        iBaseModel.getSearchTag(name, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // The dialog closes with the success text before parsing, so it also closes when
                // the result is empty.
                iBaseView.dismissDialog("搜索成功");
                TagBeanList tagBeanList = new TagBeanList(bean);
                tagBeanList.parseToSearchTag(bean);
                List<TagBean> list = tagBeanList.getBeanList();
                if(list!=null && !list.isEmpty()) {
                    iBaseView.showCompleteAllData();
                    List<Bean> beanList = new ArrayList<>();
                    beanList.addAll(list);
                    refreshNews(beanList);
                }else
                    iBaseView.showNoData();
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // Both failure paths show the load-failure state and then close the dialog with
                // the failure text.
                iBaseView.showLoadFailMsg();
                iBaseView.dismissDialog("搜索失败");
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                iBaseView.showLoadFailMsg();
                iBaseView.dismissDialog("搜索失败");
            }
        });
    }
}
