/*
 * Contract that AGStateLayout uses to fill a state view with a title, subtitle, image and retry
 * button. EmptyView and ErrorView implement it, and both treat resource ids not above 0 as absent.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.view.View;

public interface ITipView {

    public void setText(CharSequence text);

    public void setText(@StringRes int titleId);

    public void setText(CharSequence title, CharSequence subtitle);

    public void setText(@StringRes int titleId, @StringRes int subtitleId);

    public void setImage(@RawRes @DrawableRes int imageId);

    /**
     * In both shown implementations, a null listener hides the button.
     */
    public void setRetryButton(@StringRes int textId, @Nullable View.OnClickListener listener);

    public void setRetryButton(CharSequence text, @Nullable View.OnClickListener listener);

}
