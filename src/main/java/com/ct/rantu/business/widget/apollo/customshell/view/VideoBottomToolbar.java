/*
 * Builds a video's bottom control bar in code. A sound toggle sits on the left. From the right
 * edge inward come the full-screen button, a resolution badge and the current/total time, and the
 * seek bar stretches to fill the gap. Each view is placed by RelativeLayout rules keyed on the
 * fixed ids set here. The constructor reads the video's shape and full-screen state to pick
 * paddings, and leaves the time views and seek bar hidden with the seek bar disabled.
 * refreshProgress fills them in once, and detachListeners/attachListeners remove and restore the
 * listener fields as a set.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGImageButton;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.ApolloSettings;
import com.ct.rantu.business.widget.apollo.VideoResolutionInfo;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

/**
 * <pre>
 *  [sound] - [seekbar] - [time/time] - [resolution]- [full screen]
 * </pre>
 */
public class VideoBottomToolbar extends RelativeLayout {

    /**
     * Last playback position read by refreshProgress, in the same units as the video view's
     * getDuration.
     */
    public int currentPosition;
    /**
     * Holds 1 until refreshProgress overwrites it with the video's duration, which may be 0.
     */
    public int duration = 1;
    String currentTimeText;
    public IVideoView videoView;
    ResolutionSelector resolutionSelector;
    VideoDefaultShell defaultShell;
    /**
     * Handler bound to this toolbar; what it does on each message lives in ProgressUpdateHandler.
     */
    public Handler mHandler = new ProgressUpdateHandler(this);

    private View.OnClickListener fullScreenListener;
    /**
     * True when the video info carries a definition; it controls the time container's right
     * padding and whether the resolution badge is shown.
     */
    private boolean hasResolution;
    private VideoResolutionInfo videoInfo;

    private FrameLayout resolutionContainer;
    private TextView resolutionText;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView durationView;
    private LinearLayout timeContainer;
    public ImageButton fullScreenButton;
    private ImageButton soundButton;

    private int barHeight;

