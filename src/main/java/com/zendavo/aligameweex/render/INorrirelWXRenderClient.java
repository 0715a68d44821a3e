/*
 * Contract for a Weex page render client. Callers fill RenderOptions, register an IRenderListener,
 * then call render. The listener is then told about preload, instance and view creation, success,
 * degrade, errors and teardown.
 */
package com.zendavo.aligameweex.render;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

/**
 * Weex渲染客户端
 */
public interface INorrirelWXRenderClient {

    /**
     * Render inputs: pageName defaults to weex, the strategy to APPEND_ASYNC, and PageCreator
     * merges params into the page's parameters.
     */
    final class RenderOptions {
		public String url;
		public String pageName = "weex";
		public Map<String, Object> params;

		public WXRenderStrategy renderStrategy = WXRenderStrategy.APPEND_ASYNC;

		public boolean reuseInstance = false;

		/**
		 * Sets only the URL; the built options are read from the public options field.
		 */
		public static final class Builder {
			public RenderOptions options = new RenderOptions();

            public final Builder setUrl(String url) {
				options.url = url;
				return this;
			}
		}
	}

    interface OnPreloadCallback {
        void onPreloadComplete(RenderOptions options);
    }

    /**
     * 渲染事件
     */
    public interface IRenderListener {

        /**
         * 通知开发方渲染结束
         */
        void onWXRenderSuccess();

        void onWXException(String errCode, String msg);

        /**
         * 接管已创建的Weex视图
         *
         * @param view 实际视图
         * @return 渲染视图
         */
        View onWXCreateView(View view);

        /**
         * 页面已创建回调,通知开发方切换视图
         * @param view 渲染视图
         */
        void onWXViewCreated(View view);

        /**
         * WeexSDKInstance已创建
         *
         * @param instance SDKInstance
         */
        void onWXCreated(WXSDKInstance instance);

        void onWXDegrade(String errCode, String msg);

        /**
         * 页面已销毁回调
         */
        void onWXDestroyed();

        /**
         * Rendering is held until the implementation calls callback.onPreloadComplete; if it never
         * calls it, no page is created.
         */
        void onWXPreload(RenderOptions options, OnPreloadCallback callback);
    }

    /**
     * 传入URL及渲染事件
     */
    void render(Context context, RenderOptions options);

    void reload();

    void destroy();

    /**
     * 设置渲染事件
     */
    void setRenderListener(IRenderListener listener);

    void fireEvent(String type, Map<String, Object> data);

}
