/*
 * A list screen built on the template fragment. onCreate keeps the template model's source when it
 * is a ListDataSource, and bindDataSource builds the item adapter. The init hooks attach retry,
 * pull-to-refresh and load-more listeners, and each listener wraps this fragment. initListView
 * reads the adapter field, so bindDataSource has to run before it, or the list view gets a null
 * adapter.
 */
package com.ct.rantu.libraries.mvp.base.list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norrirel.adapter.ItemAdapter;
import com.norrirel.adapter.model.ListItem;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.data.list.source.ListDataSource;
import com.norrirel.data.source.DataSource;
import com.ct.rantu.R;
import com.ct.rantu.libraries.mvp.template.TemplateFragment;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;

public abstract class SimpleListFragment extends TemplateFragment implements ListDataBinder<ListItem> {

    protected ItemAdapter<ListItem> adapter;
    /**
     * Stays null when the model's source is not a ListDataSource.
     */
    protected ListDataSource dataSource;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ag_list_view_template;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataSource source = model.source;
        // 判断是否可以强转到新的Source
        if (source instanceof ListDataSource) {
            dataSource = (ListDataSource) source;
        }
    }

    @Override
    protected final void initRetryListener() {
        super.initRetryListener();
        if (stateView != null) {
            stateView.setOnRetryListener(new ListRetryListener(this));
        }
    }

    @Override
    public void initRefreshListener() {
        super.initRefreshListener();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        }
    }

    @Override
    public void initListView() {
        super.initListView();
        if (listView != null) {
            listView.setAdapter(adapter);
            // The load-more view is built on the same adapter and list view, so it also depends on
            // bindDataSource having run first.
            loadMoreView = LoadMoreView.create(adapter, listView, new ListLoadMoreListener(this));
        }
    }

    @Override
    public void bindDataSource(ItemSource<ListItem> itemSource) {
        adapter = createAdapter(itemSource, new ItemViewHolderFactory<>(new ItemViewTypeCallback(this)));
    }

    /**
     * Subclasses can override this to return a different adapter while keeping the view-holder
     * factory that bindDataSource passes in.
     */
    public ItemAdapter<ListItem> createAdapter(ItemSource<ListItem> itemSource, ItemViewHolderFactory<ListItem> creator) {
        return new ItemAdapter<>(getContext(), itemSource, creator);
    }
}
