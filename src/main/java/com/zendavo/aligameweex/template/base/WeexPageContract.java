/*
 * Defines three roles of a Weex page and how they talk. The presenter takes the host's lifecycle
 * calls and drives rendering. The page shows loading, content and errors and receives the created
 * view. The container view holds the render output and reports its size and scroll position.
 */
package com.zendavo.aligameweex.template.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zendavo.aligameweex.render.INorrirelWXRenderClient;

import java.util.Map;

/**
 * 该类用于约定Weex渲染时基本页面的基本架构
 */
public interface WeexPageContract {
    //weex模版容器的生命周期
    interface IWeexPageLifeCycle {
        void onCreate();
        void onActivityCreated();
        void onStart();
        void onStop();
        void onPause();
        void onResume();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onDestroy();
        /**
         * True means the implementation handled the back press itself.
         */
        boolean onBackPressed();
    }

    //用作封装逻辑
    interface IWeexPagePresenter extends IWeexPageLifeCycle{
        void render(Context context, INorrirelWXRenderClient.RenderOptions renderOptions);
        /**
         * Renders again with the render client's current state rather than new options.
         */
        void reload();
        void fireEvent(String wxEvent, Map<String, Object> map);
        void scrollToTop();
        String getWXInstanceId();
    }

    //用作上层页面展示
    interface IWeexPage {
        Context getContext();
        void showError(String errCode, String errMsg);
        void showLoading();
        void showContent();
        IWXContainerView getWeexContainerView();
        IWeexPagePresenter getPresenter();
        /**
         * Receives the freshly created Weex view and returns the view to use in its place.
         */
        View onWXCreateView(View wxCreateView);
        /**
         * Receives the view to display, which may be a wrapper around the Weex content.
         */
        void onWXViewCreated(View finalContentView);
        void onWXInstanceDestroyed();
    }

    //用作上层容器展示
    interface IWXContainerView {
        void destroyWeexView();
        void showWeexView(View view);
        void showProgressBar(boolean visible);
        int getContainerWidth();
        int getContainerHeight();
        void setOnSizeChangeListener(OnWXContainerSizeChangeListener listener);
        /**
         * Lets a host ask whether the render content is scrolled to its top.
         */
        boolean isScrollAtTop();
    }

    //IWXContainerView的size变化监听器，外部调用
    interface OnWXContainerSizeChangeListener {
        void onSizeChanged(int width, int height);
    }

}
