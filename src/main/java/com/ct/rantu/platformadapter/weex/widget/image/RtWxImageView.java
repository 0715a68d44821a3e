/*
 * Image view that loads pictures by address through an image loader and locks the shown bitmap in
 * that loader while the view is attached and visible. The visibility, window and temporary-detach
 * callbacks all lead to attachImage or detachImage. Attaching tries to lock the current bitmap,
 * requests a load if that fails and none is outstanding, and starts animations. Detaching stops
 * animations, unlocks the bitmap and clears the lock and load flags. The loader reads isAttach and
 * isLockBitmap through the adapter interface.
 */
package com.ct.rantu.platformadapter.weex.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.alralix.core.AlraLixImpl;
import com.alralix.export.DisplayOptions;
import com.alralix.export.IImageLoader;
import com.alralix.export.INGImageViewAdapter;
import com.alralix.export.NGImageLoadingListener;
import com.alralix.export.NGImageLoadingProgressListener;
import com.alralix.export.SafeBitmapDrawable;
import com.taobao.weex.ui.view.WXImageView;
import com.taobao.weex.utils.ImageDrawable;

import java.lang.reflect.Field;

public class RtWxImageView extends WXImageView implements INGImageViewAdapter {
    protected String url;
    protected DisplayOptions loadOptions;
    protected NGImageLoadingListener loadingListener;
    protected NGImageLoadingProgressListener progressListener;
    /**
     * Set by loadImage and cleared on detach, so the same address is not requested again while a
     * load is outstanding. Being volatile, a write from another thread is seen here.
     */
    protected volatile boolean loadRequested = false;
    /**
     * True from attachImage until detachImage; locking and starting animations happen only while
     * it is true.
     */
    protected boolean attached = false;
    /**
     * Whether the last lockBitmap call for the shown bitmap succeeded; once true, onDraw stops
     * retrying.
     */
    protected boolean locked = false;
    /**
     * Every load, lock and unlock in this view goes through this loader.
     */
    protected IImageLoader imageLoader = AlraLixImpl.getInstance();
    /**
     * Cached reflective handle to BitmapShader's mBitmap field, filled on first use.
     */
    private Field bitmapField;

