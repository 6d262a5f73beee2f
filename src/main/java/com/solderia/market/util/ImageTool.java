/*
 * Loads images into ImageViews through the shared Universal Image Loader instance, with disk
 * caching and a fallback drawable on load failure.
 */
package com.solderia.market.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.solderia.market.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageTool {

    /**
     * Shared by every loadImage call; a failed load shows the launcher icon.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .showImageOnFail(R.mipmap.ic_launcher)
            .build();

    public static DisplayImageOptions headOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .showImageOnFail(R.mipmap.icon_head_default)
            .build();

    public static void loadImage(String uri,ImageView iv){
        ImageLoader.getInstance().displayImage(uri, iv, options);
    }

    public static void loadHead(String uri,ImageView iv){
        // A null or empty URI sets the default head image directly and never reaches the loader.
        if(TextUtils.isEmpty(uri)){
            iv.setImageResource(R.mipmap.icon_head_default);
        }else {
            ImageLoader.getInstance().displayImage(uri, iv, headOptions);
        }

    }


}