    public VideoBottomToolbar(IVideoView videoView, VideoDefaultShell shell, VideoResolutionInfo videoInfo, ResolutionSelector resolutionSelector, View.OnClickListener fullScreenClickListener) {
        super(videoView.getContext());
        this.videoView = videoView;
        this.videoInfo = videoInfo;
        // TextUtils.isEmpty treats null and "" alike, so either one means no resolution badge. A
        // null videoInfo would throw here.
        hasResolution = !TextUtils.isEmpty(videoInfo.definition);
        fullScreenListener = fullScreenClickListener;
        this.resolutionSelector = resolutionSelector;
        this.defaultShell = shell;

        final int DP_5 = CommonUtils.dp2px(getContext(), 5);
        final int DP_10 = CommonUtils.dp2px(getContext(), 10);
        final int DP_15 = CommonUtils.dp2px(getContext(), 15);

        // Portrait only when height strictly exceeds width, so a square video, or one reporting
        // 0x0, gets the landscape paddings.
        boolean isPortrait = this.videoView.getVideoHeight() > this.videoView.getVideoWidth();
        final int DP_FULL_SCREEN_PADDING_RIGHT = isPortrait ? CommonUtils.dp2px(getContext(), 17) : CommonUtils.dp2px(getContext(), 20);
        final int RESOLUTION_PADDING = isPortrait ? CommonUtils.dp2px(getContext(), 15) : CommonUtils.dp2px(getContext(), 17.5f);

        final int TIME_PADDING_LEFT = videoView.isFullScreen() ? DP_5 : 0;

        // Full screen with a resolution gives right padding 0, because the badge brings its own
        // padding. Full screen without one gives 15dp, and windowed gives 10dp. Example: full
        // screen plus "high" gives time padding (5dp, 0).
        final int TIME_PADDING_RIGHT = videoView.isFullScreen() ? (hasResolution ? 0 : DP_15) : DP_10;

        {
            soundButton = new NGImageButton(getContext());
            // These ids (9, 5, 6, 8, 3, 2, 7) are what the RIGHT_OF/LEFT_OF rules below resolve
            // against, so they must stay distinct among this layout's children.
            soundButton.setId(9);
            soundButton.setPadding(CommonUtils.dp2px(getContext(), 18), 0, 0, 0);
            soundButton.setBackgroundColor(Color.TRANSPARENT);
            // The initial icon follows the shared muted setting, not any state held by this
            // toolbar.
            updateSoundIcon(ApolloSettings.Holder.INSTANCE.muted);
            // Field initializers run before the constructor body, so soundClickListener is already
            // set here even though it is declared further down.
            soundButton.setOnClickListener(soundClickListener);

            currentTimeView = new TextView(getContext());
            currentTimeView.setId(5);
            currentTimeView.setPadding(0, 0, 0, 0);
            currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            currentTimeView.setTextColor(0xFFFF9F4C);
            currentTimeView.setText("--/--");

            durationView = new TextView(getContext());
            durationView.setId(6);
            durationView.setPadding(0, 0, 0, 0);
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            durationView.setTextColor(Color.parseColor("#BFBFBF"));
            durationView.setText(" / --/--");

            timeContainer = new LinearLayout(getContext());
            timeContainer.setId(8);
            timeContainer.setPadding(TIME_PADDING_LEFT, 0, TIME_PADDING_RIGHT, 0);
            timeContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            timeContainer.addView(currentTimeView, timeLayoutParams);
            timeContainer.addView(durationView, timeLayoutParams);

            final int SEEK_BAR_PADDING = CommonUtils.dp2px(getContext(), 10);
            // Inflated with a null root, so the XML's layout params are ignored and the
            // RelativeLayout params given at addView apply instead.
            seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.video_seek_bar, null);
            // Progress is kept in thousandths of the duration; refreshProgress scales the position
            // onto 0..1000.
            seekBar.setMax(1000);
            seekBar.setId(3);
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setPadding(SEEK_BAR_PADDING, 0, SEEK_BAR_PADDING, 0);
            seekBar.setThumbOffset(0);
            // Disabled here, and refreshProgress treats "enabled" as its already-initialised flag,
            // so don't enable it anywhere else first.
            seekBar.setEnabled(false);

            fullScreenButton = new NGImageButton(getContext());
            fullScreenButton.setOnClickListener(fullScreenListener);
            fullScreenButton.setId(2);
            // setPadding takes pixels, so the left 4 is raw pixels while the right side is
            // converted from dp.
            fullScreenButton.setPadding(4, 0, DP_FULL_SCREEN_PADDING_RIGHT, 0);
            fullScreenButton.setContentDescription("full_screen_button");

            resolutionContainer = new FrameLayout(getContext());
            resolutionContainer.setId(7);
            resolutionContainer.setOnClickListener(resolutionClickListener);
            resolutionContainer.setPadding(RESOLUTION_PADDING, 0, RESOLUTION_PADDING, 0);
            resolutionContainer.setContentDescription("resolution_button");

            resolutionText = new TextView(getContext());
            resolutionText.setTextColor(0xFFFFFFFF);
            resolutionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(CommonUtils.dp2px(getContext(), 10));//4个角使用同一修角大小
            gradientDrawable.setColor(0xFFFF9F4C);
            gradientDrawable.setSize(CommonUtils.dp2px(getContext(), 40), CommonUtils.dp2px(getContext(), 20));//w与h值
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            resolutionText.setBackgroundDrawable(gradientDrawable);
            resolutionText.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams resolutionTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            resolutionTextParams.gravity = Gravity.CENTER;
            resolutionContainer.addView(resolutionText, resolutionTextParams);

            final int FULL_SCREEN_WIDTH = CommonUtils.dp2px(getContext(), 33.33f);
            barHeight = CommonUtils.dp2px(getContext(), 15);

            // Sound button is pinned to the left edge and is the left anchor for the seek bar.
            RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams0.setMargins(0, 0, 0, 0);
            layoutParams0.addRule(ALIGN_PARENT_LEFT, TRUE);
            layoutParams0.addRule(CENTER_VERTICAL);
            addView(soundButton, layoutParams0);

            // MATCH_PARENT width is clipped by the RIGHT_OF/LEFT_OF rules, so the seek bar fills
            // whatever lies between the sound button and the time text.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
            layoutParams1.setMargins(0, 0, 0, 0);
            layoutParams1.addRule(CENTER_VERTICAL);
            layoutParams1.addRule(RIGHT_OF, soundButton.getId());
            layoutParams1.addRule(LEFT_OF, timeContainer.getId());
            addView(seekBar, layoutParams1);

            // Full-screen button has a fixed 33.33dp width and is pinned right; the resolution
            // badge and then the time text are laid out leftward from it.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(FULL_SCREEN_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(0, 0, 0, 0);
            layoutParams2.addRule(CENTER_VERTICAL);
            layoutParams2.addRule(ALIGN_PARENT_RIGHT, TRUE);
            addView(fullScreenButton, layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams3.setMargins(0, 0, 0, 0);
            layoutParams3.addRule(LEFT_OF, fullScreenButton.getId());
            layoutParams3.addRule(CENTER_VERTICAL);
            // When this container is GONE, RelativeLayout follows its own LEFT_OF rule, so the
            // time text then sits directly left of the full-screen button.
            addView(resolutionContainer, layoutParams3);

            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams5.setMargins(0, 0, 0, 0);
            layoutParams5.addRule(LEFT_OF, resolutionContainer.getId());
            layoutParams5.addRule(CENTER_VERTICAL);
            addView(timeContainer, layoutParams5);

            // Time texts and seek bar stay hidden until refreshProgress shows them.
            currentTimeView.setVisibility(View.GONE);        // 默认隐藏，加载完成动态展现
            durationView.setVisibility(View.GONE);           // 默认隐藏，加载完成动态展现
            seekBar.setVisibility(View.GONE);                 // 默认隐藏，加载完成动态展现
            // 仅在全屏模式且有清晰度信息时展现分辨率入口
            resolutionContainer.setVisibility(hasResolution && videoView.isFullScreen() ? View.VISIBLE : View.GONE);
            // An empty or unrecognised definition gives empty badge text.
            resolutionText.setText(toResolutionLabel(videoInfo.definition));
            fullScreenButton.setBackgroundColor(Color.TRANSPARENT);  // 普通全屏按钮
            fullScreenButton.setImageDrawable(DrawableCompat.getDrawable(getContext(), R.raw.r2_video_fullscreen_icon));
        }
    }

