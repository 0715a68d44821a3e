/*
 * A checkable chip for one GameTag, or an add chip when it has none. setGameTag picks the display
 * mode. With a tag, mode 0 uses a background that follows the checked state and shows "# " plus
 * the name. With null, mode 1 uses a dashed background and gray text. The two-character prefix is
 * colored by a span, and setChecked swaps the checked and unchecked spans on that prefix so its
 * color follows the check state.
 */
package com.ct.rantu.business.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.game.pojo.GameTag;

public class GameTagCheckbox extends CheckBox {

    /**
     * Both prefixes, "# " and "+ ", are two characters, and every prefix span covers exactly that
     * range.
     */
    private static final int PREFIX_LENGTH = 2;

    private ForegroundColorSpan checkedSpan;
    private ForegroundColorSpan uncheckedSpan;
    private int grayTextColor;
    private Context mContext;
    private GameTag gameTag;
    private int displayMode = 0;

    public GameTagCheckbox(Context context) {
        super(context);
        init(context);
    }

    public GameTagCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The transparent button drawable hides the checkbox mark, so only text and background show.
     * The closing setDisplayMode(0) runs while gameTag is still null, so a new chip has the toggle
     * background but the "+ 添加" text until setGameTag is called.
     */
    private void init(Context context) {
        grayTextColor = context.getResources().getColor(R.color.text_3rd);
        checkedSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.base_main));
        uncheckedSpan = new ForegroundColorSpan(Color.parseColor("#66ff9f4c"));
        mContext = context;
        final int gap = ViewUtils.dpToPx(mContext, 8);
        final int verticalGap = ViewUtils.dpToPx(mContext, 3);
        setPadding(gap, verticalGap, gap, verticalGap);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        setEllipsize(TextUtils.TruncateAt.END);
        setDisplayMode(0);
    }

    private void setDisplayMode(int mode) {
        // Any mode other than 1 falls through to mode 0.
        switch (mode) {
            case 1: {
                displayMode = 1;
                ViewUtils.setBackgroundCompat(this, getContext().getResources().getDrawable(R.drawable.bg_game_tag_dash));
                setTextColor(grayTextColor);
                break;
            }
            default: {
                displayMode = 0;
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_checked},
                        getContext().getResources().getDrawable(R.drawable.bg_game_tag));
                // The negated state_checked entry matches the unchecked state, so the background
                // swaps when the checked state changes.
                drawable.addState(new int[]{-android.R.attr.state_checked},
                        getContext().getResources().getDrawable(R.drawable.bg_game_tag_half));
                ViewUtils.setBackgroundCompat(this, drawable);
                setTextColor(getContext().getResources().getColorStateList(R.color.review_game_tag_color));
                break;
            }
        }
        if (gameTag != null) {
            // The text is rebuilt on every mode change, and the prefix starts in the unchecked
            // color whatever the current checked state is. setChecked recolors it later.
            SpannableStringBuilder tag = SpannableStringBuilder.valueOf("# ").append(gameTag.tagName);
            tag.setSpan(uncheckedSpan, 0, PREFIX_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(tag);
        } else {
            // With no tag, the "+ " prefix gets the checked color.
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf("+ 添加");
            builder.setSpan(checkedSpan , 0, PREFIX_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(builder);
        }
    }

    /**
     * Both arguments are in dp, and the same horizontal gap goes on both sides.
     */
    public void setTagPadding(int gap, int verticalGap) {
        final int leftPadding = ViewUtils.dpToPx(mContext, gap);
        final int rightPadding = ViewUtils.dpToPx(mContext, gap);
        final int vPadding = ViewUtils.dpToPx(mContext, verticalGap);
        setPadding(leftPadding, vPadding, rightPadding, vPadding);
    }

    public void setGameTag(GameTag gameTag) {
        if (gameTag != null) {
            this.gameTag = gameTag;
            setDisplayMode(0);
        } else {
            this.gameTag = null;
            setDisplayMode(1);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        CharSequence text = getText();
        // Requiring a tag leaves the add text's prefix color alone and also skips calls made
        // before init has created the spans.
        if (text != null && gameTag != null) {
            // The text is copied into a new SpannableString so its spans can be replaced. Removing
            // both spans first leaves exactly one on the prefix. Text shorter than the prefix is
            // left unchanged.
            SpannableString spannableString = new SpannableString(text);
            if (spannableString.length() < PREFIX_LENGTH) {
                return;
            }
            spannableString.removeSpan(uncheckedSpan);
            spannableString.removeSpan(checkedSpan);
            if (checked) {
                spannableString.setSpan(checkedSpan, 0, PREFIX_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(uncheckedSpan, 0, PREFIX_LENGTH, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannableString);
        }
    }
}
