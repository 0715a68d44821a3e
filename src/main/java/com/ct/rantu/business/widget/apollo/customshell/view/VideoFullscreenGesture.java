/*
 * Turns drags on a full-screen video player into brightness, volume and seek changes, and passes
 * single and double taps to an ITapListener. The inner GestureListener records the start state in
 * onDown, then onScroll picks one gesture type from the first clear movement and updates it on
 * every later event. showCenterView applies each value to the window, the audio stream or the seek
 * bar, and refreshes the overlay. Seeks go through SeekHandler on the main looper, delayed so that
 * only the last position of a fast drag reaches videoView.seekTo. Gestures run only while the
 * player is full screen and the shell is not locked.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ct.rantu.business.widget.apollo.ApolloSettings;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

/**
 * Holds the state shared by GestureListener, showCenterView and SeekHandler, so a listener has to
 * be created from an instance of this class.
 */
class VideoFullscreenGesture {
    /**
     * 最大音量
     */
    private int maxVolume;
    /**
     * Its seek bar takes progress in thousandths of its own duration field.
     */
    private VideoBottomToolbar bottomToolbar;

    static final String TAG = VideoFullscreenGesture.class.getSimpleName();
    // 播放器根布局
    RelativeLayout rootLayout;

    GestureDetector mGestureDetector;
    private AudioManager mAudioManager;

    // 当前触屏引起的手势类型
    private VideoGestureOverlay.OverlayType currentGesture = VideoGestureOverlay.OverlayType.NOTHING;

    // 播放器内核
    IVideoView videoView = null;

    // 手势中间Overlay
    VideoGestureOverlay overlay = null;
    private ITapListener tapListener;
    /**
     * Created in the constructor on the main looper, so the delayed seekTo runs on the UI thread.
     */
    private Handler seekHandler;
    private VideoDefaultShell defaultShell;


