package com.ct.rantu.business.homepage.index.subject;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.mvp.core.IView;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;

/**
 * MVP contract of the subject page ("ztxq"): GameSubjectDetailFragment is the DetailView,
 * GameSubjectDetailPresenter drives it.
 */
public interface GameSubjectDetailContract {

    interface DetailView extends IView {

        /**
         * Called from the presenter's attachView, before the fragment's initView uses the adapter.
         */
        void createAdapter(IListModel<ItemWrapper> source);

        long getSubjectId();

        void showSubjectInfo(SubjectInfo info);

        void showNetworkError();

        void showContent();

        void showLoading();

        void hideLoadMoreStatus();

        void showNoMoreStatus();

        void showLoadMoreErrorStatus(String st);

        void showLoadMoreStatus();

        void showHasMoreStatus();
    }
}
