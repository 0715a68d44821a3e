/*
 * Overlays playback controls on a MediaView: a bottom bar, a centred loading indicator, a lock
 * button, a vertical top bar, an optional horizontal top bar and a gesture layer, all inside one
 * RelativeLayout panel. PlayerListener turns player events into show and hide calls,
 * ControlTouchListener and LockTouchListener turn touches into them, and MessageHandler runs a
 * delayed hide on the main thread. The shared state is isLocked, full-screen mode as read from the
 * player, and whether a MESSAGE_HIDE_CONTROLS message is pending. On player destroy, release
 * detaches the listener and frees the bars.
 */
package com.uc.apollo.default_shell;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.uc.apollo.annotation.Keep;
import com.uc.apollo.media.MediaViewListener;
import com.uc.apollo.media.PlayerController;
import com.uc.apollo.media.config.MediaSettings;
import com.uc.apollo.media.widget.MediaView;

import java.io.FileDescriptor;
import java.util.Map;

@Keep
public class VideoDefaultShell extends FrameLayout {
    private static final boolean DEBUG = false;

    /**
     * The only message code MessageHandler acts on, and scheduleHide keeps at most one of them
     * queued.
     */
    public static final int MESSAGE_HIDE_CONTROLS = 100;

    public static final int HIDE_DELAY_MS = 100;

    private static final String TAG = "VideoDefaultShell";
    /**
     * Registered on the MediaView in the constructor and nulled by release; it also forwards
     * player events to the bottom bar's listener.
     */
    private PlayerListener listener = new PlayerListener();
    MediaView mediaView = null;
    private RelativeLayout panel = null;
    private BottomBar bottomBar = null;
    private VerticalTopBar verticalTopBar = null;
    private HorizontalTopBar horizontalTopBar = null;
    private GestureOverlay gestureOverlay = null;
    private ImageButton imageButton = null;
    /**
     * While true, panel touches only refresh the lock button, so the bars stay hidden until the
     * button is tapped again.
     */
    private boolean isLocked = false;
    private View loadingView = null;
    private MessageHandler handler = null;

    /**
     * mediaView must be set before initViews, because BottomBar and GestureOverlay are built from
     * it.
     */
    @SuppressWarnings("deprecation")
    public VideoDefaultShell(Context context, MediaView media) {
        super(context);

        this.mediaView = media;

        // Initialised before initViews, since updateLockButton may fetch the lock drawables from
        // ShellResources.
        ShellResources.getInstance().init(context.getResources());

        mediaView.addListener(listener);

        initViews();
    }

    /**
     * Called from PlayerListener.onDestroy; after it runs, getPlayer returns null, so the
     * null-checked paths stop touching the player.
     */
    private void release() {
        if (mediaView != null) {
            mediaView.removeListener(listener);
            mediaView = null;
            listener = null;
        }

        if (bottomBar != null) {
            bottomBar.release();
        }
        if (gestureOverlay != null) {
            gestureOverlay.release();
        }
    }

    final PlayerController getPlayer() {
        return mediaView != null ? mediaView.getController() : null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    private void initViews() {
        // Bound to the main looper, so delayed hides change views on the UI thread whichever
        // thread schedules them.
        handler = new MessageHandler(Looper.getMainLooper());

        panel = new RelativeLayout(getContext());
        addView(panel);
        panel.setOnTouchListener(new ControlTouchListener());

        // layout bottom bar
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ShellUtils.dipToPx(getContext(), 40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar = new BottomBar(getContext(), mediaView);
        bottomBar.setBackgroundColor(0xb2191919);
        panel.addView(bottomBar, lp);
        // Lets the bottom bar receive the same player callbacks as this shell.
        listener.addListener(bottomBar.getListener());

        // Square indicator, 67dp on each side, centred in the panel and hidden until the player
        // reports loading.
        int loadingViewWidth = ShellUtils.dipToPx(getContext(), 67);
        int loadingViewHeight = loadingViewWidth;
        lp = new RelativeLayout.LayoutParams(loadingViewWidth, loadingViewHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingView = new LoadingView(getContext());
        loadingView.setVisibility(View.GONE);
        panel.addView(loadingView, lp);

        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageButton = new ImageButton(getContext());
        imageButton.setOnTouchListener(new LockTouchListener());
        panel.addView(imageButton, lp);

        // Every new shell starts unlocked; updateLockButton then hides the button unless the
        // player is already full screen.
        isLocked = false;

        updateLockButton();

        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ShellUtils.dipToPx(getContext(), 43));
        lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
        // Starts hidden; updateControlsVisibility shows it only in full-screen mode.
        verticalTopBar = new VerticalTopBar(getContext(), new VerticalTopBarCallback(this));
        verticalTopBar.setVisibility(View.GONE);
        panel.addView(verticalTopBar, lp);

        // When the setting is off, the field stays null and each later use of it is null-checked.
        if (MediaSettings.isHorizontalTopBarEnabled()) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    ShellUtils.dipToPx(getContext(), 43));
            lp.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
            horizontalTopBar = new HorizontalTopBar(getContext(), new HorizontalTopBarCallback(this));
            panel.addView(horizontalTopBar, lp);
        } else {
            horizontalTopBar = null;
        }

        initGestureOverlay();
    }

