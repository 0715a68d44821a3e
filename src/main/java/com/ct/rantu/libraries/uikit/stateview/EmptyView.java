/*
 * A LinearLayout that fills an empty-state screen through ITipView. After inflation it finds its
 * image, title, subtitle and button children, and then shows or hides each one according to the
 * values passed in. Every setter skips any child that was not found, so a layout missing one of
 * these ids simply ignores that part.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.ct.rantu.R;

public class EmptyView extends LinearLayout implements ITipView {

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    Button retryButton;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The four children are looked up once inflation ends. Until then, or if the view is built
        // in code without these ids, the fields stay null and every setter does nothing.
        imageView = (ImageView) findViewById(R.id.empty_image);
        titleView = (TextView) findViewById(R.id.empty_title);
        subtitleView = (TextView) findViewById(R.id.empty_subtitle);
        retryButton = (Button) findViewById(R.id.empty_button);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Click listeners on the empty view itself are ignored.
    }

    @Override
    public void setText(CharSequence title) {
        // A null or empty title hides the title line instead of leaving blank space.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    @Override
    public void setText(@StringRes int titleId) {
        if (titleView != null) {
            // Ids not above 0 count as none: the title is hidden, and its previous text is kept
            // but not shown.
            if (titleId > 0) {
                titleView.setText(titleId);
            }
            titleView.setVisibility(titleId > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void setText(CharSequence title, CharSequence subtitle) {
        // The title goes through setText(CharSequence), so the same empty-hides rule covers both
        // lines.
        setText(title);
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        }
    }

    @Override
    public void setText(@StringRes int titleId, @StringRes int subtitleId) {
        setText(titleId);
        if (subtitleView != null) {
            // A subtitleId of 0, as most StateViewType entries pass, hides the subtitle;
            // CONTENT_EMPTY, for example, shows only its title.
            if (subtitleId > 0) {
                subtitleView.setText(subtitleId);
            }
            subtitleView.setVisibility(subtitleId > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void setImage(@DrawableRes @RawRes int imageId) {
        // An id not above 0 leaves the current image in place rather than clearing it.
        if (imageView != null && imageId > 0) {
            Drawable randomDrawable = DrawableCompat.getDrawable(imageView.getContext(), imageId);
            imageView.setImageDrawable(randomDrawable);
        }
    }

    @Override
    public void setRetryButton(@StringRes int textId, @Nullable OnClickListener listener) {
        if (retryButton != null) {
            // The button appears only with both a positive text id and a listener; otherwise its
            // listener is cleared and it is hidden, so an earlier handler cannot fire.
            if (textId > 0 && listener != null) {
                retryButton.setText(textId);
                retryButton.setOnClickListener(listener);
                retryButton.setVisibility(VISIBLE);
            } else {
                retryButton.setOnClickListener(null);
                retryButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setRetryButton(CharSequence text, @Nullable OnClickListener listener) {
        if (retryButton != null) {
            // Only a null text or a null listener hides the button here; any non-null text is
            // shown.
            if (text != null && listener != null) {
                retryButton.setText(text);
                retryButton.setOnClickListener(listener);
                retryButton.setVisibility(VISIBLE);
            } else {
                retryButton.setOnClickListener(null);
                retryButton.setVisibility(GONE);
            }
        }
    }
}
