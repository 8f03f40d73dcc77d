package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal's cn.finalteam.galleryfinal.FunctionConfig: what a pick allows. The
 * stand-in uses multi-select and its maximum; the edit options belong to the device's picker.
 */
public class FunctionConfig {
    private boolean mutiSelect;
    private int maxSize = 1;
    private List<PhotoInfo> selected = new ArrayList<>();

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelect(boolean mutiSelect) {
            config.mutiSelect = mutiSelect;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            config.selected = selected;
            return this;
        }

        /**
         * In this stub this setter and the edit, crop, rotate, square-crop and preview setters
         * after it ignore their argument and only return the builder, whereas GalleryFinal keeps
         * them as options of its picker screen.
         */
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
