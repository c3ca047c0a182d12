/*
 * Holds the server's latest-version reply. The nested DataBean carries version and down_url, and
 * is Parcelable so it can be put into an Intent.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 最新版本信息
 */
public class AppVersionBean extends Bean {

    /**
     * Null when the reply has no data; SettingActivity treats that as already being on the newest
     * version.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String version;
        private String down_url;

        public String getVersion() {
            return version;
        }

        public String getDown_url() {
            return down_url;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. Changing one order without
         * the other would swap version and down_url.
         */
        protected DataBean(Parcel in) {
            version = in.readString();
            down_url = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(version);
            dest.writeString(down_url);
        }
    }
}
