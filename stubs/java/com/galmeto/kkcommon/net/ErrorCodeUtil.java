// Stand-in for the KK live SDK error texts (SDK not available): the code in a plain message.
package com.galmeto.kkcommon.net;

public class ErrorCodeUtil {
    public static String getErrorMessage(int code) {
        return code == -1 ? "网络连接失败" : "操作失败(" + code + ")";
    }
}
