/*
 * Scroll listener that pauses a running image loader while a RecyclerView is dragged or settling
 * and resumes it when scrolling goes idle. Each pause also posts a resume 2000 ms later, so
 * loading restarts even if the scroll never reports idle. The delegate is never set by the public
 * constructor, so only the loader handling runs.
 */
package com.norrirel.uikit.widget.compat;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alralix.export.IImageLoader;

public final class ImageLoaderScrollListener extends RecyclerView.OnScrollListener {

    /**
     * One main-thread handler shared by all instances. Each instance removes and posts only its
     * own resumeTask, so listeners do not cancel each other's resumes.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    final IImageLoader imageLoader;
    private final boolean resumeOnDragging;
    private final boolean resumeOnSettling;
    private final Runnable resumeTask = new ResumeImageLoaderTask(this);
    private final RecyclerView.OnScrollListener delegate;

    /**
     * The byte parameter only gives this constructor its own signature; the public constructor
     * passes it.
     */
    private ImageLoaderScrollListener(IImageLoader imageLoader, byte dummy) {
        this.imageLoader = imageLoader;
        resumeOnDragging = true;
        resumeOnSettling = true;
        delegate = null;
    }

    public ImageLoaderScrollListener(IImageLoader imageLoader) {
        this(imageLoader, (byte) 0);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (resumeOnDragging) {
                    scheduleResume();
                }
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                if (resumeOnSettling) {
                    scheduleResume();
                }
                break;

        }

        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Only a running loader is paused. Each call drops the pending resume and posts a new one, so
     * the 2000 ms window restarts on every drag or settle. For example, dragging at 0 ms and
     * settling at 800 ms resumes at 2800 ms, unless the scroll goes idle first.
     */
    private void scheduleResume() {
        if(imageLoader.isRunning()){
            mainHandler.removeCallbacks(resumeTask);
            mainHandler.postDelayed(resumeTask, 2000);
            imageLoader.pause();
        }
    }
}
