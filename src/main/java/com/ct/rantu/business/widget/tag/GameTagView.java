/*
 * A single-line chip that shows a tag name behind a "# " prefix colored by a fixed span, with
 * fixed padding, 12 sp gray text and a tag background. It implements IGameTagView, so
 * GameTagAdapter can use it as its default view, and setSpecialTag renders exactly like
 * setGameTag.
 */
package com.ct.rantu.business.widget.tag;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;

/**
 * 游戏标签
 */
public class GameTagView extends NGTextView implements IGameTagView {

    private static final int PREFIX_LENGTH = 2;
    /**
     * A single static span shared by every instance, applied to the two prefix characters.
     */
    private static final ForegroundColorSpan prefixSpan = new ForegroundColorSpan(0xFFFF9F4C);
    private Context mContext;
    /**
     * Never null, because setGameTag replaces null with an empty string.
     */
    private String mTag = "";

    public GameTagView(Context context) {
        super(context);
        init(context);
    }

    public GameTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        final int leftPadding = ViewUtils.dpToPx(mContext, 7);
        final int rightPadding = ViewUtils.dpToPx(mContext, 8);
        final int vPadding = ViewUtils.dpToPx(mContext, 3);
        setPadding(leftPadding, vPadding, rightPadding, vPadding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setIncludeFontPadding(false);
        setGravity(Gravity.LEFT);
        setTextColor(0xFF8A8E99);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        ViewUtils.setBackgroundCompat(this, ContextCompat.getDrawable(mContext, R.drawable.bg_game_tag));
    }

    /**
     * Arguments are in dp, and the right padding is one dp wider than the left. setTagPadding(7,
     * 3) reproduces the padding init sets.
     */
    public void setTagPadding(int gap, int verticalGap) {
        final int leftPadding = ViewUtils.dpToPx(mContext, gap);
        final int rightPadding = ViewUtils.dpToPx(mContext, gap + 1);
        final int vPadding = ViewUtils.dpToPx(mContext, verticalGap);
        setPadding(leftPadding, vPadding, rightPadding, vPadding);
    }

    @Override
    public void setGameTag(String tag) {
        // A null tag becomes an empty string, so the chip then shows only "# ".
        mTag = tag != null ? tag : "";
        SpannableStringBuilder tagBuilder = SpannableStringBuilder.valueOf("# ").append(mTag);
        tagBuilder.setSpan(prefixSpan, 0, PREFIX_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(tagBuilder);
    }

    @Override
    public void setSpecialTag(String tag) {
        setGameTag(tag);
    }
}
