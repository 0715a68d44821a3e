/*
 * Badge with a drawable background and two centered, vertically stacked texts: a score set in the
 * app's shared display font in italic, and a second line. Callers set the text, color and size of
 * each line, with sizes given in pixels. An empty second-line value falls back to a fixed default
 * label.
 */
package com.ct.rantu.business.widget.game;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;
import com.ct.rantu.business.util.FontManager;

public class GameScoreCircleView extends LinearLayout {

    private NGTextView scoreView;
    private NGTextView fireValueView;

    public GameScoreCircleView(Context context) {
        super(context);
        init();
    }

    public GameScoreCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameScoreCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_yellow));
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.game_score_circle_view, this);

        scoreView = (NGTextView) this.findViewById(R.id.tv_score);
        // The ITALIC style argument makes Android apply a synthetic slant when the font has no
        // italic face.
        scoreView.setTypeface(FontManager.InstanceHolder.getInstance().aggFont, Typeface.ITALIC);


        fireValueView = (NGTextView) this.findViewById(R.id.tv_fire_value);
    }

    public void setGameScoreTextColor(@ColorInt int color) {
        scoreView.setTextColor(color);
    }

    public void setGameScoreTextSize(float size) {
        // Sizes are raw pixels, not sp, so callers must convert scaled units themselves.
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setGameFireValueTextColor(@ColorInt int color) {
        fireValueView.setTextColor(color);
    }

    public void setGameFireValueTextSize(float size) {
        fireValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setGameScore(String score) {
        scoreView.setText(score);
    }

    public void setGameFireValueText(String fireValue) {
        // Null or empty input shows the built-in default label instead of clearing the field.
        fireValueView.setText(TextUtils.isEmpty(fireValue) ? "燃值" : fireValue);
    }

}
