/*
 * Sets up the GalleryFinal image picker for the app. initGalleryFinal combines a theme built from
 * app color resources, a Glide-based image loader, a scroll-pause listener and the function
 * options from getConfigBuilder into one CoreConfig, then passes it to GalleryFinal.init.
 * getConfigBuilder is public and returns an unbuilt builder, so callers can start from the same
 * defaults and change single options before building their own FunctionConfig.
 */
package com.fenrerix.spicycommunity.projcode.img.galleryfinal;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.fenrerix.spicycommunity.R;

public class GalleryFinalManager {
    /**
     * 初始化
     */
    public static void initGalleryFinal(Context context) {
        ThemeConfig themeConfig = setTheme(context);
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // The default builder is built here, so the global config has rotation, crop, camera,
        // square crop, preview and edit all switched on.
        FunctionConfig functionConfig = getConfigBuilder().build();
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * 获取GalleryFinal 的功能Builder
     */
    public static FunctionConfig.Builder getConfigBuilder() {
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        functionConfigBuilder.setEnableRotate(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setCropSquare(true); //正方形裁剪
        functionConfigBuilder.setEnablePreview(true); //预览功能
        functionConfigBuilder.setEnableEdit(true);//编辑功能
        functionConfigBuilder.setEnablePreview(true);//预览大图功能
        return functionConfigBuilder;
    }

    /**
     * 设置主题
     */
    private static ThemeConfig setTheme(Context context) {
        // The main red color is used for the title bar, the normal button, the selected check and
        // the crop controls; the pressed button and the unchecked box use other color resources.
        return new ThemeConfig.Builder()
                .setTitleBarBgColor(context.getResources().getColor(R.color.main_red_color))
                .setFabNornalColor(context.getResources().getColor(R.color.main_red_color))
                .setFabPressedColor(context.getResources().getColor(R.color.subscribe_item_selected_stroke_night))
                .setCheckNornalColor(context.getResources().getColor(R.color.background_gray))
                .setCheckSelectedColor(context.getResources().getColor(R.color.main_red_color))
                .setCropControlColor(context.getResources().getColor(R.color.main_red_color))
                .build();

    }
}
