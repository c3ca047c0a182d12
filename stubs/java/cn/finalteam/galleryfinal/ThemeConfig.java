// Stand-in for the GalleryFinal library's ThemeConfig (not served by the registry): the picker's
// colours.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private int titleBarBgColor;
    private int fabNormalColor;
    private int fabPressedColor;
    private int checkNormalColor;
    private int checkSelectedColor;
    private int cropControlColor;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            config.fabNormalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            config.fabPressedColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            config.checkNormalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            config.cropControlColor = color;
            return this;
        }

        /**
         * Returns the builder's own instance, so later setter calls still change it;
         * GalleryFinal's build makes a new ThemeConfig.
         */
        public ThemeConfig build() {
            return config;
        }
    }
}
