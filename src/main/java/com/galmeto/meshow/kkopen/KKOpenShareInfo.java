/*
 * Serializable copy of share data that KKOpen hands to the host app's shareImplement.
 */
package com.galmeto.meshow.kkopen;

import android.view.View;

import com.galmeto.kkcommon.struct.ShareInfo;

import java.io.Serializable;

/**
 * KKOpen 分享信息 <br>
 */
public class KKOpenShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so the view is not serialized and is null after deserialization.
     */
    public transient View mParentView; // 分享父界面
    public String mShareUrl; // 分享链接
    public String mSmallImageUrl; // 小图
    public String mLargeImageUrl; // 大图
    public long mRoomId; // 房间id
    public String mRoomName; // 房间名字
    public String mRoomTheme; // 房间主题

    public KKOpenShareInfo() {
    }

    public KKOpenShareInfo(ShareInfo kkShareInfo) {
        mParentView = kkShareInfo.parentView;
        // shareUrl is read as a static field of ShareInfo, not from kkShareInfo.
        mShareUrl = ShareInfo.shareUrl;
        mSmallImageUrl = kkShareInfo.smallImageUrl;
        mLargeImageUrl = kkShareInfo.largeImageUrl;
        mRoomId = kkShareInfo.roomId;
        mRoomName = kkShareInfo.roomName;
        mRoomTheme = kkShareInfo.roomTheme;
    }

}
