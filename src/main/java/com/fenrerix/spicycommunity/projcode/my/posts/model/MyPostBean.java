package com.fenrerix.spicycommunity.projcode.my.posts.model;

import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

/**
 * 用户的帖子，与首页帖子字段相同
 */
public class MyPostBean extends HomeTopicBean {
}
