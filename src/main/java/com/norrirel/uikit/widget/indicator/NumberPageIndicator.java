/*
 * Page indicator whose dots can show their 1-based page number. When a template is set, its
 * unselected and selected layers, as the flags allow, are replaced by NumberDrawable wrappers.
 * Each dot later copied from that template then gets the text for its index. Wrapping is decided
 * only in setDotDrawable, so flags, text size and colour must be set before the drawable.
 */
package com.norrirel.uikit.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.indicator.drawable.NumberDrawable;

public class NumberPageIndicator extends PageIndicator {

    /**
     * These defaults apply only after the superclass constructor returns; while it runs, both
     * flags read false.
     */
    private boolean showNumberOnUnselected = false;
    private boolean showNumberOnSelected = true;
    private float numberTextSize = 12;
    private int numberTextColor = Color.WHITE;

    public NumberPageIndicator(Context context) {
        super(context);
    }

    public NumberPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NumberPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public void setNeedNumberOnUnselected(boolean showNumberOnUnselected) {
        this.showNumberOnUnselected = showNumberOnUnselected;
    }

    public void setNeedNumberOnSelected(boolean showNumberOnSelected) {
        this.showNumberOnSelected = showNumberOnSelected;
    }

    public void setNumberTextSize(float numberTextSize) {
        this.numberTextSize = numberTextSize;
    }

    public void setNumberTextColor(int numberTextColor) {
        this.numberTextColor = numberTextColor;
    }

    @Override
    public void setDotDrawable(TransitionDrawable dotDrawable) {
        // A drawable with fewer than two layers is ignored and the previous template stays in
        // place.
        if (dotDrawable != null && dotDrawable.getNumberOfLayers() >= 2) {
            // Works on a new instance built from the constant state rather than on the drawable
            // passed in.
            dotDrawable = (TransitionDrawable) dotDrawable.getConstantState().newDrawable();
            if (showNumberOnUnselected) {
                wrapLayerWithNumber(dotDrawable, UiKitResources.Id.page_indicator_unselected);
            }
            if (showNumberOnSelected) {
                wrapLayerWithNumber(dotDrawable, UiKitResources.Id.page_indicator_selected);
            }
            super.setDotDrawable(dotDrawable);
        }
    }

    private void wrapLayerWithNumber(TransitionDrawable dotDrawable, int layerId) {
        Drawable d = dotDrawable.findDrawableByLayerId(layerId);
        // The layer with this id must exist; its drawable becomes the background drawn under the
        // number.
        dotDrawable.setDrawableByLayerId(layerId, new NumberDrawable(d, numberTextSize, numberTextColor));
    }

    @Override
    protected final TransitionDrawable createDotDrawable(TransitionDrawable dotDrawable, int index) {
        // The superclass copies the template, so each dot gets its own NumberDrawable layers,
        // whose copies start with empty text.
        dotDrawable = super.createDotDrawable(dotDrawable, index);
        if (showNumberOnUnselected) {
            setLayerNumberText(dotDrawable, UiKitResources.Id.page_indicator_unselected, index);
        }
        if (showNumberOnSelected) {
            setLayerNumberText(dotDrawable, UiKitResources.Id.page_indicator_selected, index);
        }
        return dotDrawable;
    }

    // Numbers shown to the user start at 1.
    private static void setLayerNumberText(TransitionDrawable dotDrawable, int layerId, int index) {
        Drawable d = dotDrawable.findDrawableByLayerId(layerId);
        // Layers that were not wrapped when the template was set are left as they are.
        if (d instanceof NumberDrawable) {
            ((NumberDrawable) d).mText = String.valueOf(index + 1);
            d.invalidateSelf();
        }
    }
}
