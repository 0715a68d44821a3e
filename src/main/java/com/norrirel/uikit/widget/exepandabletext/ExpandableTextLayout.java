/*
 * Builds an expandable text block from an inflated layout: an ExpandableTextView that holds the
 * text, plus either a text toggle or an icon toggle, all set up once from XML attributes in the
 * constructor. The text view reports its expand state after every measure through onStateChanged.
 * That method drops repeats and calls applyExpandState, which shows, hides and relabels the toggle
 * and posts an ExpandRunnable; an outside ExpandListener hears the same states. Taps on the
 * toggle, or on the text when expandTextClickable is set, switch between expanded and collapsed.
 * States are plain ints shared with the text view: 0 unknown, 1 none, 2 expanded, 3 collapsed.
 */
package com.norrirel.uikit.widget.exepandabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.R;
import com.norrirel.uikit.widget.NGLinearLayout;

/**
 * Serves both as the toggle's click handler and as the only ExpandStateListener of its own text
 * view, so every state change passes through applyExpandState.
 */
@SuppressWarnings({"unused"})
public class ExpandableTextLayout extends NGLinearLayout implements View.OnClickListener, ExpandableTextView.ExpandStateListener {
    // Optional outside listener. Each setText overload that takes a listener replaces it, and the
    // two short setText overloads clear it to null.
    private ExpandableTextView.ExpandListener expandListener;

    public static final int TOGGLE_MODE_TEXT = 1;

    public static final int TOGGLE_MODE_ICON = 2;

    // Chosen once in the constructor. It decides whether applyExpandState updates toggleText or
    // toggleDrawable; the other view keeps whatever visibility the inflated layout gave it.
    private int toggleMode = TOGGLE_MODE_TEXT;

    public static final int TEXT_DRAWABLE_POSITION_LEFT = 1;

    public static final int TEXT_DRAWABLE_POSITION_RIGHT = 2;

    // Read only in text mode. LEFT puts the toggle drawable before the label, and any other value
    // puts it after.
    private int togglePosition = TEXT_DRAWABLE_POSITION_LEFT;

    private Context context;

    private ExpandableTextView expandableText;

    private TextView toggleText;

    private ImageView toggleDrawable;

    // Text-mode drawable shown whenever the state is not expanded; 0 means no drawable.
    private int toggleTextDrawableRes;

    // Icon-mode image shown whenever the state is not expanded.
    private int toggleDrawableRes;

    private String toggleTextString;

    // Text-mode drawable shown while expanded, together with collapseTextString.
    private int collapseTextDrawableRes;

    // Icon-mode image shown while expanded.
    private int collapseDrawableRes;

    private String collapseTextString;

    // Expand states: 0 unknown, 1 none, 2 expanded, 3 collapsed
    private int expandState = 0;

    private LayoutInflater inflater;

    // Last state passed on by onStateChanged. Its starting value matches no real state, so the
    // first report from the text view always gets through.
    private int lastExpandState = -9999;

