/*
 * Opens the game image gallery by asking the framework environment to start a fragment identified
 * by its class-name string, passing the caller's bundle through unchanged.
 */
package com.ct.rantu.business.modules.game.picture;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

/**
 * 图片相册启动入口
 */
public final class GameImageLauncher {
    /**
     * 打开图片相册
     *
     * @param bundle 相册数据
     */
    public static void openImageGallery(Bundle bundle) {
        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.game.image.detail.GameImageGalleryFragment", bundle, false, 3);
    }
}
