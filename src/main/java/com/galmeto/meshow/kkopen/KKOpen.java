/*
 * Singleton bridge through which a host app drives the client. Each public call goes through
 * commonImplement, which allows one call in flight, stores its id, user, parameter and callback in
 * fields, and starts login. Guest-id, login and registration replies arrive in onMsg and step
 * through login, registe and loginOrRegisteSuccess. That last step either finishes the call at
 * once or sends a request whose reply onMsg turns into a result. endProcess clears the busy flag
 * and reports back; init must precede any call, and onMsg also forwards pay, share and room
 * messages to the registered IKKOpenFuncCallback.
 */
package com.galmeto.meshow.kkopen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galmeto.kkcommon.AppSetting;
import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageDispatcher;
import com.galmeto.kkcommon.network.upload.UploadCancelManager;
import com.galmeto.kkcommon.network.upload.UploadTask;
import com.galmeto.kkcommon.network.upload.UploadTaskManager;
import com.galmeto.kkcommon.struct.ClientInfo;
import com.galmeto.kkcommon.struct.LoginInfo;
import com.galmeto.kkcommon.struct.ShareInfo;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.kkcommon.util.LogUtil;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.meshow.FansOrFollows;
import com.galmeto.meshow.MeshowContext;
import com.galmeto.meshow.MeshowSetting;
import com.galmeto.meshow.R;
import com.galmeto.meshow.push.apply.LiveApplyManager;
import com.galmeto.meshow.room.net.MeshowRequestManager;
import com.galmeto.meshow.room.util.RoomNavigator;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KKOpen 外部接口类 <br>
 */
public class KKOpen implements MessageDispatcher.MessageListener {
    private static final String TAG = KKOpen.class.getSimpleName();
    public static final int OPEN_PLATFORM_OPERATE = 40;
    public static final int OPEN_PLATFORM_PAYMENT = 47;
    public static final int FUNC_OPEN_ROOM = 1;
    public static final int FUNC_START_LIVE = 2;
    public static final int FUNC_GET_ORDER_ID = 3;
    public static final int FUNC_REFRESH_MONEY = 4;
    public static final int FUNC_GET_USERINFO = 5;
    public static final int FUNC_SYNC_USERINFO = 6;
    public static final int FUNC_OPEN_FOLLOW = 7;
    public static final int FUNC_FILL_MONEY = 8;
    public static final int FUNC_SYNC_AVATAR = 9;
    public static final int FUNC_UPLOAT_POSTER = 10; // 上传直播间海报

    /**
     * User of the call in flight; its mUid drives every openPlatformLogin, including the retries
     * started from onMsg.
     */
    private KKOpenUserInfo mUserInfo;
    // -- 当前调用 --
    private IKKOpenCallback mIkkOpenCallback;
    /**
     * Kept across calls: commonImplement overwrites it only when given a non-null context, so
     * getOrderId, refreshMoney and getUserInfo, which pass null, reuse the last one.
     */
    private Context mContext;
    /**
     * Id of the call in flight; it picks the branch in loginOrRegisteSuccess and is passed back by
     * endProcess.
     */
    private int funcId;
    /**
     * Per-call parameter whose type follows funcId: KKOpenRoomInfo for opening a room, Integer for
     * an order id, KKOpenUserInfo for a profile sync, a path String for uploads, otherwise null.
     */
    private Object mFuncParam1;
    /**
     * Busy flag, set by commonImplement and cleared by endProcess, unInit or the timer posted in
     * setApiCalling.
     */
    private boolean isApiCalling;
    private static KKOpen instance;
    private IKKOpenFuncCallback mIKKOpenFuncCallback;
    /**
     * Registration handle from MessageDispatcher; non-null means init has run, and commonImplement
     * and onMsg do nothing while it is null.
     */
    private String msgCallBack;
    /**
     * Holds the nickname and sex sent by a profile update, so the reply handler can copy them into
     * MeshowSetting.
     */
    private UserProfile userProfile;
    private Handler mHandler;
    /**
     * Created by the upload entry points only when asked for; endProcess and the upload reply drop
     * it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 获取KKOpen 的实例 <br>
     *
     * @return KKOpen
     */
    public static KKOpen getInstance() {
        // Lazily creates the single shared instance; the second null check inside the lock stops
        // two threads from each creating one.
        if (instance == null) {
            synchronized (KKOpen.class) {
                if (instance == null) {
                    instance = new KKOpen();
                }
            }
        }
        return instance;
    }

