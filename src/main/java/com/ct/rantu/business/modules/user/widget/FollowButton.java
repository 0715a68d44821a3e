/*
 * Text view that switches its text color and background between a followed look and an unfollowed
 * look. Every constructor sends its attributes through one setup step. That step centers the text
 * and reads four styleable values, each with a fallback. setFollowState then applies one color and
 * background pair. No background from these fields is applied until setFollowState is first
 * called.
 */
package com.ct.rantu.business.modules.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;

import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;

/**
 * 关注按钮
 */
public class FollowButton extends NGTextView {

    /**
     * 关注状态的字体颜色
     */
    @ColorInt
    private int followTextColor;
    /**
     * 取消关注状态的字体颜色
     */
    @ColorInt
    private int unfollowTextColor;

    /**
     * Background drawable for the followed state, read from the styleable attributes or defaulting
     * to the follow shape.
     */
    @DrawableRes
    private int followBackgroundRes;

    /**
     * Background drawable for the unfollowed state, read from the styleable attributes or
     * defaulting to the unfollow shape.
     */
    @DrawableRes
    private int unfollowBackgroundRes;

    public FollowButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Receives null attrs from the code-only constructor, so only the theme or the fallbacks can
     * supply values then.
     */
    private void initAttributes(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        followTextColor = Color.BLACK;
        unfollowTextColor = Color.BLACK;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FollowButton);
        try {
            // Missing attributes fall back to text_1st, text_3rd and the two btn shapes.
            followTextColor = typedArray.getColor(R.styleable.FollowButton_followTextColor,
                getResources().getColor(R.color.text_1st));
            unfollowTextColor = typedArray.getColor(R.styleable.FollowButton_unfollowTextColor,
                getResources().getColor(R.color.text_3rd));
            followBackgroundRes = typedArray.getResourceId(R.styleable.FollowButton_followBackground,
                R.drawable.btn_follow_shape);
            unfollowBackgroundRes = typedArray.getResourceId(R.styleable.FollowButton_unfollowBackground,
                R.drawable.btn_unfollow_shape);
        } finally {
            // The typed array is pooled and must be recycled exactly once, even when a read
            // throws.
            typedArray.recycle();
        }
    }

    /**
     * 设置关注状态
     * @param isFollow 是否已关注
     */
    public void setFollowState(boolean isFollow) {
        // Color and background change together, so one call per state change is enough. The call
        // can be repeated safely, for example when a list row is reused.
        if(isFollow) {
            setTextColor(followTextColor);
            setBackgroundResource(followBackgroundRes);
        } else {
            setTextColor(unfollowTextColor);
            setBackgroundResource(unfollowBackgroundRes);
        }
    }
}
