/*
 * Static helpers write a Bitmap to a file, decode a file scaled to a target size and make a
 * timestamp-named temporary image file under the app's storage. compressToTempFile chains them: it
 * gets the temp file via StorageDirs, decodes the source with decodeScaled, writes it as JPEG with
 * writeBitmap and deletes the file again if writing failed. A maximum decode side and pixel count
 * are fixed from the screen size when the class loads.
 */
package com.ct.rantu.libraries.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vellatia.commonlibrary.util.FileUtil;
import com.vellatia.commonlibrary.util.IoUtil;
import com.ct.rantu.business.launcher.LauncherApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapTools {
    public static final int maxBitmapSide;// 解码图片的宽或高最大允许值
    public static final int maxBitmapPixels;

    static {
        WindowManager wm = ((WindowManager) LauncherApplication.getInstance().getSystemService("window"));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenSide = Math.max(dm.widthPixels, dm.heightPixels);
        // Picks a cap from the longer screen side: 1920 gives 1280, 1024 gives 960, 720 gives 640;
        // with 1280 the pixel cap is 1638400.
        maxBitmapSide = screenSide >= 1280 ? 1280 : (screenSide >= 800 ? 960 : 640);
        maxBitmapPixels = maxBitmapSide * maxBitmapSide;
    }

    public static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // An existing file is removed before a new stream is opened on the same path.
        if (file.exists()) {
            file.delete();
        }
        // Quality is clamped into the 0 to 100 range that Bitmap.compress accepts, so 120 becomes
        // 100 and -5 becomes 0.
        if (quality < 0) {
            quality = 0;
        } else if (quality > 100) {
            quality = 100;
        }
        BufferedOutputStream bos = null;
        boolean writeOk = false;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(format, quality, bos);
            bos.flush();
            // Reached only if opening, compressing and flushing threw nothing.
            writeOk = true;
        } catch (Exception e) {
        } finally {
            IoUtil.closeQuietly(bos);
        }
        return writeOk;
    }

    /**
     * Returns null for a null path, a non-positive target side, an unreadable file or a failed
     * decode, including out-of-memory.
     */
    private static Bitmap decodeScaled(String imagePath, int width, int height) {
        Bitmap bitmap = null;

        if (imagePath == null) {
            return null;
        }
        if (width <= 0) {
            return null;
        }
        if (height <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;   //由于需要读取高宽，所以第一次不开启,当前图插看解码为一个空的bitmap,仅将宽高赋值给options.
            BitmapFactory.decodeFile(imagePath, opts);
            if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                return null;
            }
            // The sample size is the larger of the two rounded ratios; a 4500x3000 image for a
            // 1000x1000 target gives 5 and 3, so 5.
            opts.inSampleSize = (int) (Math.max((int) ((double) opts.outWidth / width + 0.5), (int) ((double) opts.outHeight / height + 0.5)));
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }
            opts.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(imagePath, opts);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static String compressToTempFile(Context context, String srcFilePath, int width, int height, int quality) {
        File file = createTempImageFile(context);
        String dstPath = file.getPath();
        Bitmap dstBitmap = decodeScaled(srcFilePath, width, height);
        boolean writeOk = writeBitmap(dstBitmap, dstPath, Bitmap.CompressFormat.JPEG, quality);
        if (!writeOk) {
            // A failed write leaves no partial file behind, and the caller gets null instead of a
            // path.
            FileUtil.deletePath(dstPath);
            dstPath = null;
        }
        return dstPath;
    }

    public static File createTempImageFile(Context context) {
        File tempDir = StorageDirs.getAppSubDir(context, "tmp");
        tempDir = StorageDirs.ensureDirectory(tempDir.getAbsolutePath() + File.separator + "image");
        // The file is named by the current time in milliseconds; only its directory is created
        // here, not the file itself.
        return new File(tempDir.getAbsolutePath() + File.separator + System.currentTimeMillis());
    }

    public static void readBitmapBounds(final String path, Rect bounds) {
        if (path == null || path.length() == 0) {
            return;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, opt);
        } catch (Exception e) {
        }
        // If the file cannot be decoded, BitmapFactory sets the out sizes to -1, so bounds become
        // (0, 0, -1, -1); a null or empty path leaves bounds untouched.
        bounds.set(0, 0, opt.outWidth, opt.outHeight);
    }
}
