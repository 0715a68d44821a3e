/*
 * Decides whether a pull may start and reports the start to the layout's refresh listener. With a
 * listener, both its consent and the list being at the top are required; without one, only the
 * list's position counts. The list is looked up by the template list id inside the content view.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.view.View;

import com.norrirel.uikit.widget.ptr.DefaultPtrHandler;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.ct.rantu.R;

final class RefreshCheckHandler extends DefaultPtrHandler {
    final AGRefreshLayout refreshLayout;

    RefreshCheckHandler(AGRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View contentView, View header) {
        boolean canDoRefresh;
        // 优先调用 OnRefreshListener 来判断能否下拉刷新，随后判断 ListView 是否处于顶部而无法下拉
        if (this.refreshLayout.refreshListener != null) {
            // A content view without that id is itself treated as the scrolling view.
            View listView = contentView.findViewById(R.id.ag_list_view_template_list_view);
            if (listView == null) {
                listView = contentView;
            }
            // With EmptyRefreshListener installed this is always false, since canDoRefresh returns
            // false.
            canDoRefresh = this.refreshLayout.refreshListener.canDoRefresh() && DefaultPtrHandler.isContentAtTop(listView);
        } else {
            // Without a listener no fallback to the content view is made; the lookup result is
            // passed as is.
            canDoRefresh = DefaultPtrHandler.isContentAtTop(contentView.findViewById(R.id.ag_list_view_template_list_view));
        }
        return canDoRefresh;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frameLayout) {
        // A refresh begins without notification when no listener is set.
        if (this.refreshLayout.refreshListener != null) {
            this.refreshLayout.refreshListener.onRefreshBegin();
        }
    }
};
