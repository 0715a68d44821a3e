/*
 * Shows a horizontally scrolling row of icon views, one per icon the pager's adapter reports, and
 * keeps it in step with a ViewPager. setViewPager makes this view the pager's page-change
 * listener, fills the inner layout with icons and selects item 0. Each later page change comes
 * back through onPageSelected into setCurrentItem, which moves the pager, marks the tab at the
 * adapter's selected index and posts a scroll runnable for it. The other pager callbacks go only
 * to the optional listener given to setOnPageChangeListener. setViewPager must run before
 * setCurrentItem, which throws while no pager is bound.
 */
package com.norrirel.uikit.widget.indicator;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrirel.uikit.tool.ViewIdGenerator;
import com.norrirel.uikit.widget.compat.NGHorizontalScrollView;

public class IconPageIndicator extends NGHorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {



	public interface OnTabChangedListener
	{
	}

	public interface OnItemClickListener
	{
	}

	private final IcsLinearLayout tabContainer;
	/**
	 * Holds the last scroll posted by scrollToTab, so it can be cancelled before a newer one is
	 * posted, re-posted on attach and removed on detach.
	 */
	Runnable pendingScroll;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int selectedIndex;
	private OnItemClickListener itemClickListener;
	private OnTabChangedListener tabChangedListener;
	/**
	 * Read only inside setViewPager, so setIsNeedFillScreen must be called before binding the
	 * pager to take effect.
	 */
	private boolean needFillScreen;

	public IconPageIndicator(Context context)
	{
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public IconPageIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);

		tabContainer = new IcsLinearLayout(context, attrs);
		tabContainer.setId(ViewIdGenerator.generateViewId());
		// The container fills this scroll view and is pinned to the left edge.
		addView(tabContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		if (pendingScroll != null)
		{
			// Re-posts the last scroll so the selected tab is brought into view once the view is
			// back in a window.
			post(pendingScroll);
		}
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (pendingScroll != null)
		{
			// Cancels the pending scroll so it does not run against a detached view.
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}
	
	@Override
	public final void onPageSelected(int position)
	{
		// Keeps the tab highlight in step when the user swipes, before the external listener hears
		// of it.
		setCurrentItem(position);

		if (pageChangeListener != null)
		{
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setViewPager(ViewPager view)
	{
		if (view.getAdapter() == null)
		{
			Log.e("IconPageIndicator", "ViewPager does not have adapter instance.");
			return;
		}
		viewPager = view;
		// Replaces any listener already set on the pager; callers who need page events should
		// register through this indicator's setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		tabContainer.removeAllViews();
		
		// The adapter must be an IconPagerAdapter, or this cast throws ClassCastException.
		IconPagerAdapter adapter = (IconPagerAdapter)viewPager.getAdapter();
		final int adapterCount = adapter.getIconCount();
		for (int i = 0; i < adapterCount; i++)
		{
			View v = adapter.getIconView();
			if (v == null)
			{
				ImageView imageView = new ImageView(getContext(), null, 0);
				imageView.setImageResource(adapter.getIconResId());
				v = imageView;
			}
			v.setOnClickListener(this);
			// Each icon's id is its position, so a click can map the view back to its page.
			v.setId(i);
			if(needFillScreen){
				Context context = getContext();
				Point point = new Point();
				Display display =((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				// Display.getSize is used from API 14 on; older systems fall back to getWidth and
				// getHeight.
				if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
					display.getSize(point);
				} else {
					point.set(display.getWidth(), display.getHeight());
				}
				int WIDTH = point.x;
				// Splits the screen width evenly, e.g. 1080 px over 4 icons gives 270 px each;
				// integer division drops any remainder, so 1080 over 7 gives 154 px and leaves 2
				// px unused. With no icons the loop never runs, so there is no division by zero.
				int width = WIDTH / adapterCount;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
				tabContainer.addView(v, layoutParams);
			}else{
				tabContainer.addView(v);
			}
		}

		selectedIndex = 0;
		setCurrentItem(0);
		requestLayout();
	}

	public void setCurrentItem(int item)
	{
		if (viewPager == null)
		{
			throw new IllegalStateException("ViewPager has not been bound.");
		}

		viewPager.setCurrentItem(item);
		IconPagerAdapter tabAdapter = (IconPagerAdapter)viewPager.getAdapter();

		// The highlighted tab comes from the adapter's getSelectedIndex, not from the item
		// argument.
		int newSelected = tabAdapter.getSelectedIndex();
		scrollToTab(newSelected);
	}

	private void scrollToTab(int newSelected)
	{
		IconPagerAdapter tabAdapter = (IconPagerAdapter)viewPager.getAdapter();
		// A child counts as selected only if its index equals newSelected, so an index with no
		// matching child clears every highlight and posts no scroll.
		if (newSelected <= tabAdapter.getIconCount())
		{
			selectedIndex = newSelected;
			final int tabCount = tabContainer.getChildCount();

			for (int i = 0; i < tabCount; i++)
			{
				final View child = tabContainer.getChildAt(i);
				final boolean isSelected = i == newSelected;
				child.setSelected(isSelected);

				if (isSelected)
				{
					final View selectedView = tabContainer.getChildAt(newSelected);
					if (pendingScroll != null)
					{
						// Drops the earlier scroll so that only the latest selection is scrolled
						// to.
						removeCallbacks(pendingScroll);
					}

					pendingScroll = new ScrollToTabRunnable(this, selectedView);

					post(pendingScroll);
				}
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are not forwarded to the pager or to the listeners.
		int newSelected = v.getId();

		PagerAdapter adapter = viewPager.getAdapter();
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public void setOnTabChangedListener(OnTabChangedListener tabChangedListener)
	{
		this.tabChangedListener = tabChangedListener;
	}

	public void setIsNeedFillScreen(boolean needFillScreen){
        this.needFillScreen = needFillScreen;
    }
}
