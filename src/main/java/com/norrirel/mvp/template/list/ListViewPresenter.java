/*
 * Presenter for paged lists, which can refresh, load the first page or load the next one.
 */
package com.norrirel.mvp.template.list;

import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;

public interface ListViewPresenter<ViewType extends IView> extends IPresenter<ViewType> {

    void refresh(boolean bFromRetry);
    // 加载第一页数据
    void loadFirst();

    // 加载下一页数据
    void loadNext();
}
