/*
 * Placeholder community tab that shows a centered black-on-white message filling its parent, built
 * in code instead of inflated from a layout.
 */
package com.ct.rantu.business.homepage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ct.rantu.platformadapter.gundam.SimpleFragment;

/**
 * 社区
 */
public class CommunityFragment extends SimpleFragment {
    /**
     * Returns 0 because no layout resource is used; onCreateView builds the view itself, and
     * initView has nothing to set up.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initView() {
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.WHITE);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setText("社区功能入驻中，敬请期待~O(∩_∩)O~");
        // The view is stored in the inherited rootView field as well as returned, so code that
        // reads rootView gets this TextView.
        rootView = textView;
        return textView;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