    public RtWxImageView(Context context) {
        super(context);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE, such as INVISIBLE or GONE, counts as detached.
        if (visibility == View.VISIBLE) {
            attachImage();
        } else {
            detachImage();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            attachImage();
        } else {
            detachImage();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attachImage does nothing when already attached, so overlapping callbacks lock only once.
        attachImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachImage();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // A temporary detach releases the bitmap like a full detach; onFinishTemporaryDetach
        // attaches again.
        detachImage();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Locking is retried on each draw while attached with an address set and not yet locked.
        // Once locked, or with no address, drawing goes straight to the base class.
        if (!this.attached || this.locked || TextUtils.isEmpty(this.url)) {
            super.onDraw(canvas);
            return;
        }
        this.locked = lockCurrentBitmap();
        if (StatLog.DEBUG) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(hashCode());
            objArr[1] = String.valueOf(this.locked);
            objArr[2] = this.url;
        }
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public boolean isAnimatedImage() {
        return true;
    }

    @Override
    @Deprecated
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    @Deprecated
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    @Override
    @Deprecated
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override
    @Deprecated
    public void setImageBitmap(Bitmap bitmap) {
        // Wraps the raw bitmap in the loader's SafeBitmapDrawable and passes it to
        // setImageDrawable, so locking and animation handling apply to it too.
        setImageDrawable(new SafeBitmapDrawable(super.getResources(), bitmap));
    }

    @Override
    @Deprecated
    public void setImageDrawable(Drawable drawable) {
        if (StatLog.DEBUG) {
            new StringBuilder("RtWxImageViewsetImageDrawable isAttach:").append(this.attached).append(", canLockDrawable:true, url:").append(this.url);
        }
        // The base class is updated first, so getDrawable inside lockCurrentBitmap already returns
        // the new drawable.
        super.setImageDrawable(drawable);
        // While detached, nothing is locked or started; attachImage does that later.
        if (this.attached) {
            if (!TextUtils.isEmpty(this.url)) {
                this.locked = lockCurrentBitmap();
                if (StatLog.DEBUG) {
                    Object[] objArr = new Object[3];
                    objArr[0] = Integer.valueOf(hashCode());
                    objArr[1] = String.valueOf(this.locked);
                    objArr[2] = this.url;
                }
            }
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    /**
     * Example: after a detach has cleared locked and loadRequested, attaching with an address set
     * tries to lock the drawable still shown. If that fails, loadImage asks the loader again; if
     * it succeeds, no reload happens.
     */
    private void attachImage() {
        if (!this.attached) {
            this.attached = true;
            if (!TextUtils.isEmpty(this.url)) {
                this.locked = lockCurrentBitmap();
                if (!this.locked && !this.loadRequested) {
                    loadImage();
                }
                if (StatLog.DEBUG) {
                    Object[] objArr = new Object[3];
                    objArr[0] = Integer.valueOf(hashCode());
                    objArr[1] = String.valueOf(this.locked);
                    objArr[2] = this.url;
                }
                Drawable drawable = getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }
    }

    private void detachImage() {
        // Animations are stopped on every call, even when already detached.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (this.attached) {
            this.attached = false;
            // The bitmap is unlocked before the flags are cleared. Clearing loadRequested lets the
            // next attach reload if relocking fails.
            releaseBitmap();
            this.locked = false;
            this.loadRequested = false;
            if (StatLog.DEBUG) {
                Object[] objArr = new Object[2];
                objArr[0] = Integer.valueOf(hashCode());
                objArr[1] = this.url;
            }
        }
    }

    /**
     * The shorter overloads pass null for missing options and listeners.
     */
    public final void setImageURL(String url) {
        setImageURL(url, null);
    }

    public final void setImageURL(String url, DisplayOptions displayOptions) {
        setImageURL(url, displayOptions, null, null);
    }

    public final void setImageURL(String url, DisplayOptions displayOptions, NGImageLoadingListener loadingListener) {
        setImageURL(url, displayOptions, loadingListener, null);
    }

    /**
     * Example: the same address while locked keeps the bitmap and reloads only if no load is
     * outstanding. A new address while locked unlocks the old bitmap before loading. An empty
     * address releases the current bitmap and still calls loadImage.
     */
    public final void setImageURL(String url, DisplayOptions displayOptions, NGImageLoadingListener loadingListener, NGImageLoadingProgressListener progressListener) {
        boolean urlChanged;
        if (TextUtils.isEmpty(url)) {
            releaseBitmap();
            urlChanged = true;
        } else {
            urlChanged = !url.equals(this.url);
            // When the address changes, the old bitmap is unlocked only if this view had it
            // locked.
            if (urlChanged && this.locked) {
                releaseBitmap();
            }
        }
        this.url = url;
        this.loadOptions = displayOptions;
        this.loadingListener = loadingListener;
        this.progressListener = progressListener;
        if (urlChanged || !this.loadRequested) {
            loadImage();
        }
    }

    private final void loadImage() {
        if (StatLog.DEBUG) {
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(hashCode());
            objArr[1] = this.url;
        }
        // The flags are set before displayImage, so the loader already sees the new state when it
        // reads isLockBitmap through this view.
        this.loadRequested = true;
        this.locked = false;
        this.imageLoader.displayImage(this.url, this, this.loadOptions, this.loadingListener, this.progressListener);
    }

    @Override // com.alralix.export.INGImageViewAdapter
    public boolean isAttach() {
        return this.attached;
    }

    @Override // com.alralix.export.INGImageViewAdapter
    public boolean isLockBitmap() {
        return this.locked;
    }

    /**
     * Unlocks the bitmap the current drawable holds: directly from a BitmapDrawable, or from the
     * BitmapShader of a Weex ImageDrawable. Recycled bitmaps and other drawable types are left
     * alone, and the locked flag is not changed here.
     */
    private void releaseBitmap() {
        if (StatLog.DEBUG) {
            new StringBuilder("RtWxImageView >> unlockBitmap, url:").append(this.url);
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (!bitmap.isRecycled()) {
                this.imageLoader.unlockBitmap(bitmap);
                if (StatLog.DEBUG) {
                    new StringBuilder("RtWxImageView >> finish unlockBitmap, url:").append(this.url);
                }
            }
        } else if (drawable instanceof ImageDrawable) {
            Shader shader = ((ImageDrawable) drawable).getPaint().getShader();
            if (shader instanceof BitmapShader) {
                Bitmap bitmapFromShader = getBitmapFromShader((BitmapShader) shader);
                if (!(bitmapFromShader == null || bitmapFromShader.isRecycled())) {
                    this.imageLoader.unlockBitmap(bitmapFromShader);
                }
            }
        }
    }

    /**
     * Handles the same drawable cases as releaseBitmap. Returns the loader's lockBitmap result, or
     * false for no drawable, an unsupported drawable type, or a recycled or unreadable bitmap.
     */
    private boolean lockCurrentBitmap() {
        boolean success = false;
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap.isRecycled()) {
                success = false;
            } else {
                success = this.imageLoader.lockBitmap(bitmap);
            }
        } else if (drawable instanceof ImageDrawable) {
            Shader shader = ((ImageDrawable) drawable).getPaint().getShader();
            if (shader instanceof BitmapShader) {
                Bitmap bitmapFromShader = getBitmapFromShader((BitmapShader) shader);
                if (bitmapFromShader != null && !bitmapFromShader.isRecycled()) {
                    success = this.imageLoader.lockBitmap(bitmapFromShader);
                }
            }
        }
        if (StatLog.DEBUG) {
            new StringBuilder("RtWxImageView >> lockBitmap:").append(success).append(", url:").append(this.url);
        }
        return success;
    }

    // reads the shader's bitmap through its "mBitmap" field by reflection
    private Bitmap getBitmapFromShader(BitmapShader bitmapShader) {
        Bitmap bitmap = null;
        try {
            // Looked up once, then reused for every shader.
            if (this.bitmapField == null) {
                this.bitmapField = BitmapShader.class.getField("mBitmap");
            }
            // If the field lookup or read throws, the exception is ignored and null is returned;
            // callers then lock or unlock nothing.
            bitmap = (Bitmap) this.bitmapField.get(bitmapShader);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        if (StatLog.DEBUG) {
            new StringBuilder("RtWxImageView >> getBitmapFromShader:").append(bitmap).append(", url:").append(this.url);
        }
        return bitmap;
    }
}
