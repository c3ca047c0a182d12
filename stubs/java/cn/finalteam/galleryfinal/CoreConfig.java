// Stand-in for the GalleryFinal library's CoreConfig (not served by the registry): the picker's
// global settings, given to GalleryFinal.init.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * build hands back the builder's own instance, so setters called afterwards still change it;
 * GalleryFinal's build creates a new CoreConfig.
 */
public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    PauseOnScrollListener pauseOnScrollListener;
    boolean noAnimation;

    private CoreConfig(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.themeConfig = themeConfig;
    }

    public static class Builder {
        private final CoreConfig config;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config = new CoreConfig(context, imageLoader, themeConfig);
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            config.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            config.noAnimation = noAnimation;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
