/*
 * Draft of a post, with setters for every field: title and content, board name and its fid, chosen
 * images and tags, the post kind, and whether the draft may be deleted. Identity rests on id
 * alone, so collections treat two drafts with the same id as one even when every other field
 * differs.
 */
package com.fenrerix.spicycommunity.projcode.my.draft.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;

import java.util.List;

/**
 * 草稿，id 相同即为同一份草稿
 */
public class DraftBean extends Bean {

    private int id;
    /** 1 为帖子草稿 */
    private int type;
    /** 0 图片帖，其他为视频帖 */
    private int post_type;
    private String title;
    private String content;
    /** 板块名 */
    private String plate;
    /**
     * Board id stored next to plate; its accessors keep the m prefix, as getmFid and setmFid.
     */
    private String mFid;
    private List<ImageBean> imageBeanList;
    private List<TagBean> tagBeanList;
    private boolean canDelete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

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

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Returns the list as stored, so changes a caller makes to it change the draft.
     */
    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    public void setImageBeanList(List<ImageBean> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    public List<TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getmFid() {
        return mFid;
    }

    public void setmFid(String mFid) {
        this.mFid = mFid;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id: a draft with id 3 equals any other DraftBean with id 3, and never
        // equals a non-DraftBean or null.
        return o instanceof DraftBean && ((DraftBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns id itself, so equal drafts always share a hash code, as equals requires.
        return id;
    }
}
