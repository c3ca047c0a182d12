/*
 * Opens a live room in the KKOpen SDK from a MobLink scene, then closes itself. onCreate sends
 * users who are not logged in to LoginActivity. onReturnSceneData reads the scene's "liveid" into
 * mRoomId and calls openRoom. openRoom builds the viewer profile, wraps mRoomId in a
 * KKOpenRoomInfo and passes both to KKOpen.
 */
package com.fenrerix.spicycommunity.projcode.live;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.live.model.LiveUserBean;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.Random;

public class LiveRoomActivity extends Activity implements SceneRestorable{
    /**
     * Null until onReturnSceneData finds a "liveid" key; openRoom runs only after it is set.
     */
    private String mRoomId = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!UserInfoManager.isLogin(LiveRoomActivity.this)){
            StartActivityUtils.StartActivity(this,LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        if(scene!=null&&scene.params!=null&&scene.params.containsKey("liveid")){
            mRoomId = scene.params.get("liveid").toString();
            openRoom();
        }
    }

    private void openRoom(){
        UserBean userBean =  UserInfoManager.getUserInfo_v2(LiveRoomActivity.this);
        // Fallback gender: the "secret" string gives 0 or 1 at random via nextInt(2), the "male"
        // string gives 1, and anything else stays 0.
        int  gender=0;
        if(userBean.getGender().equals(getString(R.string.secrete))){
            gender = (new Random().nextInt(2));
        }else if(userBean.getGender().equals(getString(R.string.male))){
            gender = 1;
        }else{

        }
        KKOpenUserInfo openUserInfo = null;
        LiveUserBean liveUserBean = UserInfoManager.getLiveInfo(LiveRoomActivity.this);
        // A stored live profile wins: its name and live gender replace the account name and the
        // computed gender. The account uid fills both id slots either way.
        if(liveUserBean!=null){
            openUserInfo= new KKOpenUserInfo(liveUserBean.getLiveName(),userBean.getUid(),userBean.getUid(),liveUserBean.getLiveGender());
        }else {
            openUserInfo= new KKOpenUserInfo(userBean.getUserName(),userBean.getUid(),userBean.getUid(),gender);
        }

        KKOpenRoomInfo roomInfo = new KKOpenRoomInfo(mRoomId, 0, 1);
        KKOpen.getInstance().openRoom(LiveRoomActivity.this, openUserInfo, roomInfo, new IKKOpenCallback() {
            @Override
            public void onResult(int method, KKOpenRet kkOpenRet, Object o) {
                LogUtil.eLog("KK_OpenRoom"+kkOpenRet.errMsg+kkOpenRet.errorCode);
                if (kkOpenRet.errorCode == 0) {
                }
            }
        });

        // Runs as soon as openRoom returns, whatever the callback later reports; the callback only
        // logs errMsg and errorCode.
        finish();
    }
}
