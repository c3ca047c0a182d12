// Stand-in for the KK live SDK upload result (SDK not available).
package com.galmeto.kkcommon.struct;

public class UploadResult {
    public String url;
}