    // The layout is inflated first because the attributes read below configure the child views
    // found here.
    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.expandable_text_layout, this);
        expandableText = (ExpandableTextView) findViewById(R.id.expandableText);
        toggleText = (TextView) findViewById(R.id.toggleText);
        toggleDrawable = (ImageView) findViewById(R.id.toggleDrawable);
        // Registered before any text is set, so the text view's first measure already reaches
        // onStateChanged.
        expandableText.setExpandStateListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextLayout);
        String status = a.getString(R.styleable.ExpandableTextLayout_expandState);
        // Maps the expandState string attribute to the int codes. A missing or unknown value gives
        // 0, which lets the text view decide on its first measure.
        expandState = "none".equals(status) ? 1 : (("expand".equals(status)) ? 2 : (("collapse"
                .equals(status)) ? 3 : 0));

        // 默认行数为3
        if (expandState != 1) {
            int maxLines = a.getInt(R.styleable.ExpandableTextLayout_maxLines, 3);
            // displayMaxLines falls back to maxLines, so with neither attribute set, overflow is
            // judged against three lines. A "none" layout skips this block and keeps the text
            // view's own line limit.
            int displayMaxLines = a.getInt(R.styleable.ExpandableTextLayout_displayMaxLines, maxLines);
            expandableText.setMax(maxLines, displayMaxLines);
            expandableText.setMaxLines(displayMaxLines);
        }

        // Zero means the attribute is absent or zero, and the text view keeps its own line
        // spacing.
        int spacing = a.getDimensionPixelSize(R.styleable.ExpandableTextLayout_expandLineSpacingExtra, 0);
        if (spacing != 0) {
            expandableText.setLineSpacing(spacing, 1.0f);
        }

        expandableText.setTextColor(a.getColor(
                R.styleable.ExpandableTextLayout_expandTextColor, Color.BLACK));
        // Sizes are applied in raw pixels, so this fallback of 14, and the toggle's 12, are pixels
        // rather than sp.
        expandableText
                .setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        a.getDimensionPixelSize(
                                R.styleable.ExpandableTextLayout_expandTextSize,
                                14));
        togglePosition = a.getInt(R.styleable.ExpandableTextLayout_toggleTextDrawablePosition, TEXT_DRAWABLE_POSITION_LEFT);

        if (a.getBoolean(R.styleable.ExpandableTextLayout_expandTextClickable, false)) {
            // setOnClickListener is overridden below to forward to the text view, so this makes
            // taps on the text itself toggle the state.
            setOnClickListener(this);
        }

        toggleMode = a.getInt(R.styleable.ExpandableTextLayout_toggleMode, TOGGLE_MODE_TEXT);
        // Icon mode reads only the two drawables. The text-mode colour, label, size, gravity and
        // padding attributes are ignored.
        if (toggleMode == TOGGLE_MODE_ICON) {
            collapseDrawableRes = a
                    .getResourceId(
                            R.styleable.ExpandableTextLayout_collapseDrawable,
                            R.drawable.expandable_icon_arrow_up);
            toggleDrawableRes = a
                    .getResourceId(
                            R.styleable.ExpandableTextLayout_toggleDrawable,
                            R.drawable.expandable_icon_arrow_down);
            toggleDrawable.setOnClickListener(this);
        } else {
            toggleText.setCompoundDrawablePadding(a
                    .getDimensionPixelSize(
                            R.styleable.ExpandableTextLayout_toggleTextDrawablePadding,
                            16));

            // noIcon changes only the fallbacks. Toggle drawables given explicitly still apply,
            // and when none is given, a resource of 0 leaves the label without a drawable.
            boolean noIcon = a.getBoolean(R.styleable.ExpandableTextLayout_noIcon, false);

            collapseTextDrawableRes = a
                    .getResourceId(
                            R.styleable.ExpandableTextLayout_collapseTextDrawable,
                            noIcon ? 0 : R.drawable.expandable_icon_arrow_up_double);

            toggleTextDrawableRes = a
                    .getResourceId(
                            R.styleable.ExpandableTextLayout_toggleTextDrawable,
                            noIcon ? 0 : R.drawable.expandable_icon_arrow_down_double);

            toggleText.setTextColor(a.getColor(
                    R.styleable.ExpandableTextLayout_toggleTextColor, Color.BLACK));

            toggleTextString = a.getString(R.styleable.ExpandableTextLayout_toggleText);
            // A missing label becomes an empty string, so applyExpandState never passes null to
            // setText.
            toggleTextString = TextUtils.isEmpty(toggleTextString) ? "" : toggleTextString;

            collapseTextString = a.getString(R.styleable.ExpandableTextLayout_collapseText);
            collapseTextString = TextUtils.isEmpty(collapseTextString) ? "" : collapseTextString;

            toggleText.setText(toggleTextString);
            toggleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(
                    R.styleable.ExpandableTextLayout_toggleTextSize, 12));

            // Only exact RIGHT and CENTER values are honoured; any other value, including combined
            // gravity flags, falls back to LEFT. The cast assumes the inflated toggle sits inside
            // a LinearLayout.
            int gravity = a.getInt(R.styleable.ExpandableTextLayout_toggleTextLayoutGravity, Gravity.LEFT);
            switch (gravity) {
                case Gravity.RIGHT:
                    ((LinearLayout.LayoutParams) toggleText.getLayoutParams()).gravity = Gravity.RIGHT;
                    break;
                case Gravity.CENTER:
                    ((LinearLayout.LayoutParams) toggleText.getLayoutParams()).gravity = Gravity.CENTER;
                    break;
                default:
                    ((LinearLayout.LayoutParams) toggleText.getLayoutParams()).gravity = Gravity.LEFT;
                    break;
            }

            int paddingTop = a.getDimensionPixelSize(R.styleable.ExpandableTextLayout_togglePaddingTop, 0);
            int paddingBottom = a.getDimensionPixelSize(R.styleable.ExpandableTextLayout_togglePaddingBottom, 0);
            // Padding is applied only when both values are non-zero. Setting just one leaves the
            // inflated padding unchanged.
            if (paddingTop != 0 && paddingBottom != 0) {
                toggleText.setPadding(0, paddingTop, 0, paddingBottom);
            }
            toggleText.setOnClickListener(this);
        }

        a.recycle();
    }

    public void setMovementMethod(MovementMethod method) {
        expandableText.setMovementMethod(method);
    }

    // Works like the setText overload with a listener, but also makes links in the text respond to
    // taps through LinkMovementMethod.
    public void setTextForForum(CharSequence text, int state, boolean expandImmediately, ExpandableTextView.ExpandListener expandListener) {
        expandableText.setTextStr(text, state, expandImmediately);
        expandableText.setMovementMethod(LinkMovementMethod.getInstance());
        this.expandListener = expandListener;
    }

    // Passing state 0 lets the text view decide overflow on its next measure, while 2 or 3 force
    // that state. expandImmediately matters only when the text view decides, choosing expanded
    // over collapsed.
    public void setText(CharSequence text, int state, boolean expandImmediately, ExpandableTextView.ExpandListener expandListener) {
        expandableText.setTextStr(text, state, expandImmediately);
        this.expandListener = expandListener;
    }

    public void setText(CharSequence text, int state, ExpandableTextView.ExpandListener expandListener) {
        setText(text, state, false, expandListener);
    }

    public void setText(CharSequence text, boolean expandImmediately) {
        // Reuses this layout's expandState, which comes from XML or the last setExpandState call,
        // not the state the text view reached on its own.
        setText(text, expandState, expandImmediately, null);
    }

    public void setText(CharSequence text) {
        setText(text, expandState, false, null);
    }

    public void setTextExpandListener(ExpandableTextView.ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    // State 1 lifts both line limits to Integer.MAX_VALUE, so the full text shows with no toggle.
    // Other states keep the existing limits.
    public void setExpandState(int state) {
        expandState = state;
        if (state == 1) {
            expandableText.setMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            expandableText.setMaxLines(Integer.MAX_VALUE);
        }
        applyExpandState(state);
    }

    public void setHeight(int height) {
        expandableText.setMaxHeight(height);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        expandableText.setEllipsize(where);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        expandableText.setOnLongClickListener(l);
    }

    // Forwards to the text view. Listeners set on this layout, including the constructor's,
    // therefore fire only for taps on the text, not on the toggle or padding.
    @Override
    public void setOnClickListener(OnClickListener l) {
        expandableText.setOnClickListener(l);
    }

    // Tags are stored on the text view, so setTag and getTag on either view share one value.
    @Override
    public Object getTag() {
        return expandableText.getTag();
    }

    @Override
    public void setTag(Object tag) {
        expandableText.setTag(tag);
    }

    @Override
    public void onClick(View view) {
        // Ignores a tap while the text has a selection, so selecting text does not also toggle the
        // state.
        if (view instanceof ExpandableTextView) {
            ExpandableTextView expandableTextView = (ExpandableTextView) view;
            if (expandableTextView.hasSelection()) {
                return;
            }
        }

        // Reads the text view's field, which applyExpandState keeps current. The unknown and none
        // states have nothing to toggle.
        if (expandableText.expandState == 0
                || expandableText.expandState == 1) {
            return;
        }
        // Expanded (2) goes to collapsed (3); collapsed, or any other code, goes to expanded (2).
        if (expandableText.expandState == 2) {
            applyExpandState(3);
        } else {
            applyExpandState(2);
        }
    }

    @Override
    public final void onStateChanged(int state, boolean firstLoad) {
        if (state == lastExpandState) {
            return;
        }
        lastExpandState = state;

        if (firstLoad) {
            applyExpandState(state);
        } else {
            applyExpandState(state);
        }
        // The outside listener hears only states that passed the repeat check.
        if (expandListener != null) {
            expandListener.onStateChanged(state, firstLoad);
        }
    }

    // Writes the state back into the text view first, so its next measure and onClick see it. For
    // any state except 1, it posts an ExpandRunnable to the text view's queue, passing true only
    // when the state is expanded.
    private void applyExpandState(int state) {
        expandableText.expandState = state;
        if (state != 1) {
            expandableText.post(new ExpandRunnable(expandableText, state == 2));
        }

        // The toggle shows for every state except 1. States 0 and 3 both get the collapsed label
        // and drawable.
        boolean needToggle = state != 1;
        int visibility = needToggle ? View.VISIBLE : View.GONE;
        if (toggleMode == TOGGLE_MODE_TEXT) {
            toggleText.setVisibility(visibility);

            if (visibility != View.GONE) {
                int res;
                if (state == 2) {
                    toggleText.setText(collapseTextString);
                    res = collapseTextDrawableRes;
                } else {
                    toggleText.setText(toggleTextString);
                    res = toggleTextDrawableRes;
                }

                // A resource of 0 clears the current compound drawables.
                if (res != 0) {
                    // Either branch sets a single drawable and clears the other three sides,
                    // replacing any drawable set earlier.
                    if (togglePosition == TEXT_DRAWABLE_POSITION_LEFT) {
                        toggleText.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                    } else {
                        toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                    }
                } else {
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

        } else {
            // Icon mode only swaps the image: collapseDrawableRes while expanded,
            // toggleDrawableRes otherwise.
            toggleDrawable.setVisibility(visibility);

            if (visibility != View.GONE) {
                if (state == 2) {
                    toggleDrawable.setImageResource(collapseDrawableRes);
                } else {
                    toggleDrawable.setImageResource(toggleDrawableRes);
                }
            }
        }
    }
}
