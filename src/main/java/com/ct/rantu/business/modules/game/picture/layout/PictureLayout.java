/*
 * Splits a list of picture items into rows: each call to layout takes one to three items off the
 * front of the caller's list, rewrites their width and height so the row spans the screen width,
 * and returns that row. Callers repeat the call until the list is empty. The static firstRow flag
 * carries state between calls and across every instance, so reset must be called before laying out
 * a new set. Horizontal images too wide for a shared row are capped using aspect ratios derived
 * from the screen width at construction.
 */
package com.ct.rantu.business.modules.game.picture.layout;

import android.graphics.Point;

import com.norrirel.uikit.tool.ViewUtils;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.ct.rantu.business.modules.game.picture.entity.PictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编排方式：根据对界面上所有图片的宽高计算每一张图片应该占用的宽高
 */
public final class PictureLayout<T extends PictureItem> {

    /**
     * 手机屏幕的高宽
     */
    public Point screenSize;

    /**
     * 图片最大宽高比
     */
    private float maxRatioSingle;
    /**
     * Widest width-to-height ratio allowed for a horizontal third image in a three-image row; it
     * subtracts the margin twice, so it is always smaller than maxRatioSingle.
     */
    private float maxRatioDouble;

    /**
     * 是否是第一行
     */
    private static boolean firstRow = true;

    /**
     * Example: on a 1080px-wide screen at density 3, 71dp is 213px and 126dp is 378px, giving
     * maxRatioSingle (1080-213)/378 ≈ 2.29 and maxRatioDouble (1080-426)/378 ≈ 1.73.
     */
    public PictureLayout() {
        screenSize = ViewUtils.getScreenSize(EnvSetting.getInstance().getContext());

        float marginPx = ViewUtils.dpToPxFloat(EnvSetting.getInstance().getContext(), 71);
        float divide126d = ViewUtils.dpToPxFloat(EnvSetting.getInstance().getContext(), 126);

        maxRatioSingle = (screenSize.x - marginPx) / divide126d;
        maxRatioDouble = (screenSize.x - marginPx * 2) / divide126d;
    }