    /**
     * 显示手势进度view
     *
     * @param type  播放器手势类型，亮度、声音、快进快退
     * @param percent 百分比[0,1]，快进/快退是占总时长的比例
     */
    private void showCenterView(final VideoGestureOverlay.OverlayType type, float percent) {
        // The overlay is shown before the switch, so every gesture type makes it visible.
        overlay.showOverlay(type);
        switch (type) {
            case BRIGHTNESS_VIEW: {
                Context context = rootLayout.getContext();
                Activity activity = CommonUtils.getActivity(context);
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A value in [0,1] that overrides brightness only for this activity's window.
                attributes.screenBrightness = percent;
                window.setAttributes(attributes);
                overlay.brightnessView.setProgress((int) (percent * 100));
                break;
            }

            case VOLUME_VIEW: {
                if (null != mAudioManager) {
                    try {
                        // Truncates toward zero, for example maxVolume 15 at 0.5 gives 7; flag 0
                        // shows no system volume UI.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * percent), 0);
                    } catch (Exception e) {
                    }
                }
                overlay.volumeView.setProgress((int) (percent * 100));

                // A volume drag also hides the lock icon and, if the shared settings say muted,
                // turns mute off.
                defaultShell.hideLockIcon();
                // 调节音量时,取消静音
                if (ApolloSettings.Holder.INSTANCE.muted) {
                    defaultShell.setMute(false);
                }

                break;
            }

            case FAST_FORWARD_VIEW:
            case FAST_BACKWARD_VIEW: {

                int duration = getDuration();
                // The caller passes posIndex / duration, so msec comes back to about posIndex, for
                // example 0.25 of 120000 gives 30000.
                int msec =  (int) (duration * percent);
                final int MEDIA_PLAYER_SEEK_TO = 100 ;
                if (null != videoView) {
                    // Progress is in thousandths of the toolbar's duration, for example 30000 of
                    // 120000 gives 250.
                    bottomToolbar.seekBar.setProgress((int) (msec * 1.0f / bottomToolbar.duration * 1000));
                    bottomToolbar.currentTimeView.setText(CommonUtils.formatTime(msec));
                    // Removing the pending message and sending a new one 100 ms later means only
                    // the last target of a fast drag is sought; arg1 carries the position in ms.
                    seekHandler.removeMessages(MEDIA_PLAYER_SEEK_TO);
                    Message message = Message.obtain(seekHandler, MEDIA_PLAYER_SEEK_TO, msec, 0);
                    seekHandler.sendMessageDelayed(message, 100);
                }

                // 显示"当前时间 / 总时长"，当前时间高亮
                FastForwardIndicator seekInfoView = overlay.fastForwardView;
                String currentTime = CommonUtils.formatTime(msec);
                String totalTime = CommonUtils.formatTime(duration);
                if (TextUtils.isEmpty(currentTime)) {
                    currentTime = "";
                }
                String timeText = String.format("%s / %s", currentTime, TextUtils.isEmpty(totalTime) ? "" : totalTime);
                SpannableString spannable = new SpannableString(timeText);
                if (timeText.contains(currentTime)) {
                    // Colours only the current time, which is the start of the "current / total"
                    // text.
                    spannable.setSpan(new ForegroundColorSpan(0xFFFF9F4C), 0, currentTime.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                seekInfoView.label.setText(spannable);
                break;
            }
        }
    }

    /**
     * Stores the collaborators, builds the gesture overlay from the root layout's context, and
     * binds the seek handler to the main looper.
     */
    public VideoFullscreenGesture(RelativeLayout rootLayout, IVideoView videoView, VideoDefaultShell controller,VideoBottomToolbar bottomToolbar,ITapListener tapListener) {
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.defaultShell = controller;
        this.bottomToolbar = bottomToolbar;
        this.tapListener = tapListener;
        overlay = new VideoGestureOverlay(this.rootLayout.getContext());
        seekHandler = new SeekHandler(Looper.getMainLooper());
    }


    private int getDuration() {
        // Returns 0 when there is no video view, so callers that scale by the duration get 0.
        return videoView == null ? 0 : videoView.getDuration();
    }

    /**
     * Non-static, so it reads and writes the outer fields; the constructor fetches the
     * AudioManager and maximum music volume only while the outer mAudioManager is still null.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
            Context context = rootLayout.getContext();
            if (null != context) {
                // 获取最大音量
                if (null == mAudioManager) {
                    mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (null != mAudioManager) {
                        try {
                            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            // tapListener comes from the constructor and is used here without a null check.
            tapListener.onDoubleTap();
            return true;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only after the double-tap timeout passes, so a double tap does not also
            // report a single tap.
            tapListener.onSingleTap();
            return true;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // 注意 onDown事件获取的坐标，需要使用getRawX()和getRawY()，而不是getX()和getY()
            Context context = rootLayout.getContext();
            boolean dispatchResult = true;
            Activity activity = CommonUtils.getActivity(context);
            if (null == activity) {
                // Without an Activity, brightness can't be set, so the touch is reported as not
                // handled.
                return false;
            }

            // When not full screen, or when locked, no start state is recorded and the fields from
            // the previous gesture stay unchanged.
            if (videoView.isFullScreen() && !defaultShell.isLocked) {
                // Raw screen coordinates: start is the anchor for deltas, last is the previous
                // event, used to tell direction.
                lastX = e.getRawX();
                currentX = lastX;

                startX = lastX;
                lastY = e.getRawY();
                currentY = lastY;
                startY = lastY;

                currentGesture = VideoGestureOverlay.OverlayType.NOTHING;

                int currentPos = null == videoView ? 0 : videoView.getCurrentPosition();
                // startPos is the base for seek deltas and posIndex the latest computed target;
                // both begin at the current play position.
                startPos = currentPos;
                posIndex = currentPos;
                initialPos = currentPos;

                // 处理音量手势
                if (null != mAudioManager) {
                    try {
                        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // For example volume 6 of maximum 15 gives 0.4; volumePercent starts from
                        // the same value.
                        startVolumePercent = currentVolume * 1.0f / maxVolume;
                        volumePercent = startVolumePercent;
                    } catch (Exception ex) {
                    }
                }

                // 处理亮度手势
                if (-1.0f == brightnessPercent) {
                    // -1 means not read yet; once read, the value stays and is reused by later
                    // gestures of this listener.
                    brightnessPercent = activity.getWindow().getAttributes().screenBrightness;
                }

                // A negative window brightness means the window follows the system setting.
                if (brightnessPercent < 0) {
                    // 窗口未设置亮度时，读取系统亮度
                    brightnessPercent = getScreenBrightness(activity);
                }

                startBrightness = brightnessPercent;

                // Screen size is used to turn drag distances into fractions.
                final DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
            return dispatchResult;
        }


        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean dispatchResult = true;

            if (e1 == null || e2 == null) {
                // Both the down event and the current event are needed to measure the drag.
                return false;
            }


            if (videoView.isFullScreen() && !defaultShell.isLocked) {
                // 记录当前坐标
                currentX = e2.getRawX();
                currentY = e2.getRawY();

                // Deltas are measured from the start anchor, not from the previous event.
                float deltaX = currentX - startX;
                float deltaY = currentY - startY;

                // The first event picks the gesture from the larger axis; if both deltas are equal
                // nothing is chosen and the next event tries again.
                if (VideoGestureOverlay.OverlayType.NOTHING == currentGesture) {
                    // 处理手势
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        // Direction comes from comparing with the previous event; if x did not
                        // change, no seek is chosen yet.
                        if (currentX > lastX) {
                            currentGesture = VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW;
                            // The fraction is negative for a drag to the left, for example -270 /
                            // 1080 = -0.25.
                            onSeekSlide(deltaX / screenWidth, true);
                        } else if (currentX < lastX) {
                            currentGesture = VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW;
                            onSeekSlide(deltaX / screenWidth, false);
                        }
                    } else if (Math.abs(deltaX) < Math.abs(deltaY)) {
                        // Uses the down event's x relative to the view: the left half of the width
                        // controls brightness, the right half controls volume.
                        if (screenWidth / 2 >= e1.getX()) {
                            // 左屏,亮度调节
                            currentGesture = VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW;
                            // Dragging up gives a negative deltaY and so raises brightness, for
                            // example 270 px up on a 1080 px screen adds 0.25.
                            brightnessPercent = -deltaY / screenHeight + startBrightness;
                            if (brightnessPercent < 0) {
                                brightnessPercent = 0;
                            } else if (brightnessPercent > 1) {
                                brightnessPercent = 1;
                            }
                            showCenterView(VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW, brightnessPercent);
                            defaultShell.hideControls();
                        } else {
                            // 右屏,声音调节
                            currentGesture = VideoGestureOverlay.OverlayType.VOLUME_VIEW;
                            onVolumeSlide(-deltaY / screenHeight);
                        }
                    }
                } else {
                    if (VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW == currentGesture) {
                        // 防止出现手指拖动时，突然返回到最右边窗口
                        if (currentX < startX) {
                            currentGesture = VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW;
                            startX = lastX;
                            startY = lastY;
                            startPos = posIndex;
                            deltaX = currentX - startX;
                        }

                        // The boolean passes the current direction, which may have just changed.
                        onSeekSlide(calcPercent(deltaX, screenWidth), VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW == currentGesture);
                    } else if (VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW == currentGesture) {
                        // 防止出现手指拖动时，突然返回到最右边窗口
                        if (currentX > startX) {
                            currentGesture = VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW;
                            startX = lastX;
                            startY = lastY;
                            startPos = posIndex;
                            deltaX = currentX - startX;
                        }
                        onSeekSlide(calcPercent(deltaX, screenWidth), VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW == currentGesture);
                    } else if (VideoGestureOverlay.OverlayType.VOLUME_VIEW == currentGesture) {
                        // 防止出现手指拖动时，突然返回到最上边窗口，导致声音调节不正常
                        if ((currentY > startY && currentY < lastY) || (currentY > lastY && currentY < startY)) {
                            startX = lastX;
                            startY = lastY;
                            startVolumePercent = volumePercent;
                            deltaY = currentY - startY;
                        }

                        onVolumeSlide(-deltaY / screenHeight);
                    } else if (VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW == currentGesture) {
                        // 防止出现手指拖动时，突然返回到最上边窗口，导致亮度调节不正常
                        if ((currentY > startY && currentY < lastY) || (currentY > lastY && currentY < startY)) {
                            startX = lastX;
                            startY = lastY;
                            startBrightness = brightnessPercent;
                            deltaY = currentY - startY;
                        }

                        // Same clamped [0,1] formula as the first event, measured from the
                        // possibly moved anchor.
                        brightnessPercent = -deltaY / screenHeight + startBrightness;
                        if (brightnessPercent < 0) {
                            brightnessPercent = 0;
                        } else if (brightnessPercent > 1) {
                            brightnessPercent = 1;
                        }
                        showCenterView(VideoGestureOverlay.OverlayType.BRIGHTNESS_VIEW, brightnessPercent);
                        defaultShell.hideControls();
                    }
                }

                // 更新上一次手势作用坐标
                lastX = currentX;
                lastY = currentY;
            } else {
                // 显示锁定按钮，3秒后发送101消息
                if (defaultShell.lockIcon != null && defaultShell.videoView != null
                        && defaultShell.videoView.isFullScreen()) {
                    // Removing and then sending again restarts the 3 second timer on every scroll
                    // event while the lock icon is shown.
                    defaultShell.messageHandler.removeMessages(101);
                    defaultShell.messageHandler.sendMessageDelayed(Message.obtain(defaultShell.messageHandler, 101), 3000);
                    defaultShell.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            return dispatchResult;
        }


        /**
         * Latest seek target in ms, kept within [0, duration]; it becomes the new base when the
         * direction turns.
         */
        private int posIndex;
        private int initialPos;

        int screenHeight;
        int screenWidth;


        float lastY;
        float currentY;

        float lastX;
        float currentX;

        float startX;
        float startY;
        /**
         * -1 is a marker meaning the brightness has not been read yet.
         */
        float brightnessPercent = -1.0f;
        float startBrightness = -1.0f;


        /**
         * 当前声音百分比
         */
        float volumePercent;
        float startVolumePercent;

        // 起始播放位置
        int startPos;


        /**
         * 获取当前亮度
         *
         * @param activity Activity
         * @return 亮度百分比
         */
        private float getScreenBrightness(Activity activity) {
            // Stays 0 if reading the setting fails, so the result is then 0.
            int brightness = 0;
            ContentResolver contentResolver = activity.getContentResolver();
            try {
                brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
            }
            // Converts the 0..255 system setting to a fraction, for example 128 gives about 0.502.
            return brightness / 255.0f;
        }

        private void onVolumeSlide(float percent) {
            // For example a start of 0.4 plus 0.25 gives 0.65; the result is then kept within
            // [0,1].
            volumePercent = startVolumePercent + percent;

            if (volumePercent < 0) {
                volumePercent = 0;
            } else if (volumePercent > 1) {
                volumePercent = 1;
            }

            showCenterView(VideoGestureOverlay.OverlayType.VOLUME_VIEW, volumePercent);
            defaultShell.hideControls();
        }

        private float calcPercent(float delt, int total) {
            // total is an int but delt is a float, so the division keeps its fraction.
            return delt / total;
        }

        /**
         * 处理快进快退
         *
         * @param percent   滑动过屏幕的长度百分比
         * @param isForward 是否是快进
         */
        private void onSeekSlide(float percent, boolean isForward) {
            // 快进快退
            posIndex = (int) (startPos + getDuration() * percent / 4);

            // A drag across the full screen width moves a quarter of the duration, for example 0.5
            // of 600000 ms adds 75000 ms; the result is then clamped.
            if (posIndex < 0) {
                posIndex = 0;
            } else if (posIndex > getDuration()) {
                posIndex = getDuration();
            }

            // Passes the target as a fraction of the duration, which showCenterView turns back
            // into ms.
            showCenterView(isForward ? VideoGestureOverlay.OverlayType.FAST_FORWARD_VIEW : VideoGestureOverlay.OverlayType.FAST_BACKWARD_VIEW, (float) posIndex * 1.0f / getDuration());
            defaultShell.hideControls();
        }


    }

    /**
     * Gets taps from GestureListener: single taps only after the double-tap timeout has passed.
     */
    public interface ITapListener {
        void onSingleTap();
        void onDoubleTap();
    }

    /**
     * 快进/快退/SeekTo
     */
    private final class SeekHandler extends Handler {
        SeekHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            switch (msg.what) {
        /*seekto*/
                case 100:
                    if (null != videoView) {
                        // arg1 holds the target position in ms set in showCenterView.
                        videoView.seekTo(msg.arg1);
                    }
                    break;

                default:
                    return;
            }
        }
    }


}
