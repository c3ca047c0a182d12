// Stand-in for the GalleryFinal library's FunctionConfig (not served by the registry): the options
// of one picker call.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class FunctionConfig {
    boolean enableRotate;
    boolean enableCrop;
    boolean enableCamera;
    boolean cropSquare;
    boolean enablePreview;
    boolean enableEdit;
    List<PhotoInfo> selected;
    int mutiSelectMaxSize = 9;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            config.cropSquare = cropSquare;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        /** Photos already chosen before; they do not count again. */
        public Builder setSelected(List<PhotoInfo> selected) {
            config.selected = selected;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        /**
         * Unlike GalleryFinal, whose build creates a new FunctionConfig, this returns the
         * builder's single instance, so setters called after build still change it.
         */
        public FunctionConfig build() {
            return config;
        }
    }
}