    /**
     * Returns the next row and removes its items from gameImages, so the input list shrinks on
     * every call; the items in the row are resized in place.
     */
    public final List<T> layout(List<T> gameImages, boolean enableTwoColumnMode) {
        List<T> list = new ArrayList<>();

        // An empty input yields an empty row without touching firstRow.
        if (gameImages.size() > 0) {
            T imageFirst = gameImages.get(0);
            list.add(imageFirst);
            gameImages.remove(imageFirst);

            // A single full row is used when nothing follows, when the previous row was a
            // same-direction pair and two horizontals come next, or when two horizontals are
            // followed by two verticals, so those verticals can pair up later.
            if (gameImages.size() <= 0
                    || (!firstRow && imageFirst.direction == 0 && gameImages.get(0).direction == 0)
                    || (gameImages.size() > 2 && imageFirst.direction == 0 && gameImages.get(0).direction == 0 && gameImages.get(1).direction == 1 && gameImages.get(2).direction == 1)) {
                firstRow = true;
                int width;
                // Without two-column mode a lone vertical image takes a third of the screen width;
                // otherwise the lone image spans the full width.
                if (!enableTwoColumnMode && imageFirst.direction == 1) {
                    width = screenSize.x / 3;
                } else {
                    width = screenSize.x;
                }
                // Keeps the aspect ratio when both sides are known; with a zero or negative side
                // the image becomes a square of the chosen width.
                imageFirst.height = imageFirst.height > 0 && imageFirst.width > 0 ? imageFirst.height * width / imageFirst.width : width;
                imageFirst.width = width;
                return list;
            }

            // Clears the flag before pairing, so it ends up false only if the pair below has
            // matching directions.
            firstRow = true;

            T imageSecond = gameImages.get(0);
            list.add(imageSecond);
            gameImages.remove(imageSecond);

            T imageThird = null;

            if (gameImages.size() > 0) {
                // A third image is taken only when the first two are vertical; both branches then
                // take the next item whichever its direction.
                if (imageFirst.direction == 1
                        && imageSecond.direction == 1
                        && gameImages.get(0).direction == 1) {
                    imageThird = gameImages.get(0);
                } else if (imageFirst.direction == 1
                        && imageSecond.direction == 1
                        && gameImages.get(0).direction == 0) {
                    imageThird = gameImages.get(0);
                }
            }

            // Two-image row: both are brought to the first image's height and then scaled together
            // to the screen width.
            if (imageThird == null) {
                if (imageFirst.direction == 0
                        && imageSecond.direction == 1) {
                    // A horizontal image next to a vertical one is narrowed to at most
                    // maxRatioSingle times its height, so the vertical image is not squeezed.
                    if (imageFirst.height > 0 && imageFirst.width * 1f / imageFirst.height > maxRatioSingle) {
                        imageFirst.width = (int) (imageFirst.height * maxRatioSingle);
                    }
                } else if (imageFirst.direction == 1
                        && imageSecond.direction == 0) {
                    if (imageSecond.height > 0 && (imageSecond.width * 1f / imageSecond.height) > maxRatioSingle) {
                        imageSecond.width = (int) (imageSecond.height * maxRatioSingle);
                    }
                }

                // Second width at the first image's height; with an unknown size it falls back to
                // a square of that height.
                int secondWidth = imageSecond.height > 0 && imageSecond.width > 0 ? imageSecond.width * imageFirst.height / imageSecond.height : imageFirst.height;
                int secondHeight = imageFirst.height;

                // Example on a 1080px screen: first 400x300 and second 300x400 give secondWidth
                // 225 and ratio 1080/625 = 1.728, so the first becomes 691x518 and the second
                // 388x518; the int casts can leave the row a pixel or two short.
                float ratio = screenSize.x * 1f / (imageFirst.width + secondWidth);
                imageFirst.width = (int) (imageFirst.width * ratio);
                imageFirst.height = (int) (imageFirst.height * ratio);
                imageSecond.width = (int) (secondWidth * ratio);
                imageSecond.height = (int) (secondHeight * ratio);
                // After a same-direction pair the next call puts a leading horizontal alone if
                // another horizontal follows it.
                if ((imageFirst.direction == 0 && imageSecond.direction == 0) || (imageFirst.direction == 1 && imageSecond.direction == 1)) {
                    firstRow = false;
                }
                return list;
            }

            list.add(imageThird);
            gameImages.remove(imageThird);

            // A horizontal third image beside two verticals is capped at maxRatioDouble times its
            // height.
            if (imageThird.direction == 0) {
                if (imageThird.height > 0) {
                    if (imageThird.width * 1f / imageThird.height > maxRatioDouble) {
                        imageThird.width = (int) (imageThird.height * maxRatioDouble);
                    }
                }
            }

            // 当前高度，大家都用这个高度
            int height_temp = imageFirst.height;

            // 第一张图片的宽
            int width1 = imageFirst.width;

            // 根据相同高度获取图片二的宽度
            int width2 = imageFirst.height;
            if (imageSecond.height > 0) {
                width2 = imageSecond.width * height_temp / imageSecond.height;
            }

            // 根据相同高度获取图片三的宽度
            int width3 = imageFirst.height;
            if (imageThird.height > 0) {
                width3 = imageThird.width * height_temp / imageThird.height;
            }

            // 三者加起来的总宽度
            int width_temp = width1 + width2 + width3;

            // Falls back to a ratio of 1 when all widths are zero, leaving the sizes unscaled.
            float ratio = 1.0f;
            if (width_temp > 0) {
                ratio = screenSize.x * 1f / width_temp;
            }

            imageFirst.width = (int) (imageFirst.width * ratio);
            imageFirst.height = (int) (imageFirst.height * ratio);
            imageSecond.width = (int) (width2 * ratio);
            imageSecond.height = (int) (height_temp * ratio);
            imageThird.width = (int) (width3 * ratio);
            imageThird.height = (int) (height_temp * ratio);
        }

        return list;
    }

    /**
     * Restores the flag shared by every instance; call it before laying out a fresh set of images.
     */
    public static void reset() {
        firstRow = true;
    }
}
