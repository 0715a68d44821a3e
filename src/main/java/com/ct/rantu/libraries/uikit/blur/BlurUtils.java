/*
 * Center-crops bitmaps to a target aspect ratio and blurs them through BlurHelper. It works either
 * synchronously or as RxJava Observables that do the work on the computation scheduler. The async
 * forms chain CenterCropFunc and BlurFunc, or wrap BlurOnSubscribe, and all of these call back
 * into centerCrop and blurBitmap here.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class BlurUtils {

    /**
     * 异步模糊裁剪后的位图，先裁剪到目标宽高比再模糊
     * <p/>
     *
     * @param bitmap       原始位图
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @return 模糊后的位图
     */
    public static Observable<Bitmap> blurCroppedAsync(final Context context, final Bitmap bitmap, final int targetWidth, final int targetHeight) {
        // Nothing runs until subscription. Crop, then blur, run in that order on a computation
        // thread, with radius 15 and downsample 2.
        return Observable.just(bitmap)
                .map(new CenterCropFunc(targetWidth, targetHeight))
                .map(new BlurFunc(context))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * @param context 上下文
     * @param bitmap  原始位图
     * @return 模糊后的位图
     */
    public static Observable<Bitmap> blurAsync(final Context context, final Bitmap bitmap) {
        return Observable.create(new BlurOnSubscribe(context, bitmap))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * 在异步线程中调用
     * <p/>
     * 模糊裁剪后的位图，先裁剪到目标宽高比再模糊
     *
     * @param context      上下文
     * @param bitmap       原始位图
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @return 模糊后的位图
     */
    public static Bitmap blurCropped(Context context, Bitmap bitmap, int targetWidth, int targetHeight, int radius) {
        // Runs on the calling thread. The radius comes from the caller, while downsample is fixed
        // at 2.
        Bitmap overlay = centerCrop(bitmap, targetWidth, targetHeight);
        return blurBitmap(context, overlay, radius, 2);
    }

    static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        // A non-positive target size or a null bitmap skips cropping, and the input is returned as
        // is.
        if (targetWidth <= 0 || targetHeight <= 0 || bitmap == null) {
            return bitmap;
        }

        // A source wider than the target ratio keeps its full height and trims the sides.
        // Otherwise it keeps its full width and trims the top and bottom.
        if (1.0f * bitmap.getWidth() / bitmap.getHeight() > 1.0f * targetWidth / targetHeight) {
            float scaleY = 1.0f * bitmap.getHeight() / targetHeight;
            float scaleX = scaleY;
            int width = (int) (scaleX * targetWidth);
            int height = (int) (scaleY * targetHeight);
            // Example: a 400x200 source with a 100x100 target gives scale 2, so the crop is
            // 200x200 at x=100.
            int x = (int) ((bitmap.getWidth() - scaleX * targetWidth) / 2.0f);// 取中心

            bitmap = Bitmap.createBitmap(bitmap, x, 0, width, height);
        } else {
            float scaleX = 1.0f * bitmap.getWidth() / targetWidth;
            float scaleY = scaleX;

            int width = (int) (scaleX * targetWidth);
            int height = (int) (scaleY * targetHeight);
            int y = (int) ((bitmap.getHeight() - scaleY * targetHeight) / 2.0f); // 取中心

            bitmap = Bitmap.createBitmap(bitmap, 0, y, width, height);
        }
        return bitmap;
    }

    @Nullable
    static Bitmap blurBitmap(Context context, Bitmap overlay, int radius, int sampleSize) {
        Bitmap result = null;
        // A null bitmap gives null. Otherwise the params carry the bitmap's own width and height.
        if (overlay != null) {
            BlurParams params = new BlurParams();
            params.width = overlay.getWidth();
            params.height = overlay.getHeight();
            params.radius = radius;
            params.downsample = sampleSize;
            result = BlurHelper.getInstance(context).blur(overlay, params);
        }
        return result;
    }

}
