/*
 * Declares user account operations as Observables of BaseJsonBean. They cover reading and binding
 * third-party account info, editing the profile, and changing the password or avatar. They also
 * cover requesting a phone binding code, binding a phone number with that code, fetching a user by
 * uid, and paging follow and fan lists.
 */
package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;

import java.util.List;

import rx.Observable;

/**
 * describe :用户相关的业务逻辑接口
 */
public interface IUserModel {

    Observable<BaseJsonBean<ThirdInfoBean>> getThirdInfo(String type);

    Observable<BaseJsonBean> editProfile(String content);

    /**
     * The new password is passed twice, as newPassword and newRepeat.
     */
    Observable<BaseJsonBean> changePassword(String old, String newPassword, String newRepeat);

    Observable<BaseJsonBean<Object>> changeAvatar(String localMedia);

    Observable<BaseJsonBean> bindMobilePhone(String mobilePhoneNumber, String code);

    Observable<BaseJsonBean> bindThirdInfo(boolean isBind, ThirdAccountBean accountBean);

    Observable<BaseJsonBean<List<UserBean>>> getFollowedAndFansList(String action, String offset,String userID);

    Observable<BaseJsonBean<UserBean>> getUserInfo(String uid);

    /**
     * Needs the image cookie and the image code along with the phone number.
     */
    Observable<BaseJsonBean> sendBindMobilePhoneCode(String mobilePhoneNumber, String imgCookie, String imgCode);
}
