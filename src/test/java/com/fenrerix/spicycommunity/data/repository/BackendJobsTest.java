package com.fenrerix.spicycommunity.data.repository;


import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 数据层的模型经 BackendRedirect 连到本机的服务器替身：登录、注册、帖子列表、回帖
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest extends JobTests {

    /** StringCallBack 的结果记成 success:/error:/failure: 开头的字符串 */
    static class Answer implements DealwithCallBack<String> {
        final List<Object> result = new ArrayList<>();

        @Override
        public void dealSuccess(Call<String> call, String messResult) {
            result.add("success:" + messResult);
        }

        @Override
        public void dealError(Call<String> call, String msg) {
            result.add("error:" + msg);
        }

        @Override
        public void dealFailure(Call<String> call, String msg) {
            result.add("failure:" + msg);
        }
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        LoginModel model = new LoginModel();
        BaseJsonBean<UserBean> wrong = first(model.clickLogin("xiaola", "wrong-password", null, null));
        assertNotEquals(0, wrong.getErrCode());

        BaseJsonBean<UserBean> right = first(model.clickLogin("xiaola", "lala2024", null, null));
        assertEquals(0, right.getErrCode());
        assertEquals("xiaola", right.getData().getUserName());
        assertNotNull(right.getData().getOauth_token());
    }

    @Test
    public void aRegisteredUserLogsInWithTheNewPassword() throws Exception {
        RegisterModel register = new RegisterModel();
        String phone = "13900001234";
        String imgCode = "abc123";
        BaseJsonBean sent = first(register.sendPhoneCode(phone, imgCode, server.captchaCode(imgCode)));
        assertEquals(0, sent.getErrCode());

        Answer answer = new Answer();
        register.submitRegister("新用户", "pass1234", phone, "000000", answer);
        String refused = awaitFirst(answer.result);
        assertTrue(refused, refused.startsWith("error:"));

        answer = new Answer();
        register.submitRegister("新用户", "pass1234", phone, server.smsCode(phone), answer);
        String registered = awaitFirst(answer.result);
        assertTrue(registered, registered.startsWith("success:"));

        BaseJsonBean<UserBean> login = first(new LoginModel().clickLogin("新用户", "pass1234", null, null));
        assertEquals(0, login.getErrCode());
    }

    @Test
    public void aReplyIsCountedInTheBoardsThreadList() throws Exception {
        signIn("admin", "admin123");

        ForumModel forum = new ForumModel();
        BaseJsonBean<HomeThreadList> before = first(forum.getPostList("0", "11"));
        HomeTopicBean thread = before.getData().getThreadlist().get(0);
        int replies = Integer.parseInt(thread.getReplies());

        SendCommentBean comment = new SendCommentBean();
        comment.setTid(thread.getTid());
        comment.setFid("11");
        comment.setContent("说得好");
        BaseJsonBean<Object> posted = first(new PublishRepository(new PublishModel()).publishComment(comment));
        assertEquals(0, posted.getErrCode());

        BaseJsonBean<HomeThreadList> after = first(forum.getPostList("0", "11"));
        for (HomeTopicBean bean : after.getData().getThreadlist()) {
            if (bean.getTid().equals(thread.getTid())) {
                assertEquals(replies + 1, Integer.parseInt(bean.getReplies()));
                return;
            }
        }
        throw new AssertionError("thread " + thread.getTid() + " not listed");
    }
}
