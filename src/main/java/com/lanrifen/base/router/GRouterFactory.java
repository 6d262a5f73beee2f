/*
 * Static entry points that fetch the GRouter singleton and either register routes or open a URL;
 * the private constructor throws, so no instance can be made.
 */
package com.lanrifen.base.router;

import android.content.Context;

public class GRouterFactory {

    /**
     * 禁止初始化
     */
    private GRouterFactory() {
        throw new IllegalStateException("YZLinkAPIFactory should not be instantiated");
    }

    /**
     * 开始注册
     */
    public static void createAPI(Context context) {
        GRouter.getInstance(context).registerWithAnnotation(GRouter.getContext());
    }

    /**
     * 启动页面
     */
    public static void router(Context context, String url) {
        GRouter.getInstance(context).router(context, url);
    }
}
