/*
 * Carries a post being composed and can be written to a Parcel to pass it between screens. It
 * holds the title, content, board and circle ids, uploaded picture ids, image files, a video path
 * and an address. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so a new field must be added at the same position in both.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 要发表的帖子
 */
public class SendTopicBean extends Bean implements Parcelable {

    private String title;
    private String content;
    /** 板块 fid */
    private String channelId;
    /** 圈子 tagid */
    private List<String> circleID;
    /** 已上传图片的 id，逗号分隔 */
    private String picId;
    private List<ImageBean> imgFile;
    private String videoPath;
    private AddressBean addressBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getCircleID() {
        return circleID;
    }

    public void setCircleID(List<String> circleID) {
        this.circleID = circleID;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public List<ImageBean> getImgFile() {
        return imgFile;
    }

    public void setImgFile(List<ImageBean> imgFile) {
        this.imgFile = imgFile;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public SendTopicBean() {
    }

    @SuppressWarnings("unchecked")
    protected SendTopicBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        channelId = in.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so a null
        // circleID survives the round trip.
        circleID = in.createStringArrayList();
        picId = in.readString();
        // The cast is unchecked, hence the annotation. The list comes back as the ArrayList
        // written in writeToParcel.
        imgFile = (List<ImageBean>) in.readSerializable();
        videoPath = in.readString();
        addressBean = (AddressBean) in.readSerializable();
    }

    public static final Creator<SendTopicBean> CREATOR = new Creator<SendTopicBean>() {
        @Override
        public SendTopicBean createFromParcel(Parcel in) {
            return new SendTopicBean(in);
        }

        @Override
        public SendTopicBean[] newArray(int size) {
            return new SendTopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(channelId);
        dest.writeStringList(circleID);
        dest.writeString(picId);
        // writeSerializable needs a Serializable value, so the list is copied into an ArrayList,
        // and null stays null. Each ImageBean must itself be serializable or the write fails.
        dest.writeSerializable(imgFile == null ? null : new ArrayList<>(imgFile));
        dest.writeString(videoPath);
        // AddressBean goes through Java serialization rather than Parcelable, which the compiler
        // accepts only because it is Serializable.
        dest.writeSerializable(addressBean);
    }
}
