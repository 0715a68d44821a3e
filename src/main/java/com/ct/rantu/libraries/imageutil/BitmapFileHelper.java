/*
 * Static helpers read an image file's size and EXIF rotation and decode it downsampled, and an
 * instance method compresses a Bitmap under a size cap and writes it to a path. readImageSize and
 * decodeSampledBitmap both decode only the bounds first, so no pixels are loaded for measuring,
 * and checkImage builds on readImageSize. saveBitmap drives compressToLimit, which steps through
 * qualityLevels in order until the output fits. saveBitmap then writes the buffered bytes to disk.
 */
package com.ct.rantu.libraries.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.opengl.GLES10;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对Bitmap中的图片文件进行一系列的操作
 *
 */
public final class BitmapFileHelper {

    /**
     * Filled once when the class loads from the GL texture limit, and never lower than 2048.
     */
    private static int maxTextureSize;

    static {
        //计算当前手机可以支持的最大的GLES的宽或者高
        int[] maxTextureSizeArray = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
        maxTextureSize = Math.max(maxTextureSizeArray[0], 2048);
    }

    /**
     * Throws when the file is not an image that can be decoded.
     */
    public static void checkImage(String path) throws IOException {
        int[] size = readImageSize(path);
        // Bounds decoding leaves width or height non-positive when the file cannot be read as an
        // image, which is what this test relies on.
        if (size[0] <= 0 || size[1] <= 0) {
            throw new IOException("not an image: " + path);
        }
    }

    public static int[] readImageSize(String path) {
        int[] size = new int[2];

        //计算Bitmap的宽度和高度，不将Bitmap放入内存中
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(path, opts);
        size[0] = opts.outWidth;
        size[1] = opts.outHeight;

        return size;
    }



    public static Bitmap decodeSampledBitmap(String path, int newWidth, int newHeight) {
        //计算宽和高的缩放比例
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int bmpWidth = opts.outWidth;
        int bmpHeight = opts.outHeight;
        int inSampleSize = 1;
        // Doubles the sample size until both sides fit; for a 4000x3000 file and a 1000x1000
        // target it goes 1, 2, 4, giving 1000x750.
        while (bmpHeight / inSampleSize > newHeight || bmpWidth / inSampleSize > newWidth) {
            inSampleSize *= 2;
        }
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    public static int readExifRotation(String path) throws IOException {
        int rotation = 0;
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL); //默认为正常状态
        // Only the three pure rotations map to degrees; every other orientation value, including a
        // missing tag, yields 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        return rotation;
    }

    public enum CompressQuality {
        QUALITY_HIGH(80), //最高质量
        QUALITY_MEDIUM(70), //中等质量
        QUALITY_LOW(60); //最低质量
        final int value;

        CompressQuality(int value) {
            this.value = value;
        }
    }
    /**
     * Tried in this order by compressToLimit, from highest to lowest quality.
     */
    final CompressQuality[] qualityLevels = new CompressQuality[] {
            CompressQuality.QUALITY_HIGH,
            CompressQuality.QUALITY_MEDIUM,
            CompressQuality.QUALITY_LOW
    };

    /**
     * 保存Bitmap数据到path目录中
     */
    public final File saveBitmap(String path, Bitmap bitmap, long maxSize, Bitmap.CompressFormat format) throws IOException {
        // The path must contain a '/', since everything before the last one is taken as the
        // directory; null is returned when that directory neither exists nor can be created.
        File dir = new File(path.substring(0, path.lastIndexOf("/")));
        if (dir.exists() || dir.mkdirs()) {
            //将Bitmap读入到内部缓冲区中
            ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getWidth()*bitmap.getHeight());
            compressToLimit(bitmap, maxSize, format, baos);

            FileOutputStream fos = null;
            try {
                // The bitmap is recycled once its compressed bytes are in baos, so callers must
                // not draw or reuse it after this call.
                bitmap.recycle();
                fos = new FileOutputStream(path);
                baos.writeTo(fos);
                baos.close();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
            return new File(path);
        }
        return null;
    }

    private void compressToLimit(Bitmap bitmap, long maxSize, Bitmap.CompressFormat format, ByteArrayOutputStream baos) {
        CompressQuality quality = CompressQuality.QUALITY_HIGH;
        bitmap.compress(format, 100, baos);
        // maxSize is in kilobytes; the first pass at quality 100 is kept if it fits, otherwise 80,
        // 70 and 60 are tried in turn, and if even 60 is over the cap its output is what stays in
        // baos.
        if (baos.size()/ 1024 > maxSize) {
            for (int i = 0; i < qualityLevels.length; i++) {
                // Clears the previous attempt so each pass measures only its own output.
                if (baos.size() > 0) {
                    baos.reset();
                }
                quality = qualityLevels[i];
                bitmap.compress(format, quality.value, baos);
                if ( (baos.size()/ 1024) <= maxSize) {
                    break;
                }
            }
        }
    }
}
