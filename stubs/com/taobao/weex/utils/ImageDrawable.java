/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.utils;

import android.graphics.drawable.PaintDrawable;

public class ImageDrawable extends PaintDrawable {
}
