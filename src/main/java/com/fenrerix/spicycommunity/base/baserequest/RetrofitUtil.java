/*
 * Builds the multipart parts for an upload: plain fields first, then one file part for each file
 * that exists, in the maps' own iteration order.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit 上传的表单构造
 */
public class RetrofitUtil {

    /**
     * @param fileMap 表单字段名 -> 本地文件路径，不存在的文件跳过
     * @param params  普通表单字段
     * @return multipart 的各个部分
     */
    public static List<MultipartBody.Part> upLoadFile(Map<String, String> fileMap, Map<String, String> params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped.
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        if (fileMap != null) {
            for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                File file = new File(entry.getValue());
                // Missing files are skipped without notice, so the result can hold fewer file
                // parts than fileMap has entries.
                if (file.exists()) {
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), body));
                }
            }
        }
        return parts;
    }
}
