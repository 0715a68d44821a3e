/*
 * Crop screen for one source image. onCreate reads the output URI, frame aspect and size limits
 * from the extras, decodes the source at a reduced sample size, and shows it in a clip view whose
 * frame uses that aspect. Tapping done takes the clipped bitmap and runs CropSaveTask on a new
 * thread, wrapped in a progress task that owns a non-cancelable dialog. The save task reads
 * outputUri, maxWidth, maxHeight, sourceUri and handler straight from this activity, sets the
 * result and finishes it. When reading the source fails, the result is code 404 and the screen
 * finishes.
 */
package com.ct.rantu.libraries.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 裁切图片页面
 * 
 */
public class CropPhotoActivity extends MonitoredActivity implements View.OnClickListener {
	/**
	 * Downsampled copy of the source image, owned here and recycled in onDestroy.
	 */
	private Bitmap sourceBitmap;
	private ClipSquareImageView cropView;

	/** 可为空 */
	Uri sourceUri;
	/**
	 * Where CropSaveTask writes the JPEG; while null, nothing is saved and no result is set.
	 */
	Uri outputUri;
	private float aspectX;
	private float aspectY;
	/**
	 * Size limits for the saved image, 1024 each by default when extras exist; CropSaveTask scales
	 * a larger crop down to fit.
	 */
	int maxWidth;
	int maxHeight;
	/**
	 * Built with the activity on the main thread; the save thread posts dialog dismissal and
	 * bitmap recycling through it.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.crop_photo_layout);

		final Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.outputUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);

            // Missing aspect keys give a square frame (an aspect of 0 would give a frame of no
            // height). Without extras, outputUri stays null and both max sizes stay 0.
            aspectX = extras.getFloat("aspect_x", 1F);
            aspectY = extras.getFloat("aspect_y", 1F);

            maxWidth = extras.getInt("max_x", 1024);
            maxHeight = extras.getInt("max_y", 1024);
        }

		this.sourceUri = intent.getData();
		if (sourceUri != null) {

			InputStream is = null;
			try {
				is = this.getContentResolver().openInputStream(sourceUri);
				// 限制最大宽高
				BitmapFactory.Options option = new BitmapFactory.Options();
				// The first pass reads only the dimensions and allocates no pixels, so the stream
				// is then closed and reopened for the real decode.
				option.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(is, null, option);
				CropUtils.closeSilently(is);

				option.inSampleSize = calculateSampleSize(option.outWidth, option.outHeight);
				option.inJustDecodeBounds = false;

				is = this.getContentResolver().openInputStream(sourceUri);
				sourceBitmap = BitmapFactory.decodeStream(is, null, option);
			} catch (IOException e) {
				StatLog.log("ImageCrop#Error reading image#" + e);
				// sourceBitmap stays null here, so onCreate finishes further down with this error
				// result set.
				this.setErrorResult(e);
			} catch (OutOfMemoryError e) {
				StatLog.log("ImageCrop#OOM reading image# exception:" + e);
				this.setErrorResult(e);
			} finally {
				CropUtils.closeSilently(is);
			}
		}

		cropView = (ClipSquareImageView) this.findViewById(R.id.clipSquareIV);

		// 设置裁切框的宽高比例
		ClipSquareView clipView = (ClipSquareView) this.findViewById(R.id.clipViewPort);
		if (clipView != null) {
			clipView.setRatio(aspectX, aspectY);
        }
		cropView.setClipView(clipView);

		TextView done = (TextView) this.findViewById(R.id.btn_done);
		if (done != null) {
			done.setOnClickListener(this);
        }

		TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
		if (cancel != null) {
			cancel.setOnClickListener(this);
        }

		// Runs after the buttons are wired, and catches both a failed decode and an intent with no
		// data URI.
		if (sourceBitmap == null) {
			this.finish();
			return;
		}

		if (!this.isFinishing()) {
            // 显示图片
            cropView.setImageBitmap(sourceBitmap);
		}
	}

	/**
	 * Returns 1 when both sides are at most 1024, else the power of two at which both half-sides
	 * drop below 1024. Example: 5000x3000 gives halves 2500x1500; 2500 needs 2, 1250 still needs
	 * 4, and 625x375 stops, so it returns 4 and the decode is about 1250x750.
	 */
	private static int calculateSampleSize(int outWidth, int outHeight) {
		if (outHeight > 1024 || outWidth > 1024) {
			int halfWidth = outWidth / 2;
			int halfHeight = outHeight / 2;
			int inSampleSize = 1;
			while ((halfHeight / inSampleSize >= 1024)
					|| (halfWidth / inSampleSize >= 1024)) {
				inSampleSize *= 2;
			}
			return inSampleSize;
		}
		return 1;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The superclass call notifies lifecycle listeners first, so a pending progress dialog is
		// dismissed before the bitmap is recycled.
		super.onDestroy();
        // 回收图片
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
	}

	/**
	 * 设置错误结果
	 * 
	 * @param throwable 发生的错误
	 */
	final void setErrorResult(Throwable throwable) {
		// The throwable goes into the extra error, and the caller sees result code 404.
		setResult(404, new Intent().putExtra("error", throwable));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_done:
			// 保存图片
			Bitmap clippedBitmap = cropView.getClippedBitmap();
			if (clippedBitmap != null) {
				String message = this.getResources().getString(R.string.crop_saving);
				final CropSaveTask cropSaveTask = new CropSaveTask(this, clippedBitmap);
				// The dialog cannot be cancelled; ProgressDialogTask dismisses it after the save,
				// or at once if the activity is destroyed first.
				final ProgressDialog dialog = ProgressDialog.show(this, null, message, true, false);
				final CropUtils.ProgressDialogTask progressTask = new CropUtils.ProgressDialogTask(this, cropSaveTask, dialog, handler);
				// CropSaveTask finishes the activity itself when it is done.
				Thread thread = new Thread(progressTask);
				thread.start();
			} else {
				this.finish();
			}
			break;

		case R.id.btn_cancel:
			this.finish();
			break;
		}
	}

	/**
	 * Fits src to maxHeight with its aspect kept, and fits maxWidth instead if the width would
	 * then be too large. Example: 3000x2000 with limits 1024x1024 gives a height scale of 0.512
	 * and width 1536, which is over 1024, so the width scale of about 0.341 yields 1024x682. When
	 * a new bitmap is made, src is recycled.
	 */
	static Bitmap scaleBitmap(final Bitmap src, final int maxWidth, final int maxHeight) {
		Bitmap dst = src;
		try {
			if (src.getHeight() != maxHeight) {
				float newHeightScale = (float) maxHeight / (float) src.getHeight();
				int newWidth = (int) ((float) newHeightScale * (float) src.getWidth());
				if (newWidth > maxWidth) {
					float newScale = (float) maxWidth / (float) src.getWidth();
					dst = Bitmap.createScaledBitmap(src, maxWidth,
							(int) (newScale * (float) src.getHeight()), true);
					// createScaledBitmap may hand back src itself when the size is unchanged, so
					// src is only recycled when the scale is not exactly 1.
					if (newScale != 1f && !src.isRecycled()) {
						src.recycle();
					}
				} else {
					dst = Bitmap.createScaledBitmap(src, newWidth, maxHeight, true);
					if (!src.isRecycled()) {
						src.recycle();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			// 内存不足时返回原图
		}
		// After an OutOfMemoryError, dst is still src, which has not been recycled.
		return dst;
	}
}
