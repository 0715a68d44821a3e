/*
 * Shows a topic card: a picture, a title and a subtitle, then a user row with avatar, name, user
 * title text and title image. Every constructor calls init, which inflates the card layout into
 * this vertical LinearLayout and caches each child view. Only when XML attributes are supplied
 * does init also resize the picture, fonts, avatar and margins from them. setData later fills the
 * cached views from a TopicData. titleBold is read once in init and also decides whether an empty
 * user title hides its row.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.ViewUtils;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.alralix.export.NGImageView;

/**
 * 主题汇游戏专题展示模块
 */

public class GameSubjectView extends LinearLayout {

    /**
     * Sized from pictureWidth and pictureHeight, or from the screen width when a ratio is set.
     */
    private NGImageView topicPicture;
    private TextView topicTitle;
    private TextView topicSubtitle;

    private NGImageView userIcon;
    private TextView userName;
    private TextView userTitle;
    private NGImageView userTitlePicture;

    /**
     * Set from the titleBold attribute. Besides bolding the title, it lets setData hide the user
     * title row when that title is empty.
     */
    private boolean titleBold;

    /**
     * Plain holder for the strings setData shows. It is a non-static inner class, so an instance
     * needs an enclosing view, as in view.new TopicData(...).
     */
    public final class TopicData {
        public String picture; //专题图片
        public String topicTitle; //专题标题
        public String subtitle; //副标题
        public String userIcon; //用户头像
        public String userName; //用户昵称
        public String userTitle; //用户称号
        public String userTitlePicture; //用户标识图片

        public TopicData(String picture, String topicTitle, String subtitle,
                            String userIcon, String userName, String userTitle, String userTitlePicture) {
            this.picture = picture;
            this.topicTitle = topicTitle;
            this.subtitle = subtitle;
            this.userIcon = userIcon;
            this.userName = userName;
            this.userTitle = userTitle;
            this.userTitlePicture = userTitlePicture;
        }
    }

    public GameSubjectView(Context context) {
        super(context);
        this.init(null);
    }

