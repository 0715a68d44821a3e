/*
 * Runnable posted to the view pager by selectTab; it calls onTabSelected first, then switches the
 * pager to that position.
 */
package com.ct.rantu.business;

final class TabSelectTask implements Runnable {
    final SimpleTabLayoutFragment fragment;
    final int position;

    TabSelectTask(SimpleTabLayoutFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.onTabSelected(position);
        fragment.viewPager.setCurrentItem(position);
    }
}
