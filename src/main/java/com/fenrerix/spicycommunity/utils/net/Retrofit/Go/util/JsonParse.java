/*
 * Builds String maps of request parameters from parallel key and value arrays.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import com.fenrerix.spicycommunity.projcode.api.ApiConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数的拼装
 */
public class JsonParse {

    /**
     * 带登录凭证的公共参数
     *
     * @param values module, oauth_token, oauth_token_secret
     */
    public static Map<String, String> getTokenCommonMap(String... values) {
        // Values are positional: passing only the module gives a one-entry map without the token
        // keys.
        return string2Map(new String[]{"module", ApiConstant.TOKEN, ApiConstant.TOKEN_SECRET}, values);
    }

    /**
     * keys 与 values 按下标一一对应，多出的一方被忽略
     */
    public static Map<String, String> string2Map(String[] keys, String[] values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < Math.min(keys.length, values.length); i++) {
            // A repeated key keeps the later value.
            map.put(keys[i], values[i]);
        }
        return map;
    }
}