    /**
     * 向KKOpen 注册APP 实现的接口 <br>
     *
     * @param callback kk开放平台操作接口
     */
    public void registerApp(IKKOpenFuncCallback callback, String appKey) {
        // Stores the host callback that onMsg uses for forwarded pay, share and room messages.
        mIKKOpenFuncCallback = callback;
    }

    /**
     * 启动KKOpen服务并进行一些初始化工作 <br>
     *
     * @param ctx 上下文
     */
    public void init(Context ctx) {
        Log.i(TAG, "170919,init:" + (ctx != null) + " :" + (msgCallBack == null));
        // Setup runs only while msgCallBack is null, so repeated calls before unInit do nothing.
        // new Handler() binds to the calling thread's Looper, which also runs the busy-flag timer.
        if (msgCallBack == null) {
            if (msgCallBack == null) {
                msgCallBack = MessageDispatcher.getInstance().register(this);
            }
            mHandler = new Handler();
            userProfile = new UserProfile();
            isApiCalling = false;
            MeshowContext.init(ctx);
        }
    }

    /**
     * 释放KKOpen服务相关资源 <br>
     */
    public void unInit() {
        Log.i(TAG, "unInit:" + (msgCallBack != null));
        // Does nothing unless init ran. It removes the pending busy timer, unregisters from
        // MessageDispatcher and drops the callbacks, context and profile, so a call in flight
        // never reports back; init may run again afterwards.
        if (msgCallBack != null) {
            mContext = null;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            isApiCalling = false;
            if (msgCallBack != null) {
                MessageDispatcher.getInstance().unregister(msgCallBack);
                msgCallBack = null;
            }
            userProfile = null;
            mIKKOpenFuncCallback = null;
            mIkkOpenCallback = null;
            MeshowContext.release();
        }
    }

    /**
     * 一、进入指定房间 <br>
     */
    public void openRoom(Context ctx, KKOpenUserInfo userInfo, KKOpenRoomInfo roomInfo, IKKOpenCallback cb) {
        // A null roomInfo is refused up front with 80000001; loginOrRegisteSuccess later reads its
        // fields without a null check.
        if (roomInfo == null) {
            if (cb != null) {
                cb.onResult(funcId, new KKOpenRet(80000001, "Invalid param"), null);
            }
        } else {
            commonImplement(FUNC_OPEN_ROOM, ctx, userInfo, roomInfo, cb);
        }
    }

    /**
     * 二、 获取订单号，orderId 通过IKKOpenCallback 获取
     */
    public void getOrderId(KKOpenUserInfo userInfo, int consumePoint,
                           IKKOpenCallback cb) {
        // consumePoint is boxed to Integer here and unboxed in loginOrRegisteSuccess for the
        // order-id request; the reply comes back through onMsg.
        commonImplement(FUNC_GET_ORDER_ID, null, userInfo, consumePoint, cb);
    }

    /**
     * 三、刷新用户余额 <br>
     */
    public void refreshMoney(KKOpenUserInfo userInfo, IKKOpenCallback cb) {
        commonImplement(FUNC_REFRESH_MONEY, null, userInfo, null, cb);
    }

    /**
     * 四、查询用户信息，kk的userId ，余额等，通过IKKOpenCallback 获取 <br>
     */
    public void getUserInfo(KKOpenUserInfo userInfo, IKKOpenCallback cb) {
        Log.i(TAG, "getUserInfo");
        commonImplement(FUNC_GET_USERINFO, null, userInfo, null, cb);
    }

    /**
     * 五、开始直播 <br>
     */
    public void startLive(Context ctx, KKOpenUserInfo userInfo, IKKOpenCallback cb) {
        commonImplement(FUNC_START_LIVE, ctx, userInfo, null, cb);
    }

    /**
     * 六、打开关注列表 <br>
     */
    public void openFollows(Context ctx, KKOpenUserInfo userInfo, IKKOpenCallback cb) {
        commonImplement(FUNC_OPEN_FOLLOW, ctx, userInfo, null, cb);
    }

    /**
     * 七、用户信息同步 <br>
     */
    public void syncUserInfo(Context ctx, KKOpenUserInfo userInfo, KKOpenUserInfo ownerInfo, IKKOpenCallback cb) {
        // ownerInfo carries the new nickname and sex; userInfo only identifies who logs in.
        commonImplement(FUNC_SYNC_USERINFO, ctx, userInfo, ownerInfo, cb);
    }

