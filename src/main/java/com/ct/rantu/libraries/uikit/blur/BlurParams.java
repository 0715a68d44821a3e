/*
 * Settings handed to BlurHelper for one blur: source size, blur radius, downsample factor and a
 * colour.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.graphics.Color;
import android.support.annotation.IntRange;

public final class BlurParams {

    /** 图片高度 */
    public int height;
    /** 图片宽度 */
    public int width;
    /** 模糊半径，取值范围 1 - 25 */
    @IntRange(from = 1, to = 25)
    public int radius = 15;
    /** 降采样倍率，默认为1 */
    public int downsample = 1;
    /**
     * BlurUtils.blurBitmap leaves this at Color.TRANSPARENT.
     */
    public int color = Color.TRANSPARENT;
}
