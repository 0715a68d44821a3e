/*
 * Runs on a background thread and saves the cropped bitmap. It scales the bitmap down to the
 * activity's limits when either side is larger, writes it to outputUri as JPEG at quality 100, and
 * copies the EXIF orientation from the source file to the output file. It sets RESULT_OK with the
 * URI and final size only when writing succeeded, then posts recycling of the final bitmap to the
 * main thread and finishes the activity.
 */
package com.ct.rantu.libraries.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存裁切图片Task
 * 
 */
final class CropSaveTask implements Runnable {
	final Bitmap bitmap;
	final CropPhotoActivity activity;

	CropSaveTask(CropPhotoActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		Bitmap dstBitmap = bitmap;
		if (this.activity.outputUri != null) {
			int width = dstBitmap.getWidth();
			int height = dstBitmap.getHeight();
			// One side over its limit is enough to trigger scaling, and scaleBitmap then recycles
			// the crop if it made a new bitmap.
			if (width > this.activity.maxWidth || height > this.activity.maxHeight) {
				Rect rect = new Rect(0, 0, this.activity.maxWidth, this.activity.maxHeight);
				dstBitmap = CropPhotoActivity.scaleBitmap(dstBitmap, rect.width(), rect.height());
			}
			if (dstBitmap != null) {
				int dstWidth = dstBitmap.getWidth();
				int dstHeight = dstBitmap.getHeight();
				OutputStream outputStream = null;
				boolean saved = false;
				try {
					outputStream = this.activity.getContentResolver().openOutputStream(this.activity.outputUri);
					if (outputStream != null) {
						dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
						saved = true;
					} else {
						throw new IOException("No output stream");
					}
				} catch (IOException | OutOfMemoryError e) {
					this.activity.setErrorResult(e);
					StatLog.log("ImageCrop#Cannot open file:" + this.activity.outputUri + " # " + e);
				} finally {
					CropUtils.closeSilently(outputStream);
				}

				// This runs even when writing failed; it does nothing when either URI maps to no
				// local file.
				CropUtils.copyExifData(
						CropUtils.getFileFromUri(this.activity.getContentResolver(), this.activity.sourceUri),
						CropUtils.getFileFromUri(this.activity.getContentResolver(), this.activity.outputUri));

				Uri uri = this.activity.outputUri;
				Intent result = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri)
						.putExtra("width", dstWidth).putExtra("height", dstHeight);

				if (saved) {
					this.activity.setResult(Activity.RESULT_OK, result);
				}
			}
		}
		// Runs on every path, including when outputUri is null and no result was set.
		this.activity.handler.post(new BitmapRecycleTask(this.activity, dstBitmap));
		this.activity.finish();
	}
}
