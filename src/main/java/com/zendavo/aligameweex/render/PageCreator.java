package com.zendavo.aligameweex.render;

import android.content.Context;
import android.text.TextUtils;

import com.uc.weex.bundle.BundleLoadTask;
import com.uc.weex.bundle.BundleManager;
import com.uc.weex.page.BundleLoadCallback;
import com.uc.weex.page.BundlePage;
import com.uc.weex.page.PageConfig;
import com.uc.weex.page.PendingRender;
import com.uc.weex.page.UrlPage;
import com.uc.weex.page.WeexPage;
import com.uc.weex.page.WeexPageEngine;

import java.util.Map;

/**
 * <li>全局创建{@link WeexPage}对象的工具类</li>
 */
public final class PageCreator {
    private static final PageCreator INSTANCE = new PageCreator();

    private PageCreator() {
    }

    /**
     * createPage is static, so the singleton carries no state used in page creation.
     */
    public static PageCreator getInstance() {
        return INSTANCE;
    }

    /**
     * <li>创建一个Weex页面</li>
     */
    public static WeexPage createPage(Context activity, INorrirelWXRenderClient.RenderOptions options) {
        WeexPage page;

        String url = options.url;
        PageConfig pageConfig = new PageConfig();
        pageConfig.name = options.pageName;
        pageConfig.reuse = options.reuseInstance;

        // bundleUrl is written before the caller's params, so a params entry with the same key
        // overrides it.
        pageConfig.params.put("bundleUrl", url);

        Map<String, Object> params = options.params;
        if (params != null) {
            pageConfig.params.putAll(params);
        }

        WeexPageEngine manager = WeexPageEngine.getInstance();

        // Runs after the copy from options; when both name and URL are empty, the name stays
        // empty.
        if (TextUtils.isEmpty(pageConfig.name)) {
            pageConfig.name = url;
        }

        if (TextUtils.isEmpty(url)) {
            // With no URL, the page name itself identifies the bundle to load.
            page = new BundlePage(activity, manager, pageConfig.renderStrategy);
            ((BundlePage) page).mExceptionHandler = manager.initConfig.getExceptionHandler();
            WeexPageEngine.addPageConfig(pageConfig, pageConfig.name);
            BundleManager bundleLoader = BundleManager.getInstance();
            String pageName = pageConfig.name;
            BundleLoadCallback loadCallback = new BundleLoadCallback(manager, (BundlePage) page, pageConfig);
            bundleLoader.post(new BundleLoadTask(bundleLoader, BundleLoadTask.NAME, pageName, loadCallback));
        } else if (url.startsWith("assets://")) {
            page = new BundlePage(activity, manager, pageConfig.renderStrategy);
            ((BundlePage) page).mExceptionHandler = manager.initConfig.getExceptionHandler();
            WeexPageEngine.addPageConfig(pageConfig, pageConfig.name);
            String pageFile = url.replace("assets://", "");
            BundleManager bundleLoader = BundleManager.getInstance();
            BundleLoadCallback loadCallback = new BundleLoadCallback(manager, (BundlePage) page, pageConfig);
            bundleLoader.post(new BundleLoadTask(bundleLoader, BundleLoadTask.ASSET, pageFile, loadCallback));
        } else if (url.startsWith("file://")) {
            page = new BundlePage(activity, manager, pageConfig.renderStrategy);
            ((BundlePage) page).mExceptionHandler = manager.initConfig.getExceptionHandler();
            WeexPageEngine.addPageConfig(pageConfig, pageConfig.name);
            String pageFile = url.replace("file://", "");
            BundleManager bundleLoader = BundleManager.getInstance();
            BundleLoadCallback loadCallback = new BundleLoadCallback(manager, (BundlePage) page, pageConfig);
            bundleLoader.post(new BundleLoadTask(bundleLoader, BundleLoadTask.FILE, pageFile, loadCallback));
        } else {
            // reuseInstance selects the UrlPage path only for URLs outside the branches above.
            if (pageConfig.reuse) {
                // This route neither registers the config nor sets an exception handler on the
                // page.
                UrlPage running = new UrlPage(activity, manager);
                page = running;
                if (manager.engineReady) {
                    running.renderUrl(url, pageConfig);
                } else {
                    // 管理器未就绪时排队等待
                    PendingRender pendingTask = new PendingRender(manager, running, url, pageConfig);
                    manager.pendingTasks.add(pendingTask);
                }
            } else {
                // Remote URLs without reuse load through the bundle manager like local files,
                // keyed by the full URL.
                page = new BundlePage(activity, manager, pageConfig.renderStrategy);
                ((BundlePage) page).mExceptionHandler = manager.initConfig.getExceptionHandler();
                WeexPageEngine.addPageConfig(pageConfig, pageConfig.name);
                BundleManager bundleLoader = BundleManager.getInstance();
                String pageName = pageConfig.name;
                BundleLoadCallback loadCallback = new BundleLoadCallback(manager, (BundlePage) page, pageConfig);
                bundleLoader.post(new BundleLoadTask(bundleLoader, BundleLoadTask.URL, url, loadCallback));
            }
        }
        // Every created page is added to manager.pages, whichever branch built it.
        manager.pages.add(page);
        return page;
    }
}
