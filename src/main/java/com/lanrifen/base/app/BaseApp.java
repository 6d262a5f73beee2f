package com.lanrifen.base.app;

import android.app.Application;

import com.lanrifen.base.widget.toast.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApp extends Application {

    /**
     * The running application, set in onCreate. Read from Kotlin as BaseApp.instance.
     */
    public static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ImageUtils and ImageTool call displayImage, which throws until the loader is initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ToastUtils.init(this);
    }
}
