// Stand-in for the KK live SDK push settings (SDK not available): the saved application inputs and
// the signed-in profile.
package com.galmeto.kkpush;

import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.meshow.MeshowSetting;

public class PushSetting {
    private static final PushSetting INSTANCE = new PushSetting();
    private String applyRealName;
    private String applyIdCard;
    private String applyPhotoUrl;

    public static PushSetting getInstance() {
        return INSTANCE;
    }

    /** 没有登录时为 null */
    public UserProfile getUserProfile() {
        MeshowSetting s = MeshowSetting.getInstance();
        if (s.getUserId() <= 0 || s.getToken() == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.setNickName(s.getNickName());
        profile.setSex(s.getGender());
        return profile;
    }

    public void setApplyRealName(String name) {
        applyRealName = name;
    }

    public void setApplyIdCard(String idCard) {
        applyIdCard = idCard;
    }

    public void setApplyPhotoUrl(String url) {
        applyPhotoUrl = url;
    }
}
