// Stand-in for the KK live SDK account requests (SDK not available): each call goes to the SDK's
// server over HTTP and its reply comes back as a message through MessageDispatcher.
package com.galmeto.meshow.room.net;

import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageDispatcher;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.struct.ClientInfo;
import com.galmeto.kkcommon.struct.LoginInfo;
import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

public class MeshowRequestManager {
    private static final MeshowRequestManager INSTANCE = new MeshowRequestManager();

    public static MeshowRequestManager getInstance() {
        return INSTANCE;
    }


    /** 发请求，应答以 msgType 的消息送回；reply 处理应答并给出字符串参数 */
    private static HttpTask call(final int msgType, String path, final Reply reply) {
        return new HttpTask(path) {
            @Override
            protected void onResult(JSONObject json) {
                int rc = json.optInt("rc", -1);
                String str = reply == null ? null : reply.handle(rc, json);
                MessageDispatcher.getInstance().dispatch(new AppMessage(msgType, rc, 0, str, null));
            }
        };
    }

    private interface Reply {
        String handle(int rc, JSONObject json);
    }

    private static HttpTask session(HttpTask task) {
        MeshowSetting s = MeshowSetting.getInstance();
        return task.param("userId", s.getUserId()).param("token", s.getToken());
    }

    /** 登录或注册的应答里带着账号资料 */
    private static final Reply LOGIN = new Reply() {
        @Override
        public String handle(int rc, JSONObject json) {
            if (rc == 0) {
                MeshowSetting s = MeshowSetting.getInstance();
                s.setUserId(json.optLong("userId"));
                s.setLogin(json.optString("uid"), json.optString("token"));
                s.setNickName(json.optString("nickName"));
                s.setGender(json.optInt("gender"));
                s.setAvatarUrl(json.optString("avatarUrl", null));
                s.setMoney(json.optLong("money"));
                s.setRichLevel(json.optInt("richLevel"));
                s.setFollowCount(json.optInt("followCount"));
            }
            return null;
        }
    };

    public void requestGuestId() {
        call(40000016, "/kkopen/guestId", new Reply() {
            @Override
            public String handle(int rc, JSONObject json) {
                return json.optString("userId");
            }
        }).execute();
    }

    public void guestLogin() {
        call(10007006, "/kkopen/guestLogin", null)
                .param("userId", MeshowSetting.getInstance().getUserId()).execute();
    }

    public void openPlatformLogin(int platform, String uid) {
        call(10001013, "/kkopen/login", LOGIN).param("platform", platform).param("uid", uid).execute();
    }

    public void register(LoginInfo info) {
        call(10001006, "/kkopen/register", LOGIN).param("platform", info.getOpenPlatform())
                .param("uid", info.uid).param("token", info.token).param("name", info.name).execute();
    }

    public void sendClientInfo(ClientInfo info) {
        new HttpTask("/kkopen/clientInfo") {
            @Override
            protected void onResult(JSONObject json) {
                MeshowSetting.getInstance().setClientInfo(json.optInt("rc", -1) == 0);
            }
        }.param("userId", MeshowSetting.getInstance().getUserId()).param("env", info.envFlag).execute();
    }

    public void getOrderId(int amount) {
        session(call(10005901, "/kkopen/orderId", new Reply() {
            @Override
            public String handle(int rc, JSONObject json) {
                return json.optString("orderId", null);
            }
        })).param("amount", amount).execute();
    }

    public void refreshMoney(long userId) {
        session(call(10005030, "/kkopen/money", new Reply() {
            @Override
            public String handle(int rc, JSONObject json) {
                return json.has("money") ? String.valueOf(json.optLong("money")) : null;
            }
        })).execute();
    }

    public void updateUserProfile(UserProfile profile) {
        session(call(10005002, "/kkopen/profile", null))
                .param("nickName", profile.getNickName()).param("gender", profile.getSex()).execute();
    }
}
