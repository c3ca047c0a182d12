/*
 * Declares a parameterless GET that fetches the live product list as a LivePayListModel
 * Observable.
 */
package com.fenrerix.spicycommunity.projcode.api.live;

import com.fenrerix.spicycommunity.projcode.live.model.LivePayListModel;

import retrofit2.http.GET;

import rx.Observable;

public interface LivePayListApi {
    @GET("/api/app/productlist.php")
    Observable<LivePayListModel> getPayList();
}
