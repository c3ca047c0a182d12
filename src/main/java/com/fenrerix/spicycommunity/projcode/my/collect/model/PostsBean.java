package com.fenrerix.spicycommunity.projcode.my.collect.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 收藏的帖子的返回
 */
public class PostsBean extends Bean {
}
