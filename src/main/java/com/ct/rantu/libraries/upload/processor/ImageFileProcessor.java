/*
 * Prepares image uploads by optionally shrinking the file and recording its pixel size in the
 * request params. accept limits it to the jpg, jpeg, png and bmp suffixes, compared
 * case-insensitively. process picks one of two resize paths from request.params. The auto path
 * chooses a scale and a target file size from the aspect ratio, the long side and the file length.
 * The size-option path hands a max side and a quality to BitmapTools. The last step reads bounds
 * from request.uploadFilePath to fill size, width and height when size is absent.
 */
package com.ct.rantu.libraries.upload.processor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ct.rantu.libraries.imageutil.BitmapFileHelper;
import com.ct.rantu.libraries.imageutil.BitmapTools;
import com.ct.rantu.libraries.upload.FileProcessor;
import com.ct.rantu.libraries.upload.UploadContext;
import com.ct.rantu.libraries.upload.UploadRequest2;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class ImageFileProcessor implements FileProcessor {

    /**
     * Created on the first auto-sized request and reused for later calls on this instance.
     */
    private BitmapFileHelper mImageCompressor;

    @Override
    public boolean accept(UploadRequest2 request) {
        String ext = request.suffix;
        return ext != null &&
                (ext.equalsIgnoreCase("jpg")
                        || ext.equalsIgnoreCase("jpeg")
                        || ext.equalsIgnoreCase("png")
                        || ext.equalsIgnoreCase("bmp")
                );
    }

    @Override
    public void process(UploadContext uploadContext, UploadRequest2 request) throws IOException {
        Map<String, String> params = request.params;
        String imageSizeOpt = params.get("image.size_opt");
        String autoSizeOpt = params.get("image.auto_size_opt");

        // Only the presence of image.auto_size_opt selects this path; its value is not read, and
        // it takes precedence over image.size_opt.
        if (autoSizeOpt != null) {
            // The temp file is created first so saveBitmap has a destination; the cleanup after
            // the try deletes it unless it became the upload file.
            String tempPath = BitmapTools.createTempImageFile(uploadContext.context).getPath();
            if (mImageCompressor == null) {
                mImageCompressor = new BitmapFileHelper();
            }

            try {
                BitmapFileHelper compressor = mImageCompressor;
                File imageFile = new File(request.filePath);
                File tempFile = new File(tempPath);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                String srcPath = imageFile.getAbsolutePath();
                BitmapFileHelper.checkImage(srcPath);
                int[] imageSize = BitmapFileHelper.readImageSize(srcPath);
                int width = imageSize[0];
                int height = imageSize[1];
                // Taken before rounding, and used later to turn the short/long pair back into
                // width/height order for decoding.
                boolean landscape = width > height;
                // round both sides up to even values
                if (width % 2 == 1) {
                    width++;
                }
                if (height % 2 == 1) {
                    height++;
                }
                // From here width and height are reassigned as the short and long sides, so only
                // landscape still records the orientation.
                int shortSide = width > height ? height : width;
                int longSide = width > height ? width : height;
                // A square image gives 1.0 and takes the first branch; a 3000x4000 photo gives
                // 0.75.
                double ratio = (double) shortSide / longSide;
                // Whole kilobytes, rounded down, used only by the two keep-original checks.
                long fileSizeKb = imageFile.length() / 1024L;

                // pick the scaled sides and the target size (KB) by aspect ratio and long side
                compress:
                {
                    double targetSize;
                    // Example: 3000x4000 gives ratio 0.75 and long side 4000, so the second case
                    // halves it to 1500x2000 and targets 1500*2000/2560²*300 ≈ 137 KB.
                    if (ratio <= 1.0 && ratio > 0.5625) {
                        if (longSide < 1664) {
                            if (fileSizeKb < 150L) {
                                // small enough, upload the original file
                                break compress;
                            }
                            width = shortSide;
                            height = longSide;
                            // No scaling here; the target grows with the pixel count and reaches
                            // 150 KB at 1664x1664.
                            targetSize = shortSide * longSide / Math.pow(1664.0, 2.0) * 150.0;
                        } else if (longSide >= 1664 && longSide < 4990) {
                            width = shortSide / 2;
                            height = longSide / 2;
                            targetSize = width * height / Math.pow(2560.0, 2.0) * 300.0;
                        } else if (longSide >= 4990 && longSide < 10240) {
                            width = shortSide / 4;
                            height = longSide / 4;
                            targetSize = width * height / Math.pow(2560.0, 2.0) * 300.0;
                        } else {
                            // Here longSide is at least 10240, so the divisor is at least 8; a
                            // long side of 12000 gives 9 and scales to 1333.
                            int sampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
                            width = shortSide / sampleSize;
                            height = longSide / sampleSize;
                            targetSize = width * height / Math.pow(2560.0, 2.0) * 300.0;
                        }
                    } else if (ratio <= 0.5625 && ratio > 0.5) {
                        if (longSide < 1280 && fileSizeKb < 200L) {
                            // small enough, upload the original file
                            break compress;
                        }
                        // Example: 1080x2000 (ratio 0.54) gives sampleSize 1 and a target of
                        // 1080*2000/3.6864E06*400 ≈ 234 KB.
                        int sampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
                        width = shortSide / sampleSize;
                        height = longSide / sampleSize;
                        targetSize = width * height / 3.6864E06 * 400.0;
                    } else {
                        // Scales the long side toward 1280/ratio; for 1000x3000 the ratio is 1/3,
                        // 3000/3840 rounds up to 1, and the target is 3,000,000/4,915,200*500 ≈
                        // 305 KB.
                        int sampleSize = (int) Math.ceil(longSide / (1280.0 / ratio));
                        width = shortSide / sampleSize;
                        height = longSide / sampleSize;
                        targetSize = width * height / (1280.0 / ratio * 1280.0) * 500.0;
                    }
                    // Targets below 100 KB are raised to 100 KB before the cast to long.
                    double limitedSize = targetSize < 100.0 ? 100.0 : targetSize;
                    // Decodes a bitmap sampled toward the swapped-back width and height, then
                    // writes it as JPEG to the temp file near the target size; imageFile then
                    // points to the temp file.
                    imageFile = compressor.saveBitmap(
                            tempFile.getAbsolutePath(),
                            BitmapFileHelper.decodeSampledBitmap(srcPath,
                                    landscape ? height : width,
                                    landscape ? width : height),
                            (long) limitedSize,
                            format);
                }

                // After break compress, imageFile is still the source file, so the original path
                // is uploaded.
                if (imageFile != null) {
                    request.uploadFilePath = imageFile.getAbsolutePath();
                }
            } catch (IOException e) {
            }
            File unusedTemp = new File(tempPath);
            // Compares absolute paths so the temp file is kept only when it is the chosen upload
            // file.
            if (request.uploadFilePath == null || !unusedTemp.getAbsolutePath().equals(
                    new File(request.uploadFilePath).getAbsolutePath())) {
                unusedTemp.delete();
            }
        } else if (imageSizeOpt != null && Boolean.parseBoolean(imageSizeOpt)) {
            // image.max_size overrides this default for both the width and the height limit; a
            // non-numeric value makes parseInt throw NumberFormatException out of process.
            int maxImageSide = BitmapTools.maxBitmapSide;
            String maxSizeOpt = params.get("image.max_size");
            if (maxSizeOpt != null) {
                maxImageSide = Integer.parseInt(maxSizeOpt);
            }

            // Default quality when image.quality is absent.
            int quality = 60;
            String qualityOpt = params.get("image.quality");
            if (qualityOpt != null) {
                quality = Integer.parseInt(qualityOpt);
            }

            String filePath = BitmapTools.compressToTempFile(uploadContext.context, request.filePath,
                    maxImageSide, maxImageSide, quality);
            // A null result leaves uploadFilePath as it was.
            if (filePath != null) {
                request.uploadFilePath = filePath;
            }

        }

        // A size the caller supplied is kept as it is, and width and height are then not added.
        String originSize = params.get("size");
        if (originSize == null) {
            Rect bounds = new Rect();
            // Reads the bounds of the file that will be uploaded, so a resized image reports its
            // new dimensions.
            BitmapTools.readBitmapBounds(request.uploadFilePath, bounds);
            params.put("size", bounds.width() + "x" + bounds.height());
            params.put("width", String.valueOf(bounds.width()));
            params.put("height", String.valueOf(bounds.height()));
        }
    }

}