    /**
     * The guide view is added before the gesture view, so the gesture view sits above it in
     * z-order; both start hidden.
     */
    private void initGestureOverlay() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        gestureOverlay = new GestureOverlay(mediaView);

        if (GestureOverlay.shouldShowGuide(getContext())) {
            panel.addView(gestureOverlay.getGuide().getView(), lp);
            gestureOverlay.getGuide().hide();
        }
        // move GestureControl to front
        panel.addView(gestureOverlay.getGestureView(), lp);
        gestureOverlay.getGestureView().setVisibility(View.GONE);
    }

    /**
     * True when there is no overlay or its gesture view is not showing.
     */
    private boolean isGestureViewHidden() {
        if (gestureOverlay == null || (gestureOverlay != null && !gestureOverlay.getGestureView().isShowing()))
            return true;
        else
            return false;
    }

    /**
     * Despite the name, this is true only when a player exists and is in full-screen mode; whether
     * it is playing is not checked.
     */
    private boolean isPlaybackActive() {
        return getPlayer() != null && getPlayer().isFullScreen();
    }

    /**
     * Outside full screen the button is hidden. In full screen a locked state sets the locked
     * drawable and makes the button visible, while an unlocked state only swaps the drawable and
     * leaves visibility to updateControlsVisibility.
     */
    private void updateLockButton() {
        if (!isPlaybackActive()) {
            if (imageButton.getVisibility() == View.VISIBLE) {
                imageButton.setVisibility(View.GONE);
            }
        } else
            // modify image button state
            if (isLocked) {
                imageButton.setBackgroundDrawable(ShellResources.getInstance().getDrawable(ShellDrawables.LOCKED));
                if (View.GONE == imageButton.getVisibility()) {
                    imageButton.setVisibility(View.VISIBLE);
                }
            } else {
                imageButton.setBackgroundDrawable(ShellResources.getInstance().getDrawable(ShellDrawables.UNLOCKED));
            }
    }

    /**
     * Shows the indicator only while the player is playing, so a loading event on a paused player
     * leaves it hidden.
     */
    private void showLoading() {
        if (loadingView == null) {
            return;
        }
        if (getPlayer() != null && getPlayer().isPlaying()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingView == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
    }

    /**
     * The lock button and vertical top bar appear together, and only when show is true in full
     * screen; any other case hides both.
     */
    private void updateControlsVisibility(boolean show) {
        if (verticalTopBar != null) {
            if (show && isPlaybackActive()) {
                imageButton.setVisibility(View.VISIBLE);
                verticalTopBar.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
                verticalTopBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels any queued hide first, so a pending timeout cannot undo this show. The horizontal
     * top bar appears only outside full screen.
     */
    private void showControls() {
        handler.removeMessages(MESSAGE_HIDE_CONTROLS);

        bottomBar.setVisibility(View.VISIBLE);
        if (horizontalTopBar != null) {
            if (!mediaView.getController().isFullScreen()) {
                horizontalTopBar.setVisibility(View.VISIBLE);
            } else {
                horizontalTopBar.setVisibility(View.GONE);
            }
        }
        updateControlsVisibility(true);
    }

    /**
     * Does not cancel a queued hide, so a later MESSAGE_HIDE_CONTROLS simply repeats it.
     */
    private void hideControls() {
        bottomBar.setVisibility(View.GONE);
        if (horizontalTopBar != null) {
            horizontalTopBar.setVisibility(View.GONE);
        }
        updateControlsVisibility(false);
    }

    private void scheduleAutoHide() {
        scheduleHide(AUTO_HIDE_TIMEOUT_MS);
    }

    public static final int AUTO_HIDE_TIMEOUT_MS = 5000;

    /**
     * Each call restarts the timer: touches at 0 ms and 3000 ms with the 5000 ms delay hide the
     * bars at 8000 ms, not 5000 ms.
     */
    private void scheduleHide(long delay) {
        handler.removeMessages(MESSAGE_HIDE_CONTROLS);
        handler.sendMessageDelayed(Message.obtain(handler, MESSAGE_HIDE_CONTROLS), delay);
    }

    /**
     * Each override does its UI work and then calls the superclass method, so the base listener
     * still sees every event.
     */
    public final class PlayerListener extends MediaViewListener {
        @Override
        public final void onDestroy() {
            release();

            super.onDestroy();
        }

        @Override
        public final void onCompletion() {
            // Reuses the pause path, so the loading indicator hides and the controls return when
            // playback ends.
            super.onCompletion();

            onPause();
        }

        @Override
        public final void onFullScreenChanged(boolean full) {
            // On entering full screen, the gesture guide (when due) or active playback keeps the
            // bars hidden; a paused player shows them. Leaving full screen always shows them, and
            // the lock button is refreshed for the new mode either way.
            if (full) {
                if (GestureOverlay.shouldShowGuide(VideoDefaultShell.this.getContext())) {
                    hideControls();
                    gestureOverlay.getGuide().show();
                } else {
                    if (mediaView != null && mediaView.getController().isPlaying()) {
                        hideControls();
                    } else {
                        showControls();
                    }
                }
                imageButton.setContentDescription("lockscreenbutton");
            } else {
                showControls();
            }
            updateLockButton();

            super.onFullScreenChanged(full);
        }

        @Override
        public final void onPause() {
            hideLoading();

            showControls();

            super.onPause();
        }

        @Override
        public final void onMessage(int event, int arg1, Object arg2) {
            switch (event) {
                case 52: {
                    // show the loading indicator
                    showLoading();
                    break;
                }
                case 53: {
                    // hide the loading indicator
                    hideLoading();
                    break;
                }
                default: {
                    break;
                }
            }

            super.onMessage(event, arg1, arg2);
        }

        @Override
        public final void onSetDataSource(String url, String mimeType, Uri thumbnailSource, Map headers) {
            // Passes the new source URL to the vertical top bar.
            if (verticalTopBar != null) {
                verticalTopBar.setUrl(url);
            }

            super.onSetDataSource(url, mimeType, thumbnailSource, headers);
        }

        @Override
        public final void onSetFileDescriptor(FileDescriptor fd, long offset, long length) {
            super.onSetFileDescriptor(fd, offset, length);
        }

        @Override
        public final void onStart() {
            // The bars hide 5000 ms after playback starts unless a touch reschedules or cancels
            // the hide.
            scheduleAutoHide();

            super.onStart();
        }
    }

    private final class ControlTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            if (isLocked) {
                updateLockButton();
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // Schedules only when no hide is pending, so a short 100 ms hide queued on
                        // touch-down is not stretched to 5000 ms.
                        if (isGestureViewHidden() && !handler.hasMessages(MESSAGE_HIDE_CONTROLS)) {
                            scheduleAutoHide();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        // 如果顶部和底部的控制面板当前是隐藏的，则显示顶部及底部的控制面板，并开始自动隐藏的计划任务
                        if (!bottomBar.isShowing()) {
                            showControls();
                            scheduleAutoHide();
                            // 否则隐藏顶部及底部面板
                        } else if (!isPlaybackActive() || isGestureViewHidden()) {
                            scheduleHide(100);
                        }
                    }
                    default: {
                        break;
                    }
                }

                // In full screen the gesture detector also sees each event. Raw actions 2 and 1
                // are MotionEvent.ACTION_MOVE and ACTION_UP: a consumed move reveals the bars and
                // a consumed up restarts the auto-hide.
                if (isPlaybackActive()
                        && gestureOverlay != null
                        && gestureOverlay.getGestureDetector().onTouchEvent(event)) {
                    if (2 == event.getAction()) {
                        // 如果顶部、底部的控制面板是隐藏的，则显示顶部及底部的控制面板
                        if (!bottomBar.isShowing()) {
                            showControls();
                        }
                    } else if (1 == event.getAction()) {
                        // 开始自动隐藏的计划任务
                        scheduleAutoHide();
                    }
                    handled = true;
                }
            }

            // Returns true only when the gesture detector consumed the event.
            return handled;
        }
    }

    private final class LockTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Toggles only on ACTION_UP. Locking hides the bars, and unlocking does not bring them
            // back.
            boolean handled = true;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isLocked = !isLocked;

                if (isLocked) {
                    hideControls();
                }
                updateLockButton();
            } else {
                // Other actions return false, so the ImageButton's own touch handling still runs.
                handled = false;
            }

            return handled;
        }
    }

    /**
     * Handles only MESSAGE_HIDE_CONTROLS and ignores any other message code.
     */
    private final class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_HIDE_CONTROLS: {
                    hideControls();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
