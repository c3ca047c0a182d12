/*
 * Passes both pause flags unchanged to the GalleryFinal base constructor and adds nothing more
 * here.
 */
package com.fenrerix.spicycommunity.projcode.img.galleryfinal;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * GalleryFinal 列表滚动时暂停 Glide 加载的设置
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