    /**
     * 九、头像修改接口 参数pathOfSource 为要上传的图片路径 <br>
     */
    public void syncUserAvatar(Context ctx, KKOpenUserInfo userInfo, String pathOfSource, boolean showProgressDialog, IKKOpenCallback cb) {
        // The dialog is created before commonImplement, because the upload can start inside it.
        // It is dropped again when commonImplement did not keep the call running.
        if (!isApiCalling && showProgressDialog) {
            mProgressDialog = new ProgressDialog(ctx);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        commonImplement(FUNC_SYNC_AVATAR, ctx, userInfo, pathOfSource, cb);
        if (!isApiCalling) {
            mProgressDialog = null;
        }
    }

    /**
     * 十、直播间poster图片上传接口。代码和FUNC_SYNC_AVATAR完全重用
     */
    public void uploadPoster(Context ctx, KKOpenUserInfo userInfo, String pathOfSource, boolean showProgressDialog, IKKOpenCallback cb) {
        // Same flow as syncUserAvatar but with upload type 1; here the dialog is made after
        // commonImplement returns, and only if the call is still running.
        commonImplement(FUNC_UPLOAT_POSTER, ctx, userInfo, pathOfSource, cb);
        if (isApiCalling && showProgressDialog) {
            mProgressDialog = new ProgressDialog(ctx);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
    }

    /**
     * @param op   请求对应的操作ID, 常量声明在 KKOpen 中 <br>
     * @param ctx  上下文信息 <br>
     * @param u    当前操作用户的信息 <br>
     * @param p    附加参数，不同操作有不同的意义 <br>
     * @param cb   回调对象 <br>
     */
    private void commonImplement(int op, Context ctx, KKOpenUserInfo u,
                                 Object p, IKKOpenCallback cb) {
        // Before init or after unInit nothing happens and cb is not called. While a call is in
        // flight, a second call gets 80000003, and a null user gets 80000001; neither touches the
        // stored state. Otherwise the busy flag is set before the fields are overwritten and login
        // starts.
        if (msgCallBack != null) {
            if (isApiCalling) {
                if (cb != null) {
                    cb.onResult(op, new KKOpenRet(80000003, "Api call frequency"), null);
                }
            } else {
                if (u == null) {
                    if (cb != null) {
                        cb.onResult(op, new KKOpenRet(80000001, "Invalid param"), null);
                    }
                } else {
                    setApiCalling(true);
                    if (ctx != null) {
                        mContext = ctx;
                    }
                    mIkkOpenCallback = cb;
                    funcId = op;
                    mUserInfo = u;
                    mFuncParam1 = p;
                    login();
                }
            }
        }
    }

    /**
     * true posts a timer that clears the flag after an hour, in case a call never reports back; a
     * call that ends clears it through endProcess. false removes every pending callback and
     * message on mHandler, not only that timer.
     */
    private void setApiCalling(boolean isRunning) {
        if (isRunning) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isApiCalling = false;
                }
            }, 60 * 60 * 1000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
        isApiCalling = isRunning;
    }

    /**
     * Three paths. With no userId yet, it asks for a guest id, whose reply leads through guest
     * login to openPlatformLogin. A stored open uid and token matching mUid go straight to
     * loginOrRegisteSuccess. Any other case logs in through openPlatformLogin, after a logout when
     * a different open uid is stored.
     */
    private void login() {
        if (MeshowSetting.getInstance().getUserId() <= 0) {
            MeshowRequestManager.getInstance().requestGuestId();
        } else if (!TextUtils.isEmpty(MeshowSetting.getInstance().getOpenUid())
                && !TextUtils.isEmpty(MeshowSetting.getInstance().getToken())) {
            if (!mUserInfo.mUid.equals(MeshowSetting.getInstance().getOpenUid())) {
                // 已登录的是其他用户，先退出再登录
                MeshowSetting.getInstance().logout();
                MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
            } else {
                loginOrRegisteSuccess();
            }
        } else {
            MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
        }
    }

    private void registe() {
        // Registers the user from mUserInfo on OPEN_PLATFORM_OPERATE, with the session id as
        // token; on rc 0 the reply in onMsg continues with loginOrRegisteSuccess.
        LoginInfo loginInfo = new LoginInfo() {
            private static final long serialVersionUID = 1L;

            @Override
            public int getOpenPlatform() {
                return OPEN_PLATFORM_OPERATE;
            }
        };
        loginInfo.uid = mUserInfo.mUid;
        loginInfo.token = mUserInfo.mSessionId;
        loginInfo.name = mUserInfo.mUserName;
        MeshowRequestManager.getInstance().register(loginInfo);
    }

