/*
 * Shows an image URI in an ImageView through the Universal Image Loader singleton. Every call
 * shares one options object, which caches to disk and shows a fallback drawable on failure.
 */
package com.lanrifen.base.utils;

import android.widget.ImageView;

import com.lanrifen.base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtils {

    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)//是否缓存到磁盘
            .showImageOnFail(R.mipmap.refresh_head_arrow)//设置失败的图片
            .build();

    public static void loadImage(String uri,ImageView iv){
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(uri,iv,options);
    }
}
