/*
 * Base fragment for a standard list screen built from the template layout. It takes its list
 * presenter from the presenter holder. It connects retry on the state layout and pull-to-refresh
 * to that presenter. It builds a header/footer adapter when the presenter binds a list model, and
 * it puts that adapter and a load-more view on the RecyclerView. The retry and refresh listeners
 * call listPresenter, so the presenter should implement ListViewPresenter.
 */
package com.ct.rantu.libraries.mvp.base.list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.template.list.ListViewPresenter;
import com.ct.rantu.R;
import com.ct.rantu.libraries.mvp.template.TemplateFragment;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;

/**
 *    desc: 使用标准的列表模板的Fragment
 *    包含如下特征：
 *    1，MVP模式
 *    2，CommonState（复杂状态视图）
 *    3，LoadMore（下拉加载更多）
 *    4，下拉刷新
 *    5，列表视图RecyclerView
 */
public abstract class TemplateListFragment extends TemplateFragment implements HasListViewModel<TypeItem> {


    /**
     * 列表Adapter，支持添加头部，和脚部
     */
    protected HeaderFooterAdapter<TypeItem> listAdapter;

    /**
     * 列表的Presenter，From the presenter library
     */
    protected ListViewPresenter listPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ag_list_view_template;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPresenter presenter = this.presenter.presenter;
        // listPresenter stays null when the holder has no presenter or one that does not implement
        // ListViewPresenter.
        if (presenter instanceof ListViewPresenter) {
            listPresenter = (ListViewPresenter) presenter;
        }
    }

    @Override
    public final void initStateLayout() {
        super.initStateLayout();
        // Each layout part is optional; listeners are added only when the view exists.
        if (stateLayout != null) {
            stateLayout.setOnRetryListener(new RetryListener(this));
        }
    }

    @Override
    public void initRefreshLayout() {
        super.initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
    }

    @Override
    public void initListView() {
        super.initListView();
        if (recyclerView != null) {
            // listAdapter is assigned only in bindModelToListView, so the model must be bound
            // before this runs for the list to get an adapter.
            recyclerView.setAdapter(listAdapter);
            // 添加加载更多的View，和移动处理
            loadMoreView = LoadMoreView.create(listAdapter, recyclerView, new ListLoadMoreListener(this));
        }
    }

    /**
     * 为列表View绑定列表模型
     * @param listModel 数据模型
     */
    @Override
    public void bindModelToListView(ListModel<TypeItem> listModel) {
        // Called from the presenter's attachView; each call replaces listAdapter with a new
        // adapter over the given model.
        listAdapter = createAdapter(listModel, new ItemViewHolderFactory<TypeItem>(new ItemTypeConverter(this)));
    }

    /**
     * Override to supply a different adapter for the same model and view holder factory.
     */
    public HeaderFooterAdapter<TypeItem> createAdapter(ListModel<TypeItem> listModel, ItemViewHolderFactory<TypeItem> itemViewHolderFactory) {
        return new HeaderFooterAdapter<TypeItem>(getContext(), listModel, itemViewHolderFactory);
    }

    interface OnCreatedPresenterListener {

        void onCreated(IPresenter presenter);

    }
}