    public GameSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public GameSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameSubjectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, only inflation and view lookup run.
     * Sizes then come from the layout file, and titleBold stays false.
     */
    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.view_game_subject, this);
        topicPicture = (NGImageView) findViewById(R.id.topic_picture);
        topicTitle = (TextView) findViewById(R.id.topic_title);
        topicSubtitle = (TextView) findViewById(R.id.topic_subtitle);
        userIcon = (NGImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        userTitle = (TextView) findViewById(R.id.user_title);
        userTitlePicture = (NGImageView) findViewById(R.id.user_title_picture);
        Context context = getContext();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameSubjectView);
            try {
                // A ratio of 0, the default, picks the fixed picture width and height; any other
                // value sizes the picture from the screen width.
                float ratio = a.getFloat(R.styleable.GameSubjectView_ratio, 0);
                // Each default is given in dp and converted to pixels for the current density, so
                // a missing attribute still gives a density-aware size.
                int pictureWidth = a.getDimensionPixelSize(R.styleable.GameSubjectView_pictureWidth, ViewUtils.dpToPx(context, 270));
                int pictureHeight = a.getDimensionPixelSize(R.styleable.GameSubjectView_pictureHeight, ViewUtils.dpToPx(context, 135));
                int titleTextSize = a.getDimensionPixelSize(R.styleable.GameSubjectView_titleTextSize, ViewUtils.dpToPx(context, 16));
                int subtitleTextSize = a.getDimensionPixelSize(R.styleable.GameSubjectView_subtitleTextSize, ViewUtils.dpToPx(context, 11));
                int userIconSize = a.getDimensionPixelSize(R.styleable.GameSubjectView_userIconSize, ViewUtils.dpToPx(context, 36));
                int userNameTextSize = a.getDimensionPixelSize(R.styleable.GameSubjectView_userNameTextSize, ViewUtils.dpToPx(context, 11));
                int userTitleTextSize = a.getDimensionPixelSize(R.styleable.GameSubjectView_userTitleTextSize, ViewUtils.dpToPx(context, 10));
                int marginTopOfSubtitle = a.getDimensionPixelSize(R.styleable.GameSubjectView_marginTopOfSubtitle, ViewUtils.dpToPx(context, 1));
                int marginTopOfUserName = a.getDimensionPixelSize(R.styleable.GameSubjectView_marginTopOfUserName, 0);
                int marginTopOfUserTitle = a.getDimensionPixelSize(R.styleable.GameSubjectView_marginTopOfUserTitle, ViewUtils.dpToPx(context, 0.5f));
                int marginBottomOfUserTitle = a.getDimensionPixelSize(R.styleable.GameSubjectView_marginBottomOfUserTitle, ViewUtils.dpToPx(context, 10));

                titleBold = a.getBoolean(R.styleable.GameSubjectView_titleBold, false);

                ViewGroup.LayoutParams pictureLP = topicPicture.getLayoutParams();
                if (ratio == 0) {
                    pictureLP.width = pictureWidth;
                    pictureLP.height = pictureHeight;
                } else {
                    // The picture takes the full screen width, and its height is width times
                    // ratio, truncated; e.g. 1080 px wide with ratio 0.5 gives 540 px high.
                    pictureLP.width = DeviceUtil.getScreenWidth();
                    pictureLP.height = (int) (pictureLP.width * ratio);
                }
                // getDimensionPixelSize already returned pixels, so the pixel unit keeps
                // setTextSize from scaling them a second time.
                topicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                topicSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);

                // The avatar size set here is read by the margin lines below, which give the
                // avatar a top margin of minus half its height so it overlaps the content above.
                // The size must be set first; with integer division, e.g. a 99 px avatar gets -49
                // px.
                ViewGroup.LayoutParams userIconLP = userIcon.getLayoutParams();
                userIconLP.width = userIconSize;
                userIconLP.height = userIconSize;
                userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, userNameTextSize);
                userTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, userTitleTextSize);

                ((ViewGroup.MarginLayoutParams) topicSubtitle.getLayoutParams()).topMargin = marginTopOfSubtitle;
                ((ViewGroup.MarginLayoutParams) userIcon.getLayoutParams()).topMargin = -userIcon.getLayoutParams().height / 2;
                ((ViewGroup.MarginLayoutParams) userName.getLayoutParams()).topMargin = marginTopOfUserName;

                // These margins go on the user title's parent, so the whole row holding the title
                // text moves. The parent's layout params must be MarginLayoutParams or the cast
                // fails.
                ViewGroup.MarginLayoutParams userTitleLP = (ViewGroup.MarginLayoutParams) ((View)userTitle.getParent()).getLayoutParams();
                userTitleLP.topMargin = marginTopOfUserTitle;
                userTitleLP.bottomMargin = marginBottomOfUserTitle;

                if (titleBold) topicTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } finally {
                // Runs even if reading or applying an attribute throws, so the TypedArray is
                // always recycled.
                a.recycle();
            }
        }
    }

    /**
     * data must not be null. Visibility is set on every call, so a view reused for another topic
     * does not keep an earlier hidden user row.
     */
    public void setData(TopicData data) {
        topicPicture.setImageURL(data.picture);
        topicTitle.setText(data.topicTitle);
        topicSubtitle.setText(data.subtitle);
        userIcon.setImageURL(data.userIcon);
        userName.setText(data.userName);
        // Only a bold-title card hides the row. Without titleBold, an empty or null user title is
        // still shown and set as it is.
        if (titleBold && TextUtils.isEmpty(data.userTitle)) {
            userTitle.setVisibility(GONE);
            userTitlePicture.setVisibility(GONE);
        } else {
            userTitle.setVisibility(VISIBLE);
            userTitlePicture.setVisibility(VISIBLE);
            userTitle.setText(data.userTitle);
            userTitlePicture.setImageURL(data.userTitlePicture);
        }
    }

    /**
     * A null listener is ignored, so passing null cannot remove a listener set earlier.
     */
    public void setUserIconClickListener(View.OnClickListener listener) {
        if (listener != null) {
            userIcon.setOnClickListener(listener);
        }
    }
}
