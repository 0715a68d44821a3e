/*
 * Click handler for the skip button that leaves the guide through the fragment's goBack.
 */
package com.ct.rantu.business.brandguide;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final BrandGuideFragment fragment;

    SkipClickListener(BrandGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.goBack();
    }
}
