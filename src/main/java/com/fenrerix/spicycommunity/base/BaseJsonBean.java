/*
 * A generic reply wrapper with read-only fields; it has no setters or constructor, so the fields
 * can only be filled by reflection.
 */
package com.fenrerix.spicycommunity.base;

/**
 * 接口统一返回格式：errCode 为 0 表示成功，errMessage 为提示，data 为数据
 */
public class BaseJsonBean<T> {

    private int errCode;
    private String errMessage;
    private T data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public T getData() {
        return data;
    }
}
