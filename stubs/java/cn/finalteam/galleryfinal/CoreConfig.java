package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for GalleryFinal's cn.finalteam.galleryfinal.CoreConfig: the picker's context, image
 * loader, theme and default function config.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private PauseOnScrollListener pauseOnScrollListener;

    private CoreConfig(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.themeConfig = themeConfig;
    }

    public Context getContext() {
        return context;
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

        /**
         * Returns the one CoreConfig this builder holds, so setter calls made after build still
         * change it; GalleryFinal's build makes a new CoreConfig on each call.
         */
        public CoreConfig build() {
            return config;
        }
    }
}
