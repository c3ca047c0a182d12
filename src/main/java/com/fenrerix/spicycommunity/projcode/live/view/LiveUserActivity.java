/*
 * Screen for editing the live-streaming profile (nickname, gender, avatar) held by the KKOpen
 * service. initView reads the local user, sets a provisional gender from it and requests the
 * remote profile. When that profile arrives, initUser_V2 fills the views, overwrites gender and
 * records oldUserInfo as the identity for later sync calls. Picking a photo uploads the avatar at
 * once, while the name and gender chosen through the dialogs are sent only when the right-title
 * save is tapped. A successful save stores a LiveUserBean locally and closes the screen; saving is
 * refused while kkUserInfo is null.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.live.model.KKUserInfo;
import com.fenrerix.spicycommunity.projcode.live.model.LiveUserBean;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SoftUtil;
import com.fenrerix.spicycommunity.widget.TShapeImageView;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.LiveUserEditDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PersonGenderDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;

import java.util.List;

public class LiveUserActivity extends TBaseActivity implements PhotoSelectDialog.OnGetSuccessResult {

    @BindView(R.id.liveinfo_im_headimg)
    TShapeImageView liveinfoImHeadimg;
    @BindView(R.id.liveinfo_ll_headimg)
    LinearLayout liveinfoLlHeadimg;
    @BindView(R.id.liveinfo_tv_name)
    TextView liveinfoTvName;
    @BindView(R.id.lievinfo_ll_name)
    LinearLayout lievinfoLlName;
    @BindView(R.id.liveinfo_tv_gender)
    TextView liveinfoTvGender;
    @BindView(R.id.liveinfo_ll_gender)
    LinearLayout liveinfoLlGender;
    @BindView(R.id.liveinfo_et_name)
    EditText liveinfoEtName;
    @BindView(R.id.activity_edit_user_info)
    LinearLayout activityEditUserInfo;
    private LiveUserEditDialog dialog;
    private PersonGenderDialog personGenderDialog;
    /**
     * Service gender code: 1 for "男", 0 for "女", 2 otherwise. It is set from the local user, then
     * from the remote profile, then by the gender dialog.
     */
    private int gender;
    /**
     * Local path of the last picked avatar photo; null until a photo is chosen, and stored with
     * the profile on a successful save.
     */
    private String mFirst;
    private PhotoSelectDialog mPhotoSelectDialog;
    private String name;
    /**
     * Identity passed as the current user in the avatar and name sync calls. It carries the remote
     * nickname and sex 0, and is set only once the profile has loaded.
     */
    private KKOpenUserInfo oldUserInfo;
    private LiveUserBean liveUserBean;
    private UserBean userBean;
    /**
     * Snapshot built at save time and written locally only after the service accepts the change.
     */
    private LiveUserBean saveliveUserBean;
    /**
     * Remote profile parsed from the getUserInfo reply; null means it has not loaded yet.
     */
    private KKUserInfo kkUserInfo;

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_live_user;
    }

    @Override
    protected void initIntent(Bundle b) {
    }

    @Override
    protected void initView() {
        // KKOpen is initialised before any of the KKOpen calls that follow.
        KKOpen.getInstance().init(this);
        liveUserBean = UserInfoManager.getLiveInfo(this);
        //设置初始化数据
        userBean = UserInfoManager.getUserInfo_v2(this);
        personGenderDialog = new PersonGenderDialog(this);
        mPhotoSelectDialog = new PhotoSelectDialog(this,this,1);
        // The local gender string is matched against literals, so any value other than "男" or "女"
        // maps to 2.
        if(userBean.getGender().equals("男")){
            gender = 1;
        }else if (userBean.getGender().equals("女")){
            gender = 0;
        }else
            gender = 2;

        mLoadingDialog = new LoadingDialog(this, "");
        mLoadingDialog.setMsg("初始化...");
        // The first lookup uses the local user name and uid, with the uid passed twice and sex 0.
        KKOpenUserInfo kkOpenUserInfo = new KKOpenUserInfo(userBean.getUserName(), userBean.getUid(), userBean.getUid(),0);
        KKGetUserInfo(kkOpenUserInfo);
       // Confirming in this dialog only changes the displayed name; nothing is sent until save
       // reads liveinfoTvName.
       dialog = new LiveUserEditDialog.Builder(this)
                .setIsEdit(true)
                .setContent("昵称编辑成功之后会同步为直播间昵称，确定要编辑？")
                .setTittle("编辑直播昵称")
                .sethint("请输入直播昵称(4-10个中文)")
                .setOnPopConfirm(new LiveUserEditDialog.OnPopConfirm() {
                    @Override
                    public void onConfirm(String et_content) {
                        liveinfoTvName.setText(et_content);
                        dialog.dismiss();

                    }
                })
                .setOnPopConfirm(new LiveUserEditDialog.OnPopCancel() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .build();
    }

    @Override
    protected void initListener() {
          /*监听键盘回车*/
        liveinfoEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a real Enter key event commits the text; editor-action callbacks with a
                // null event are ignored. Returning false leaves the default handling in place.
                if(keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    liveinfoTvName.setText(textView.getText().toString());
                    liveinfoTvName.setVisibility(View.VISIBLE);
                    liveinfoEtName.setVisibility(View.GONE);
                    name = textView.getText().toString();
                }
                return false;
            }
        });
        /*选择性别监听*/
        personGenderDialog.setmGenderCListener(new PersonGenderDialog.OnGenderCListener() {
            @Override
            public void onClick(String sex) {
                liveinfoTvGender.setText(sex);
                // An unknown string is still shown, but the previous gender code is kept.
                switch (sex){
                    case "男":
                        gender = 1;
                        break;
                    case "女":
                        gender = 0;
                        break;
                    case "保密":
                        gender = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected String setRightTitle() {
        // The title colour is set as a side effect of supplying the title text.
        right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
        return "保存";
    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    @Override
    protected String setLeftTitle() {
        return "编辑个人资料";
    }

    @Override
    public void setRightTextClick(View v) {
        // Saving needs the remote uid, which exists only after the profile request has succeeded.
        if (kkUserInfo == null) {
            Toast.makeText(LiveUserActivity.this,"用户信息未加载",Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.setMsg("保存中");
        // The name is read from the displayed text, so it holds whichever of the edit dialog or
        // the Enter key set it last.
        name = liveinfoTvName.getText().toString();
        // Built now but persisted only in the success branch of KKChangeName; mFirst stays null if
        // no photo was picked.
        saveliveUserBean = new LiveUserBean(name,mFirst,gender);
        LogUtil.eLog("kk"+name);
        // The updated identity passes the remote uid as both uid arguments and carries the chosen
        // gender.
        KKOpenUserInfo kkOpenUserInfo = new KKOpenUserInfo(name,kkUserInfo.getUid(),kkUserInfo.getUid(),gender);
        KKChangeName(oldUserInfo,kkOpenUserInfo);
    }

    @Override
    public String getPageChineseName() {
        return "直播用户名修改";
    }

    @OnClick({R.id.liveinfo_ll_headimg, R.id.lievinfo_ll_name, R.id.liveinfo_ll_gender})
    public void onClick(View view) {
        // Clicks come from the bound row containers; both bottom popups also hide the keyboard
        // attached to liveinfoEtName.
        switch (view.getId()) {
            case R.id.liveinfo_ll_headimg:
                mPhotoSelectDialog.showPopAtLocation(right_text1,0,0, Gravity.BOTTOM);
                SoftUtil.hideSoftKeyboard(this,liveinfoEtName);
                break;
            case R.id.lievinfo_ll_name:
                dialog.showPopAsLocation(liveinfoTvName,0,0, Gravity.CENTER);
                break;
            case R.id.liveinfo_ll_gender:
                personGenderDialog.showPopAtLocation(right_img1,0,0,Gravity.BOTTOM);
                SoftUtil.hideSoftKeyboard(this,liveinfoEtName);
                break;
        }
    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        // Only camera or gallery results are handled. The first photo is used, and the avatar is
        // shown locally and uploaded at once, apart from the save step.
        if (reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA||reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY) {
            mFirst = resultList.get(0).getPhotoPath();
            GlideUtils.disPlayLocalImage(this,mFirst,liveinfoImHeadimg,R.mipmap.default_120x120_head);
            syncUserAvatar(oldUserInfo,mFirst);
        }
    }

    /* 快看修改头像接口 */
    private void syncUserAvatar(KKOpenUserInfo userInfo,String avatarFilePath) {
        // The result is only logged, so a failed upload leaves the locally shown image in place
        // without any message.
        KKOpen.getInstance().syncUserAvatar(this, userInfo, avatarFilePath, true, new IKKOpenCallback() {
            @Override
            public void onResult(int requestCode, KKOpenRet kkOpenRet, Object data) {
                LogUtil.eLog("syncUserAvatar"+kkOpenRet.errMsg+requestCode+kkOpenRet.errorCode);
            }
        });
    }

    /** 快看修改昵称接口
     错误代码:
     0 - 操作成功
     20000004 - 用户名不合法
     20000005 - 用户名重复
     */
    private void KKChangeName(KKOpenUserInfo userInfo,KKOpenUserInfo updateInfo) {
        LogUtil.eLog("userInfo: "+userInfo.mUserName+userInfo.mSex);
        LogUtil.eLog("updateInfo: "+updateInfo.mUserName+updateInfo.mSex);
        // Every outcome first dismisses the loading dialog. Only code 0 saves and finishes; any
        // other code leaves the screen open for another try.
        KKOpen.getInstance().syncUserInfo(this, userInfo, updateInfo, new IKKOpenCallback() {
            @Override
            public void onResult(int requestCode, KKOpenRet kkOpenRet, Object data) {
                mLoadingDialog.dismiss();
                LogUtil.eLog("kkOpenRet"+kkOpenRet.errorCode+kkOpenRet.errMsg);
                if (kkOpenRet.errorCode == 0) {
                    /* 保存直播用户信息并关闭页面 */
                    UserInfoManager.saveLiveInfo(LiveUserActivity.this,saveliveUserBean);
                    LiveUserActivity.this.finish();
                } else if (kkOpenRet.errorCode == 20000005){
                    Toast.makeText(LiveUserActivity.this,"用户名重复",Toast.LENGTH_SHORT).show();
                }else if (kkOpenRet.errorCode == 20000004){
                    Toast.makeText(LiveUserActivity.this,kkOpenRet.errMsg,Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(LiveUserActivity.this,"修改失败",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*快看获取用户信息*/
    private void KKGetUserInfo(KKOpenUserInfo openUserInfo){

        KKOpen.getInstance().getUserInfo(openUserInfo, new IKKOpenCallback() {
            @Override
            public void onResult(int requestCode, KKOpenRet kkOpenRet, Object data) {
                LogUtil.eLog("KK_GetUserInfo"+kkOpenRet.errorCode+kkOpenRet.errMsg);
                // Any other code leaves kkUserInfo unset and reports the failure.
                if(kkOpenRet.errorCode == 0) {
                    mLoadingDialog.dismiss();
                    LogUtil.eLog("userInfo"+data);
                    Gson gson = new Gson();
                    // data is turned into a string and parsed as JSON into KKUserInfo.
                    kkUserInfo = gson.fromJson(String.valueOf(data),KKUserInfo.class);
                    LogUtil.eLog("kkUserInfo"+String.valueOf(kkUserInfo));
                    // The views are filled only after parsing, so they show the remote profile and
                    // not the local user.
                    initUser_V2();
                } else {
                    mLoadingDialog.dismiss();
                    Toast.makeText(LiveUserActivity.this,"获取用户信息失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initUser_V2(){
        liveinfoTvName.setText(kkUserInfo.getNickName());
        // Uses the same code mapping as initView, now applied to the remote gender, and replaces
        // the value taken from the local user.
        if (kkUserInfo.getGender() == 1){
            liveinfoTvGender.setText("男");
            gender = 1;
        }else if (kkUserInfo.getGender() == 0){
            liveinfoTvGender.setText("女");
            gender = 0;
        }else {
            liveinfoTvGender.setText("保密");
            gender = 2;
        }
        GlideUtils.disPlayCircleImage(kkUserInfo.getAvatarUrl(),liveinfoImHeadimg,this);
        // Sex is fixed at 0 here and does not follow the remote gender.
        oldUserInfo = new KKOpenUserInfo(kkUserInfo.getNickName(), kkUserInfo.getUid(), kkUserInfo.getUid(),0);
    }
}
