// Stand-in for the KK live SDK request factory of the phone-code screens (SDK not available): each
// request asks the server and reports its reply as a message.
package com.galmeto.meshow.room.request;

import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageDispatcher;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.meshow.MeshowSetting;

import org.json.JSONObject;

public class RequestFactory {
    private static final RequestFactory INSTANCE = new RequestFactory();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    /** 应答以 msgType 的消息送回，内容为手机号 */
    private static HttpTask task(final int msgType, String path, final String phone) {
        return new HttpTask(path) {
            @Override
            protected void onResult(JSONObject json) {
                MessageDispatcher.getInstance().dispatch(new AppMessage(msgType, json.optInt("rc", -1), 0, phone, null));
            }
        }.param("userId", MeshowSetting.getInstance().getUserId()).param("phone", phone);
    }

    public HttpTask sendVerifyCode(String phone, int type) {
        return task(10001022, "/kkopen/sendVerifyCode", phone).param("type", type);
    }

    public HttpTask checkForgetPwdCode(String phone, String code) {
        return task(40000010, "/kkopen/checkVerifyCode", phone).param("code", code).param("type", 2);
    }

    public HttpTask checkIdentifyPhoneCode(String phone, String code) {
        return task(40000019, "/kkopen/checkVerifyCode", phone).param("code", code).param("type", 20);
    }

    public HttpTask checkBindPhoneCode(String phone, String code, long roomId) {
        return task(10001018, "/kkopen/checkVerifyCode", phone).param("code", code).param("type", 4)
                .param("roomId", roomId);
    }
}
