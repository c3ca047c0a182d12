/*
 * Decides from a MobLink scene's "code_key" parameter whether registration should go on because no
 * usable invitation code came with the link.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.moblink.Scene;

public class MobLinkUtil {

    /**
     * 返回true 则继续进行注册
     *
     * @param scene
     * @return
     */
    public static boolean handleHasPhoneParam(Activity activity, Scene scene) {
        // Returns true only when the key is present and its trimmed value is empty or "0". A
        // missing scene, params or key returns false, and a null value becomes the text "null",
        // which also returns false.
        boolean isHandleRegiste = false;
        if(scene != null && scene.params != null && scene.params.containsKey("code_key")) {
            String codeKey = String.valueOf(scene.params.get("code_key")).trim();
            if(TextUtils.isEmpty(codeKey) || "0".equals(codeKey)){
                //mobLink 没有带来有效的邀请码
                isHandleRegiste = true;
            }
        }
        return isHandleRegiste;
    }

}