    private void endProcess(KKOpenRet ret, Object result) {
        // Drops the dialog reference and clears the busy flag before reporting, so the next call
        // is accepted even from inside the callback.
        mProgressDialog = null;
        setApiCalling(false);
        if (mIkkOpenCallback != null) {
            mIkkOpenCallback.onResult(funcId, ret, result);
        }
    }

    private void loginOrRegisteSuccess() {
        // Runs once the user is logged in; client info is sent first if MeshowSetting has none.
        // Open room, start live, open follows, fill money and get user info end the call here.
        // Order id, money refresh, a changed profile and uploads send a request and leave the call
        // running until onMsg gets the reply.
        if (!MeshowSetting.getInstance().hasClientInfo()) {
            MeshowRequestManager.getInstance().sendClientInfo(new ClientInfo(AppSetting.getEnvFlag()));
        }
        switch (funcId) {
            case FUNC_OPEN_ROOM:
                try {
                    Intent it = ToastUtil.getRoomIntent(mContext,
                            Long.valueOf(((KKOpenRoomInfo) mFuncParam1).mRoomId),
                            Long.valueOf(((KKOpenRoomInfo) mFuncParam1).mRoomId),
                            ((KKOpenRoomInfo) mFuncParam1).mRoomSource,
                            ((KKOpenRoomInfo) mFuncParam1).mStreamType,
                            null);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(it);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                endProcess(new KKOpenRet(0, null), null);
                break;
            case FUNC_START_LIVE:
                LiveApplyManager.getInstance().checkAndStartLive(mContext, new LiveApplyManager.Callback() {
                    @Override
                    public void gotoLive() {
                        RoomNavigator.startLiveRoom(mContext);
                    }
                }, false);
                // The call ends as soon as checkAndStartLive returns, without waiting for
                // gotoLive.
                endProcess(new KKOpenRet(0, null), null);
                break;
            case FUNC_GET_ORDER_ID:
                MeshowRequestManager.getInstance().getOrderId(((Integer) mFuncParam1).intValue());
                break;
            case FUNC_REFRESH_MONEY:
                MeshowRequestManager.getInstance().refreshMoney(0L);
                break;
            case FUNC_GET_USERINFO: {
                // Answered from stored settings with no request; a balance of 1500 goes out as the
                // string "1500", while userId stays a number. A JSONException is only logged, so
                // later keys may be missing.
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", MeshowSetting.getInstance().getUserId());
                    object.put("avatarUrl", MeshowSetting.getInstance().getAvatarUrl());
                    object.put("currentMoney", String.valueOf(MeshowSetting.getInstance().getMoney()));
                    object.put("nickName", MeshowSetting.getInstance().getNickName());
                    object.put("gender", MeshowSetting.getInstance().getGender());
                    object.put("uid", MeshowSetting.getInstance().getOpenUid());
                    object.put("richLv", MeshowSetting.getInstance().getRichLevel());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                endProcess(new KKOpenRet(0, null), object.toString());
                break;
            }
            case FUNC_SYNC_USERINFO: {
                KKOpenUserInfo newInfo = (KKOpenUserInfo) mFuncParam1;
                // Nothing is sent when both nickname and gender already match; code 0 with "Same
                // userInfo" ends the call.
                if (TextUtils.equals(MeshowSetting.getInstance().getNickName(), newInfo.mUserName)
                        && MeshowSetting.getInstance().getGender() == newInfo.mSex) {
                    endProcess(new KKOpenRet(0, "Same userInfo"), null);
                    break;
                }
                // The nickname check runs only when the name changes, so a gender-only change
                // skips it; a non-null error ends the call with 20000004.
                if (!TextUtils.equals(MeshowSetting.getInstance().getNickName(), newInfo.mUserName)) {
                    String error = ToastUtil.checkNickName(mContext, newInfo.mUserName);
                    if (error != null) {
                        endProcess(new KKOpenRet(20000004, error), null);
                        break;
                    }
                }
                // The values are staged in userProfile; on success the update reply in onMsg
                // copies them into MeshowSetting.
                userProfile.setNickName(newInfo.mUserName);
                userProfile.setSex(newInfo.mSex);
                MeshowRequestManager.getInstance().updateUserProfile(userProfile);
                break;
            }
            case FUNC_OPEN_FOLLOW: {
                Intent it = new Intent(mContext, FansOrFollows.class);
                it.putExtra("functionTag", 10003003);
                it.putExtra("userid", MeshowSetting.getInstance().getUserId());
                it.putExtra("count", MeshowSetting.getInstance().getFollowCount());
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
                endProcess(new KKOpenRet(0, null), null);
                break;
            }
            case FUNC_FILL_MONEY:
                ToastUtil.openFillMoney(mContext);
                endProcess(new KKOpenRet(0, null), null);
                break;
            case FUNC_SYNC_AVATAR:
            case FUNC_UPLOAT_POSTER:
                // Network type 0 ends the call with 80000004 before the path is checked.
                if (ToastUtil.getNetworkType(mContext) == 0) {
                    endProcess(new KKOpenRet(80000004, null), null);
                    break;
                }
                // An empty path ends the call with -1 and a missing file with 20000001; otherwise
                // the task is queued and the call stays running until the upload reply.
                if (!TextUtils.isEmpty((String) mFuncParam1)) {
                    if (new File((String) mFuncParam1).exists()) {
                        // Upload type 1 for a poster and 0 for an avatar; the upload reply carries
                        // the type back as its int param.
                        final UploadTask task = new UploadTask((String) mFuncParam1, funcId == FUNC_UPLOAT_POSTER ? 1 : 0);
                        // The dialog exists only if the caller asked for one; cancelling it
                        // cancels the task and ends the call with 80000007.
                        if (mProgressDialog != null) {
                            mProgressDialog.setMessage(mContext.getResources().getString(R.string.kk_uploading));
                            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    LogUtil.debug(TAG, " ==>ProgressDialog onCancel");
                                    UploadCancelManager.getInstance().cancel(task);
                                    endProcess(new KKOpenRet(80000007, "user cancel"), null);
                                }
                            });
                            task.setContext(mContext);
                            task.setProgressDialog(mProgressDialog);
                            mProgressDialog.show();
                        }
                        UploadTaskManager.getInstance().addTask(task);
                        break;
                    }
                    endProcess(new KKOpenRet(20000001, "file not exist"), null);
                    break;
                }
                endProcess(new KKOpenRet(-1, "avatar path is null"), null);
                break;
            default:
                break;
        }
    }

    private boolean hanldeTokenInvalid(int rc) {
        LogUtil.debug(TAG, "hanldeTokenInvalid=" + rc);
        boolean handled;
        // Codes 30001005 and 30001007 start a fresh openPlatformLogin and return true. The call
        // stays running, and the login reply reruns loginOrRegisteSuccess for the same funcId, so
        // the request is sent again. Any other code returns false.
        if (rc != 30001005 && rc != 30001007) {
            handled = false;
        } else {
            // token 失效，重新登录
            MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onMsg(AppMessage msg) {
        // Ignored before init and after unInit. Every case except 5001 drives the call in flight;
        // 5001 forwards to the host callback and leaves the busy flag alone.
        if (msgCallBack != null) {
            switch (msg.getMsgType()) {
                case 206: {
                    // The dialog is closed on every upload reply, success or failure.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                    int rc = msg.getRc();
                    if (rc == 0) {
                        LogUtil.debug(TAG, "upload success-");
                        UploadResult result = (UploadResult) msg.getObject();
                        if (result == null) {
                            LogUtil.error(TAG, "no uploadtask data");
                            endProcess(new KKOpenRet(20000002, "return data is null"), null);
                            break;
                        }
                        LogUtil.debug(TAG, "uploadtask.getUploadType()=" + msg.getIntParam());
                        // Only type 0 stores the new avatar URL. Either type ends the call here.
                        if (msg.getIntParam() == 0) {
                            LogUtil.info(TAG, "upload avatar success");
                            MeshowSetting.getInstance().setAvatarUrl(result.url);
                        }
                        endProcess(new KKOpenRet(0, null), null);
                        break;
                    }
                    endProcess(new KKOpenRet(rc, 20000002), null);
                    break;
                }
                case 5001:
                    // Dispatches on the int param: 1 is pay with a Context, 2 is room mode with an
                    // Integer, 3 is share wrapped in KKOpenShareInfo, and 4 is room notify with a
                    // String. Each is dropped when no host callback is registered.
                    switch (msg.getIntParam()) {
                        case 1:
                            if (mIKKOpenFuncCallback != null) {
                                mIKKOpenFuncCallback.payImplement((Context) msg.getObject());
                            }
                            break;
                        case 2:
                            if (mIKKOpenFuncCallback != null) {
                                mIKKOpenFuncCallback.roomModeChanged((Integer) msg.getObject());
                            }
                            break;
                        case 3:
                            if (mIKKOpenFuncCallback != null) {
                                mIKKOpenFuncCallback.shareImplement(new KKOpenShareInfo((ShareInfo) msg.getObject()));
                            }
                            break;
                        case 4:
                            if (mIKKOpenFuncCallback != null) {
                                mIKKOpenFuncCallback.gotoRoomNotify((String) msg.getObject());
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 10001006: {
                    int rc = msg.getRc();
                    LogUtil.debug(TAG, "registe rc:" + rc);
                    if (rc == 0) {
                        LogUtil.info(TAG, "registe ok");
                        loginOrRegisteSuccess();
                        break;
                    }
                    endProcess(new KKOpenRet(rc, 10000001), null);
                    break;
                }
                case 10001013: {
                    int rc = msg.getRc();
                    LogUtil.debug(TAG, "login:" + rc);
                    if (rc == 0) {
                        loginOrRegisteSuccess();
                        break;
                    }
                    // rc 1070103 is answered by registering through registe instead of ending the
                    // call; any other non-zero rc ends it.
                    if (rc == 1070103) {
                        LogUtil.debug(TAG, "to register");
                        registe();
                        break;
                    }
                    endProcess(new KKOpenRet(rc, 10000002), null);
                    break;
                }
                case 10005002: {
                    int rc = msg.getRc();
                    // A token error retries login. Otherwise rc 0 copies the staged name and sex
                    // into MeshowSetting, and the call ends with rc either way.
                    if (!hanldeTokenInvalid(rc)) {
                        if (rc == 0) {
                            MeshowSetting.getInstance().setNickName(userProfile.getNickName());
                            MeshowSetting.getInstance().setGender(userProfile.getSex());
                        }
                        endProcess(new KKOpenRet(rc, 20000003), null);
                    }
                    break;
                }
                case 10005030: {
                    int rc = msg.getRc();
                    if (!hanldeTokenInvalid(rc)) {
                        // On rc 0 the new balance arrives as a string; if it fails to parse, the
                        // call still ends with the same result and the stored balance keeps its
                        // old value.
                        if (rc == 0) {
                            try {
                                MeshowSetting.getInstance().setMoney(Long.valueOf(msg.getStrParam()).longValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                                endProcess(new KKOpenRet(rc, 0), null);
                                break;
                            }
                        }
                        endProcess(new KKOpenRet(rc, 0), null);
                    }
                    break;
                }
                case 10005901: {
                    int rc = msg.getRc();
                    if (!hanldeTokenInvalid(rc)) {
                        // The string param is passed as the result only when rc is 0.
                        endProcess(new KKOpenRet(rc, 0), rc == 0 ? msg.getStrParam() : null);
                    }
                    break;
                }
                case 10007006:
                    LogUtil.debug(TAG, "GuestLogin rc=" + msg.getRc());
                    // Whatever the rc of this reply, login continues through openPlatformLogin.
                    MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                    break;
                case 40000016: {
                    LogUtil.debug(TAG, "guest:" + msg.getRc() + " :" + msg.getStrParam());
                    if (msg.getRc() == 0) {
                        // A positive id is stored as userId and guest login follows; a zero or
                        // negative id, or a non-zero rc, goes straight to openPlatformLogin.
                        long userId = Long.parseLong(msg.getStrParam());
                        if (userId > 0) {
                            LogUtil.debug(TAG, "get userId =" + userId);
                            MeshowSetting.getInstance().setUserId(userId);
                            LogUtil.debug(TAG, "GuestLogin (AainActivity)");
                            MeshowRequestManager.getInstance().guestLogin();
                            break;
                        }
                        MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                        LogUtil.error(TAG, "get userId error=" + userId);
                        break;
                    }
                    MeshowRequestManager.getInstance().openPlatformLogin(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                    LogUtil.error(TAG, "error tag=40000016,return =" + msg.getRc());
                    break;
                }
                default:
                    break;
            }
        }
    }
}
