/*
 * Holds shared string and int constants as interface fields, which Java makes implicitly public,
 * static and final, so callers read them as ApiConstant.NAME or through the nested Action,
 * Controller and Id groups. Several values repeat across groups: ID_CHANNEL equals Id.CHANNEL,
 * MODULE equals Controller.CONTROLLER, and ACTION and ID reappear as Action.ACTION and Id.ID.
 * Changing one copy leaves the other as it was, so code reading the two copies can drift apart.
 */
package com.fenrerix.spicycommunity.projcode.api;

public interface ApiConstant {

    /**
     * The explicit public static modifiers here and on PAGE_SIZE add nothing, because every field
     * declared in an interface already has them.
     */
    public static String ID_CHANNEL = "hocks:mobile_index";
    String PHONE_LOGIN = "phonelogin";
    String LOGIN_SUBMIT = "loginsubmit";
    String PHONE_REG = "phonereg";
    String USER_NAME = "pwuser";
    String PASS_WORD = "pwpwd";
    String ADDSUBMIT = "addsubmit";
    String MOD = "mod";
    String LOGIN = "login";
    String VERSION = "version";
    String FROM_NEW_APP = "from_newapp";
    String ACTION = "action";
    String ID = "id";
    String UID = "uid";
    String NOTE = "note";
    String INAJAX = "inajax";
    String HEXTIME = "hextime";
    String EMAIL = "email";
    String PHONE = "phone";
    String SEND_SMS = "sendsms";
    String TOKEN = "oauth_token";
    String TOKEN_SECRET = "oauth_token_secret";
    String OP = "op";
    String MODULE = "controller";
    String ACT = "act";
    String GID = "gid";
    String ACCESS_TOKEN = "access_token";
    String EXPIRES_IN = "expires_in";
    String REMIND_IN = "remind_in";
    String OPEN_ID = "openid";
    String AUTH = "AUTH";
    String APP = "app";
    String SERVICE = "service";
    String MALA = "mala";
    String MALA_TOKEN = "malaToken";
    String QQ_BACK = "qq_connect_callback";
    String WX_BACK = "wechat_callback";
    String WB_BACK = "weibologin";
    /**
     * Zero marks success; ItemDetailPresenter compares getErrCode() with a literal 0 that holds
     * the same value instead of reading this constant.
     */
    int CODE_SUCCESS = 0;
    String PAGE = "page";
    String APPID = "appid";
    String FIND_PASSWORD = "findpassword";
    String AC = "ac";
    String NAV_BAR = "navbar";
    String OUR_TOKEN = "token";

    /**
     * Twenty; besides CODE_SUCCESS, this is the only int among the otherwise String constants.
     */
    public int PAGE_SIZE = 20;

    /**
     * Read as ApiConstant.Action.NAME; nested interfaces are implicitly static, so no enclosing
     * instance is involved.
     */
    interface Action {
        String ACTION = "action";
        String LOGIN_THIRD = "thirdLogin";
        String LOGIN = "login";
        String USER_THREAD = "userthread";
        String USER_LIKE_THREAD = "userlikethread";
        String USER_VIDEO = "uservideo";
        String GET_VERIFY_CODE = "send4loginnewapp";
        String VERIFY_CODE_LOGIN = "verifycodeLogin";
        String BIND_THIRD = "bindPlatformAccount";
        String GET_USER_INFO = "userInfo";
        String GET_FORUM_CATEGORY = "forumcategory";
        String CHANGE_PWD = "changePwd";
        String GET_FOLLOW = "getfollow";
        String THREAD_LIST = "getthreads";
        String THREAD_DIG = "pingthread";
        String TOP_THREAD = "topthread";
        String THREAD_DIG_COMMENT = "pingcomment";
        String HOT_THREAD_24 = "gethotthreads";
        String MESSAGE_COMMENT = "reply";
        String MESSAGE_LIKE = "like";
        String MESSAGE_SYSTEM = "system";
        String MESSAGE_WALLET = "wallet";
        String TYPE = "type";
        String THREAD_DIG_USER = "recommendResult";
        String REGISTER = "register";
        String GLOBAL_SITE = "globalsite";
        String GLOBAL_VIDEO_SITE = "globalvideosite";
    }

    /**
     * CONTROLLER here holds the same string as the outer MODULE constant.
     */
    interface Controller {
        String SITE = "site";
        String FORUM = "forum";
        String SETTING = "setting";
        String PUBLISH = "publish";
        String USER = "user";
        String UPLOAD = "upload";
        String CONTROLLER = "controller";
        String MEMBER = "member";
        String VIDEO = "video";
        String THREAD = "thread";
        String MESSAGE = "message";
    }

    /**
     * CHANNEL duplicates the outer ID_CHANNEL string, and ID duplicates the outer ID key.
     */
    interface Id {
        String ID = "id";
        String DEFAULT = "qianfan:index";
        String BIND_MOBILE  = "qianfan:bindmobile";
        String CHANNEL = "hocks:mobile_index";
        String FIND_PASSWORD  = "qianfan:findpwd";

    }

}
