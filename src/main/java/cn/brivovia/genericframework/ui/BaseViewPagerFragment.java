/*
 * Fragment whose whole view is one ViewPager; subclasses give a page count, a title and a factory
 * for page fragments, which ViewPagerAdapter turns into pages on the child fragment manager. The
 * pager is created once and kept for later view creations.
 */
package cn.brivovia.genericframework.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.uikit.tool.ViewIdGenerator;

public abstract class BaseViewPagerFragment extends BaseFragment {
	protected ViewPager viewPager;

	public abstract CharSequence getPageTitle();

	public abstract int getCount();

	public abstract BaseFragment createPageFragment();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (viewPager == null) {
			viewPager = new ViewPager(inflater.getContext());
			// FragmentPagerAdapter uses the container view's id to name and find its page
			// fragments, so the pager needs an id.
			viewPager.setId(ViewIdGenerator.generateViewId());
			viewPager.setAdapter(new ViewPagerAdapter(this, getChildFragmentManager()));
		} else {
			// A reused pager may still be attached to the previous container, and a view can have
			// only one parent, so it is detached before being returned.
			ViewGroup group = (ViewGroup) viewPager.getParent();
			if (group != null) {
				group.removeView(viewPager);
			}
		}

		return viewPager;
	}

	@Override
	public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 消费点击事件，避免点击穿透到下层视图
		view.setClickable(true);
	}
}
