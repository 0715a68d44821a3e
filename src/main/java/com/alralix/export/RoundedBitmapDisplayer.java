/*
 * Displays a bitmap through a drawable that clips it to a rectangle with its own radius at each
 * corner. display wraps each non-null bitmap in a RoundedDrawable and hands it to the image
 * wrapper. The drawable paints through a clamped BitmapShader: onBoundsChange scales the bitmap to
 * cover the bounds and centers it, cropping the overflow, and draw fills a rounded path with that
 * shader. It also exposes its bitmap through NGBitmapChecker so views can lock it.
 */
package com.alralix.export;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Displays bitmap with rounded corners.
 */
public final class RoundedBitmapDisplayer implements NGBitmapDisplayer {
	protected final int topLeftRadius;
	protected final int topRightRadius;
	protected final int bottomRightRadius;
	protected final int bottomLeftRadius;
	protected final int margin;

	/**
	 * @param topRightRadius
	 *            top-right corner radius in pixels
	 * @param bottomRightRadius
	 *            bottom-right corner radius in pixels
	 * @param bottomLeftRadius
	 *            bottom-left corner radius in pixels
	 * @param topLeftRadius
	 *            top-left corner radius in pixels
	 */
	public RoundedBitmapDisplayer(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
		// The public constructor always passes margin 0, so the drawable's inset rectangles
		// coincide with the bitmap and view edges.
		this(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, (byte) 0);
	}

	private RoundedBitmapDisplayer(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius,
			byte unused) {
		this.topLeftRadius = topLeftRadius;
		this.topRightRadius = topRightRadius;
		this.bottomRightRadius = bottomRightRadius;
		this.bottomLeftRadius = bottomLeftRadius;
		this.margin = 0;
	}

	@Override
	public final void display(Bitmap bitmap, NGImageAware imageAware, LoadedFrom loadedFrom) {
		// A null bitmap or wrapper is ignored and the view keeps its current drawable.
		if (bitmap != null && imageAware != null) {
			imageAware.setImageDrawable(new RoundedDrawable(bitmap, topLeftRadius, topRightRadius, bottomRightRadius,
					bottomLeftRadius, margin));
		}
	}

	/**
	 * Rounds image with specified angles and margin.
	 */
	public static final class RoundedDrawable extends Drawable implements NGBitmapChecker {
		protected final float topRightRadius;
		protected final float topLeftRadius;
		protected final float bottomRightRadius;
		protected final float bottomLeftRadius;

		/**
		 * bounds is the clip area inside the margin; scaledRect is where the whole bitmap lands
		 * after scaling, which may extend past the view.
		 */
		protected final RectF bounds = new RectF();
		protected final RectF scaledRect = new RectF();
		protected final RectF bitmapRect;

		protected final int margin;

		protected final BitmapShader shader;
		protected final Paint paint;
		private final Bitmap bitmap;

		public RoundedDrawable(Bitmap bitmap, int topLeftRadius, int topRightRadius, int bottomRightRadius,
				int bottomLeftRadius, int margin) {
			this.topLeftRadius = topLeftRadius;
			this.topRightRadius = topRightRadius;
			this.bottomRightRadius = bottomRightRadius;
			this.bottomLeftRadius = bottomLeftRadius;
			this.margin = margin;
			this.bitmap = bitmap;

			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Source rectangle for the shader matrix; the bitmap must be non-null here, since
			// getWidth is called on it.
			bitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);
		}

		@Override
		public final boolean isRecycledBitmap() {
			Bitmap bitmap = this.bitmap;
			return bitmap != null ? bitmap.isRecycled() : false;
		}

		@Override
		public final Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		protected final void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			Rect r = bounds;

			this.bounds.set(margin, margin, r.width() - margin, r.height() - margin);

			// Scale bitmap so that it covers the bounds
			float tempViewRatio = r.width() * 1.0f / r.height();
			float tempBmpRatio = bitmapRect.width() * 1.0f / bitmapRect.height();
			float scaleX, scaleY;
			// Cover scaling: for a 200x100 view (ratio 2) and 100x100 bitmap (ratio 1) with margin
			// 0 the view is wider, so scaleY = 100*200/100/2 = 100 and scaledRect spans x 0..200,
			// y -50..150, a 2x scale cropping 50 px top and bottom. Equal ratios take the else
			// branch, where scaledRect matches the view.
			if (tempViewRatio > tempBmpRatio) { // view比bitmap更宽
				scaleY = bitmapRect.height() * r.width() * 1.0f / bitmapRect.width() / 2;
				scaledRect.set(margin, margin - (scaleY - r.height() / 2.0f), r.width() - margin, (scaleY + r.height()
						/ 2.0f)
						- margin);
			} else {// view比bitmap更高
				scaleX = bitmapRect.width() * r.height() * 1.0f / bitmapRect.height() / 2;
				scaledRect.set(margin - (scaleX - r.width() / 2.0f), margin, (scaleX + r.width() / 2.0f) - margin, r
						.height()
						- margin);
			}

			Matrix matrix = new Matrix();
			// FILL maps bitmapRect exactly onto scaledRect; with margin 0 both share an aspect
			// ratio, so the scale is uniform and the bitmap is not stretched.
			matrix.setRectToRect(bitmapRect, scaledRect, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(matrix);
		}

		@Override
		public final void draw(Canvas canvas) {
			// Traces the outline clockwise from the top edge; each arcTo sweeps 90 degrees inside
			// a square twice the corner radius and joins it to the previous point with a line, so
			// a radius of 0 gives a square corner. The path is rebuilt on every draw.
			Path path = new Path();
			path.moveTo(bounds.left + topLeftRadius, bounds.top);
			path.lineTo(bounds.right - topRightRadius, bounds.top);
			path.arcTo(
					new RectF(bounds.right - topRightRadius * 2, bounds.top, bounds.right, bounds.top
							+ topRightRadius * 2), -90, 90);

			path.lineTo(bounds.right, bounds.bottom - bottomRightRadius);
			path.arcTo(new RectF(bounds.right - bottomRightRadius * 2, bounds.bottom - bottomRightRadius * 2,
					bounds.right, bounds.bottom), 0, 90);

			path.lineTo(bounds.left + bottomLeftRadius, bounds.bottom);
			path.arcTo(new RectF(bounds.left, bounds.bottom - bottomLeftRadius * 2, bounds.left + bottomLeftRadius * 2,
					bounds.bottom), 90, 90);

			path.lineTo(bounds.left, bounds.top + topLeftRadius);
			path.arcTo(new RectF(bounds.left, bounds.top, bounds.left + topLeftRadius * 2, bounds.top + topLeftRadius
					* 2), 180, 90);

			path.close();
			canvas.drawPath(path, paint);
		}

		@Override
		public final void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public final void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public final int getOpacity() {
			// Rounded corners leave transparent pixels, so the drawable always reports itself as
			// translucent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
