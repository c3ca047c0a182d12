/*
 * Acts as a pass-through screen. It builds a UserBean that holds only the uid from the STRING_DATA
 * extra, opens MyActivityV2 with that bean, and then finishes. The user therefore never stays on
 * this activity, and pressing back skips it.
 */
package com.fenrerix.spicycommunity.projcode.my.personcenter;

import android.app.Activity;
import android.os.Bundle;

import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * 他人主页的旧入口：收到 "string_data" 里的 uid，交给 MyActivityV2（它读 "obj_data" 里的 UserBean）
 */
public class PersonalCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean bean = new UserBean();
        bean.setUid(getIntent().getStringExtra(StartActivityUtils.STRING_DATA));
        StartActivityUtils.StartActivity(bean, this, MyActivityV2.class);
        finish();
    }
}