    /**
     * Fills in duration, position and seek bar only once. The first call with the seek bar
     * disabled does the work and enables it, and every later call returns at once. Example:
     * duration 200000, position 50000 gives 50000*1000/200000 = 250 on the 0..1000 bar.
     */
    public final void refreshProgress() {

        // No video values are re-read after the first call; later text or progress changes must be
        // written by other code.
        if (seekBar.isEnabled()) { // 已经启用了进度条，则说明初始化完毕
            return;
        }

        duration = videoView.getDuration();
        String durationText = CommonUtils.formatTime(duration);
        durationView.setText(" / " + durationText);
        durationView.setVisibility(View.VISIBLE);

        currentPosition = videoView.getCurrentPosition();
        currentTimeText = CommonUtils.formatTime(currentPosition);
        currentTimeView.setText(currentTimeText);
        currentTimeView.setVisibility(View.VISIBLE);

        long pos;
        // The 1L makes the multiply long, so positions above about 2.1 million (int max / 1000)
        // don't overflow. A zero duration maps to 0 rather than dividing by zero.
        pos = duration == 0 ? 0 : 1L * currentPosition * 1000L / duration;
        int position = (int) pos;

        seekBar.setProgress(position);
        seekBar.setEnabled(true);
        seekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears all four listeners; the instances stay in their fields so attachListeners can put the
     * same ones back.
     */
    public final void detachListeners() {
        soundButton.setOnClickListener(null);
        fullScreenButton.setOnClickListener(null);
        resolutionContainer.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Restores exactly the listeners set in the constructor, including the full-screen listener
     * passed in by the caller.
     */
    public final void attachListeners() {
        soundButton.setOnClickListener(soundClickListener);
        fullScreenButton.setOnClickListener(fullScreenListener);
        resolutionContainer.setOnClickListener(resolutionClickListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    private View.OnClickListener resolutionClickListener = new ResolutionToggleClickListener(this);

	/**
	 * Changes only the badge text, not its visibility; a value other than normal/high/super blanks
	 * it.
	 */
	public void setResolution(String resolution) {
        resolutionText.setText(toResolutionLabel(resolution));
    }

    /**
     * 静音按钮触发器
     */
    private View.OnClickListener soundClickListener = new MuteToggleClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

    /**
     * Swaps only the icon and leaves the muted setting untouched. The constructor calls it with
     * the shared muted flag.
     */
    public final void updateSoundIcon(boolean muted) {
        Drawable drawable;
        if (muted) {
            drawable = DrawableCompat.getDrawable(getContext(), R.raw.r2_video_sound_shut_icon);
        } else {
            drawable = DrawableCompat.getDrawable(getContext(), R.raw.r2_video_sound_open_icon);
        }
        soundButton.setImageDrawable(drawable);
    }

	/**
	 * Maps "normal", "high" and "super" to the standard, high and super-definition labels.
	 * Matching is case-sensitive, so "High" gives "". The emptiness check comes first because a
	 * switch on a null String throws NullPointerException.
	 */
	private static String toResolutionLabel(String definition) {
        String label = "";
        if (TextUtils.isEmpty(definition)) {
            return label;
        }
        switch (definition) {
            case "normal":
                label = "标清";
                break;
            case "high":
                label = "高清";
                break;
            case "super":
                label = "超清";
                break;
            default:
                label = "";
                break;
        }
        return label;
    }
}
