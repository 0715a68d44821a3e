/*
 * Shows one daily game page: background image, title, category, dimension scores, the first
 * comment or an empty placeholder, and a video area that can play muted video. bindData fills the
 * views from a DailyGameCard. It asks the presenter whether the card was viewed, which decides if
 * the entrance animation is still due. The pager drives the static onViewSelected and
 * onViewUnselected helpers: selection plays the entrance animation once and may schedule auto
 * play, and unselection stops any video. While attached, the view listens for the user-visible
 * notification and holds seven RxBus subscriptions, released again on detach. Clicks post
 * DailyGameClickEvent with a code per tapped part and the current card.
 */
package com.ct.rantu.business.homepage.index.top;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import b.e_2;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.NotificationListener;
import cn.brivovia.maso.network.net.NetworkType;
import cn.brivovia.maso.network.net.NetworkUtil;

import com.norrirel.uikit.util.ViewUtil;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.monitor.log.Logger;
import com.vellatia.commonlibrary.util.ScreenUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.bus.RxBus;
import com.ct.rantu.business.homepage.index.data.model.DimensionScore;
import com.ct.rantu.business.homepage.index.event.DailyGameAdsClickEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameClickEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameDataEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameGuessEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameInvisibleEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameNoRankEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameSeenEvent;
import com.ct.rantu.business.homepage.index.event.DailyGameVisibleEvent;
import com.ct.rantu.business.homepage.index.model.bean.DailyGameCard;
import com.ct.rantu.business.homepage.index.model.bean.DailyGameComment;
import com.ct.rantu.business.homepage.index.model.bean.DailyGameVideo;
import com.ct.rantu.business.homepage.index.model.bean.ScoreDimension;
import com.ct.rantu.business.homepage.widget.GameCommentCardEmptyView;
import com.ct.rantu.business.homepage.widget.GameCommentCardView;
import com.ct.rantu.business.homepage.widget.TitleAnimTextView;
import com.ct.rantu.business.userguide.UserGuideManager;
import com.ct.rantu.business.widget.apollo.VideoData;
import com.ct.rantu.business.widget.apollo.VideoPlayData;
import com.ct.rantu.business.widget.apollo.VideoViewFactory;
import com.ct.rantu.business.widget.apollo.listener.OnVideoCompleteListener;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.libraries.uikit.gamescore.DimensionScoreView;
import com.alralix.export.ImageOptions;
import com.alralix.export.NGImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DailyGameView extends RelativeLayout implements View.OnClickListener, NotificationListener {
    TitleAnimTextView titleText;
    NGImageView backgroundImage;
    TitleAnimTextView categoryText;
    DimensionScoreView scoreView;
    FrameLayout videoArea;
    private LinearLayout contentLayout;
    private View maskView;
    AnimatorSet entranceAnimator;
    private GameCommentCardView commentCardView;
    private GameCommentCardEmptyView commentEmptyView;
    /**
     * True once the entrance animation ran, or when the presenter reports the card's cache key as
     * viewed; bindData recomputes it for each card.
     */
    boolean isGameViewed = false;
    private NGSVGImageView videoIcon;
    RTVideoView videoView;
    OnVideoCompleteListener videoListener;
    private Context context;
    DailyGameCard cardData;
    private DailyGameContract.Presenter presenter;
    /**
     * Used only in debug logging here.
     */
    int pagerPosition;
    /**
     * Holds the seven bus subscriptions made in onAttachedToWindow; set to null after release so
     * the next attach builds a new container.
     */
    private b.j.c subscriptions;
    /**
     * The pending auto-play timer from scheduleAutoPlay.
     */
    private b.k videoSubscription;
    private ImageOptions displayOptions;
    /**
     * A fake card never counts as viewed on bind, and selecting it finishes the user guide.
     */
    boolean isFake;

    /**
     * cardData must be bound before this runs, since the log line reads its cache key.
     */
    static void onViewSelected(DailyGameView view) {
        view.setClickable(true);
        Logger.debug("DailyGameView# isGameViewed onViewSelected: " + view.isGameViewed + ", position : "
                + view.pagerPosition + ", cacheKey:" + view.cardData.getCacheKey());
        // The comment card animator (700 ms) runs together with 300 ms title and category text
        // animations. Setting isGameViewed afterwards keeps a later selection from replaying them.
        if (!view.isGameViewed) {
            view.entranceAnimator.start();
            view.titleText.setAnimDuration(300);
            view.titleText.setVisibility(0);
            view.titleText.startAnim();
            view.categoryText.setAnimDuration(300);
            view.categoryText.setVisibility(0);
            view.categoryText.startAnim();
            view.scoreView.startAnim();
            view.isGameViewed = true;
        }
        // Auto play only on wifi, when the user allows it and the guide no longer blocks it
        if (view.getContext().getSharedPreferences("app_main", 0).getBoolean("sp_wifi_auto_play_video", true)
                && NetworkUtil.getNetworkType(view.getContext()) == NetworkType.WIFI
                && UserGuideManager.isGuideFinished()) {
            view.scheduleAutoPlay();
        }
        // The guide check above runs before finishGuide, so this selection still uses the guide
        // state from before the call.
        if (view.isFake) {
            UserGuideManager.finishGuide();
        }
    }

    /**
     * An unselected card ignores clicks and drops any playing video and pending auto-play timer.
     */
    static void onViewUnselected(DailyGameView view) {
        view.setClickable(false);
        view.stopVideo();
    }

    /**
     * Clears the completion listener; the returned value is always null.
     */
    static OnVideoCompleteListener clearVideoListener(DailyGameView view) {
        view.videoListener = null;
        return null;
    }

    /**
     * Each constructor builds the same image options, showing the default homepage background
     * colour for empty, loading and failed images. It creates the visible-event handler and then
     * lets init inflate the layout.
     */
    public DailyGameView(Context context) {
        super(context);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.emptyImageRes = R.color.homepage_default_background;
        builder.loadingImageRes = R.color.homepage_default_background;
        builder.failImageRes = R.color.homepage_default_background;
        this.displayOptions = builder.build();
        this.isFake = false;
        this.visibleSubscriber = new VisibleEventAction(this);
        init(context);
    }

    public DailyGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.emptyImageRes = R.color.homepage_default_background;
        builder.loadingImageRes = R.color.homepage_default_background;
        builder.failImageRes = R.color.homepage_default_background;
        this.displayOptions = builder.build();
        this.isFake = false;
        this.visibleSubscriber = new VisibleEventAction(this);
        init(context);
    }

    public DailyGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.emptyImageRes = R.color.homepage_default_background;
        builder.loadingImageRes = R.color.homepage_default_background;
        builder.failImageRes = R.color.homepage_default_background;
        this.displayOptions = builder.build();
        this.isFake = false;
        this.visibleSubscriber = new VisibleEventAction(this);
        init(context);
    }

    public void setPagerPosition(int position) {
        this.pagerPosition = position;
    }

    public void setPresenter(DailyGameContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("DailyGameView# onAttachedToWindow : " + hashCode());

        // Registered here and unregistered on detach, so onNotify reloads the background only
        // while attached.
        FrameworkFacade.getInstance().getEnvironment().registerNotification("index_top_user_visible_change", this);

        releaseSubscriptions();
        b.k dataSubscription = RxBus.getInstance().toObservable(DailyGameDataEvent.class)
                .a(new DataEventAction(this), new DataEventErrorAction(this));

        b.k noRankSubscription = RxBus.getInstance().toObservable(DailyGameNoRankEvent.class)
                .a(new NoRankEventAction(this), new NoRankEventErrorAction(this));

        b.k adsClickSubscription = RxBus.getInstance().toObservable(DailyGameAdsClickEvent.class)
                .a(new AdsClickEventAction(this), new AdsClickEventErrorAction(this));

        // The visible handler is the field created in the constructor; every other handler is
        // built anew on each attach.
        b.k visibleSubscription = RxBus.getInstance().toObservable(DailyGameVisibleEvent.class).a(this.visibleSubscriber, new VisibleEventErrorAction(this));

        b.k unVisibleSubscription = RxBus.getInstance().toObservable(DailyGameInvisibleEvent.class)
                .a(new InvisibleEventAction(this), new InvisibleEventErrorAction(this));

        b.k guessSubscription = RxBus.getInstance().toObservable(DailyGameGuessEvent.class)
                .a(new GuessEventAction(this), new GuessEventErrorAction(this));

        b.k seenSubscription = RxBus.getInstance().toObservable(DailyGameSeenEvent.class)
                .a(new SeenEventAction(this), new SeenEventErrorAction(this));

        // The field is null after any release, so each attach normally creates a new container.
        if (this.subscriptions == null) {
            this.subscriptions = new b.j.c();
        }
        this.subscriptions.a(dataSubscription);
        this.subscriptions.a(noRankSubscription);
        this.subscriptions.a(adsClickSubscription);
        this.subscriptions.a(visibleSubscription);
        this.subscriptions.a(unVisibleSubscription);
        this.subscriptions.a(guessSubscription);
        this.subscriptions.a(seenSubscription);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("DailyGameView# onDetachedFromWindow : " + hashCode());
        FrameworkFacade.getInstance().getEnvironment().unregisterNotification("index_top_user_visible_change", this);
        releaseSubscriptions();
    }

    private void releaseSubscriptions() {
        // The container is released only if it exists and its a flag is false, and then nulled.
        // The video timer is released in every case.
        if (this.subscriptions != null && !this.subscriptions.a) {
            this.subscriptions.b();
            this.subscriptions = null;
        }
        releaseVideoSubscription();
    }

    private void init(Context context) {
        setClipChildren(true);
        this.context = context;
        // Inflates daily_recomment_game into this view, so the lookups below find children of this
        // layout.
        View view = inflate(context, R.layout.daily_recomment_game, this);
        this.backgroundImage = (NGImageView) view.findViewById(R.id.game_background);
        this.commentCardView = (GameCommentCardView) ViewUtil.findById(this, R.id.commentCardView);
        this.commentEmptyView = (GameCommentCardEmptyView) ViewUtil.findById(this, R.id.commentCardEmptyView);
        this.titleText = (TitleAnimTextView) view.findViewById(R.id.gameTitle);
        this.categoryText = (TitleAnimTextView) ViewUtil.findById(this, R.id.gameCategoryTextView);
        this.videoArea = (FrameLayout) view.findViewById(R.id.videoAreaLayout);
        this.videoIcon = (NGSVGImageView) ViewUtil.findById(this, R.id.videoIconImageView);

        // A 16:9 box the width of the screen: 1080 px gives 1080 / 16 * 9 = 607.5, truncated to
        // 607 px.
        int height = (int) (ScreenUtil.getScreenWidth() / 16.0f * 9.0f);
        ((LayoutParams) this.videoArea.getLayoutParams()).height = height;

        this.contentLayout = (LinearLayout) ViewUtil.findById(this, R.id.contentLayout);

        this.maskView = ViewUtil.findById(this, R.id.maskView);

        this.scoreView = (DimensionScoreView) view.findViewById(R.id.game_score_view);

        this.titleText.setOnClickListener(this);
        this.categoryText.setOnClickListener(this);
        this.videoArea.setOnClickListener(this);
        this.scoreView.setOnClickListener(this);
        this.commentCardView.setOnClickListener(this);
        this.commentEmptyView.setOnClickListener(this);
        // The comment card fades from alpha 0 to 1 while sliding from
        // comment_animator_translationY to 0, both over 700 ms with ease-in-out. bindData sets
        // alpha 0 on unseen cards so the fade starts from transparent.
        this.entranceAnimator = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.commentCardView, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator translationIn = ObjectAnimator.ofFloat(this.commentCardView, "translationY", new float[]{(float) this.context.getResources().getDimensionPixelOffset(R.dimen.comment_animator_translationY), 0.0f});
        this.entranceAnimator.setDuration(700);
        this.entranceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.entranceAnimator.playTogether(fadeIn, translationIn);
    }

    final void stopVideo() {
        // The auto-play timer is released first. The player is stopped and removed only when it is
        // currently a child of the video area, which lets playVideo create a new one next time.
        releaseVideoSubscription();
        if (videoView != null && videoView.getParent() != null && videoView.getParent().equals(videoArea) ) {
            videoView.stop();
            videoArea.removeView(videoView);
            videoListener = null;
        }
    }

    private void releaseVideoSubscription() {
        // A subscription whose c() is true is left in place rather than nulled.
        if (videoSubscription != null && !videoSubscription.c()) {
            videoSubscription.b();
            videoSubscription = null;
        }
    }

    final void scheduleAutoPlay() {
        // Any earlier timer is released before a new one is stored, so the field holds one timer
        // at a time; AutoPlayAction receives this view.
        releaseVideoSubscription();
        videoSubscription = e_2.b().a(TimeUnit.SECONDS).a(b.a.b.a_2.a()).a(new AutoPlayAction(this)).e();
    }

    final void playVideo() {
        // Plays only when the card has game info and at least one video and no player already sits
        // inside the video area, so repeated calls during playback do nothing.
        if (cardData != null && cardData.getGameInfo() != null && cardData.getVideos() != null && !cardData.getVideos().isEmpty() && (videoView == null || videoView.getParent() == null || !videoView.getParent().equals(videoArea)) ) {
            VideoViewFactory.getInstance();
            videoView = VideoViewFactory.createVideoView(getContext());
            videoListener = new VideoCompleteHandler(this);
            videoView.setOnCompleteListener(videoListener);

            List<DailyGameVideo> videoUrlList = cardData.getVideos();
            // Every video becomes an entry with type 0; playback starts muted, not full screen, on
            // the first url.
            ArrayList<VideoData> videoDataList = new ArrayList();
            for (DailyGameVideo url : videoUrlList) {
                videoDataList.add(new VideoData(0, url.getUrl()));
            }
            videoView.setUrlList(videoDataList);
            VideoPlayData videoPlayData = new VideoPlayData();
            videoPlayData.autoFullScreen = false;
            videoPlayData.muted = true;
            videoPlayData.url = videoDataList.get(0).url;

            videoView.setVideoPlayData(videoPlayData);

            // Width -1 is MATCH_PARENT. Height 0.5625 is 9/16 of the screen width, matching the
            // area height from init: 1080 px gives 607.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, (int)(ScreenUtil.getScreenWidth() * 0.5625));
            videoArea.addView(videoView, lp);

            videoView.start();
        }
    }

    /**
     * Created in each constructor and reused on every attach as the DailyGameVisibleEvent handler.
     */
    private b.c.b_2<? super DailyGameVisibleEvent> visibleSubscriber;

    /**
     * setPresenter must have run and the card must have game info, since both are dereferenced
     * without checks.
     */
    public final void bindData(DailyGameCard data) {
        this.cardData = data;
        // A fake card never starts as viewed, so selecting it always plays the entrance animation.
        this.isGameViewed = this.presenter.isGameViewed(this.cardData.getCacheKey()) && !this.isFake;
        this.backgroundImage.setImageURL(data.getBackground() != null ? data.getBackground().getUrl() : null, this.displayOptions);
        // With no comments the empty view replaces the card; otherwise only the first comment is
        // shown.
        if (data.getComments() == null || data.getComments().isEmpty()) {
            this.commentCardView.setVisibility(8);
            this.commentEmptyView.setVisibility(0);
        } else {
            this.commentCardView.setVisibility(0);
            this.commentCardView.setCommentData((DailyGameComment) data.getComments().get(0));
            this.commentEmptyView.setVisibility(8);
            if (this.isGameViewed) {
                this.commentCardView.setAlpha(1.0f);
            } else {
                this.commentCardView.setAlpha(0.0f);
                this.titleText.setVisibility(4);
                this.categoryText.setVisibility(4);
            }
        }
        // The category is only written when it has a name. Otherwise the category text is
        // cleared.
        if (!(data.getGameInfo().getCategory() == null || TextUtils.isEmpty(data.getGameInfo().getCategory().getName()))) {
            this.categoryText.setText(data.getGameInfo().getCategory().getName());
        } else {
            this.categoryText.setText("");
        }
        this.titleText.setText(data.getGameInfo().getName());
        // INVISIBLE hides the video icon but keeps its space when the card has no videos.
        if (data.getVideos() == null || data.getVideos().size() <= 0) {
            this.videoIcon.setVisibility(4);
        } else {
            this.videoIcon.setVisibility(0);
        }

        if (data.getScoreInfo() != null) {
            // A missing average counts as 0, and parseScore also turns unparsable text into 0.
            float average = TextUtils.isEmpty(data.getScoreInfo().getAverage()) ? 0.0f : parseScore(data.getScoreInfo().getAverage());
            data.getScoreInfo().getDimensions();
            // Dimension scores are shown only for two or more dimensions; fewer, or no score info,
            // gives setScores(null, 0, false).
            if (data.getScoreInfo().getDimensions() != null && data.getScoreInfo().getDimensions().size() >= 2) {
                List<ScoreDimension> dimensions = data.getScoreInfo().getDimensions();
                ArrayList<DimensionScore> scores = new ArrayList<>();
                if (!dimensions.isEmpty()) {
                    for (ScoreDimension dimension : dimensions) {
                        DimensionScore score;
                        // Null dimensions are dropped. A missing name becomes an empty string and
                        // a missing score "0".
                        if (dimension == null) {
                            score = null;
                        } else {
                            score = new DimensionScore();
                            score.type = dimension.getType();
                            score.name = TextUtils.isEmpty(dimension.getName()) ? "" : dimension.getName();
                            score.score = TextUtils.isEmpty(dimension.getScore()) ? "0" : dimension.getScore();
                        }
                        if (score != null) {
                            scores.add(score);
                        }
                    }
                }
                // The last argument is true only while the card has not been viewed.
                this.scoreView.setScores(scores, average, !isGameViewed);
            } else {
                this.scoreView.setScores(null, 0.0f, false);
            }
        } else {
            this.scoreView.setScores(null, 0.0f, false);
        }

        Logger.debug("DailyGameView# isGameViewed bindData: " + this.isGameViewed + ", position : " + this.pagerPosition + ", cacheKey:" + this.cardData.getCacheKey());
        // Runs whether or not there are comments, so an unseen card always starts with a
        // transparent comment card and an invisible title and category, ready for onViewSelected
        // to animate in.
        if (this.isGameViewed) {
            this.commentCardView.setAlpha(1.0f);
        } else {
            this.commentCardView.setAlpha(0.0f);
            this.titleText.setVisibility(4);
            this.categoryText.setVisibility(4);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.gameTitle:
                    RxBus.getInstance().post(new DailyGameClickEvent(1, cardData));
                    return;
                case R.id.gameCategoryTextView:
                    RxBus.getInstance().post(new DailyGameClickEvent(3, cardData));
                    return;
                case R.id.videoAreaLayout:
                    if (cardData.getVideos() == null || cardData.getVideos().isEmpty()) {
                        RxBus.getInstance().post(new DailyGameClickEvent(4, cardData));
                        return;
                    }
                    playVideo();
                    RxBus.getInstance().post(new DailyGameClickEvent(2, cardData));
                    return;
                case R.id.game_score_view:
                    RxBus.getInstance().post(new DailyGameClickEvent(5, cardData));
                    return;
                case R.id.commentCardView:
                    RxBus.getInstance().post(new DailyGameClickEvent(6, cardData));
                    return;
                case R.id.commentCardEmptyView:
                    RxBus.getInstance().post(new DailyGameClickEvent(6, cardData));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Moves background, video area and mask together: an offset of 20 puts all three at y = -20,
     * and a negative offset moves them down.
     */
    public final void applyParallax(float offset) {
        this.backgroundImage.setY(-offset);
        this.videoArea.setY(-offset);
        this.maskView.setY(-offset);
    }

    @Override
    public final void onNotify(Notification message) {
        switch (message.id) {
            case "index_top_user_visible_change":
                // Acts only when the bundle holds user_visible set to true; other ids and missing
                // keys do nothing.
                if (message.bundleData != null && message.bundleData.containsKey("user_visible") && message.bundleData.getBoolean("user_visible")) {

                    Drawable imageDrawable = backgroundImage.getDrawable();
                    // Reload the background when its bitmap has been released
                    if (imageDrawable != null && imageDrawable instanceof BitmapDrawable
                            && ((BitmapDrawable) imageDrawable).getBitmap() == null) {
                        backgroundImage.setImageURL(cardData.getBackground().getUrl(), displayOptions);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Text that is not a float is logged and gives 0: "8.5" gives 8.5 and "n/a" gives 0. Only
     * NumberFormatException is caught, so null still throws from Float.parseFloat.
     */
    static float parseScore(String value) {
        float score = 0.0f;
        try {
            score = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            Logger.error(e);
        }
        return score;
    }

    /**
     * Must be set before bindData to change the viewed state computed there.
     */
    public void setFake(boolean isFake) {
        this.isFake = isFake;
    }
}
