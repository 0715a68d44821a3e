package com.zendavo.aligameweex.render;

import android.content.Context;
import android.text.TextUtils;

import com.uc.weex.bundle.i;
import com.uc.weex.bundle.m;
import com.uc.weex.bundle.n;
import com.uc.weex.bundle.o;
import com.uc.weex.bundle.p;
import com.uc.weex.page.WeexPage;
import com.uc.weex.page.a_2;
import com.uc.weex.page.b;
import com.uc.weex.page.c;
import com.uc.weex.page.e;
import com.uc.weex.page.g;
import com.uc.weex.page.h;
import com.uc.weex.page.j;
import com.uc.weex.page.k;

import java.util.Map;

/**
 * <li>全局创建{@link WeexPage}对象的工具类</li>
 */
public final class PageCreator {
    private static final PageCreator INSTANCE = new PageCreator();

    private PageCreator() {
    }

    public static PageCreator getInstance() {
        return INSTANCE;
    }

    /**
     * <li>创建一个Weex页面</li>
     */
    public static WeexPage createPage(Context activity, INorrirelWXRenderClient.RenderOptions options) {
        WeexPage page;

        String url = options.url;
        c pageConfig = new c();
        pageConfig.dol = options.pageName;
        pageConfig.don = options.reuseInstance;

        // Put first, so an entry with the same key in params overrides it.
        pageConfig.dom.put("bundleUrl", url);

        Map<String, Object> params = options.params;
        if (params != null) {
            pageConfig.dom.putAll(params);
        }

        e manager = e.Fo();

        if (TextUtils.isEmpty(pageConfig.dol)) {
            pageConfig.dol = url;
        }

        if (TextUtils.isEmpty(url)) {
            page = new a_2(activity, manager, pageConfig.doh);
            ((a_2) page).mExceptionHandler = manager.dot.getExceptionHandler();
            e.a(pageConfig, pageConfig.dol);
            i bundleLoader = i.Fm();
            String pageName = pageConfig.dol;
            g loadCallback = new g(manager, (a_2) page, pageConfig);
            bundleLoader.dnA.getHandler().post(new m(bundleLoader, pageName, loadCallback));
        } else if (url.startsWith("assets://")) {
            page = new a_2(activity, manager, pageConfig.doh);
            ((a_2) page).mExceptionHandler = manager.dot.getExceptionHandler();
            e.a(pageConfig, pageConfig.dol);
            String pageFile = url.replace("assets://", "");
            i bundleLoader = i.Fm();
            com.uc.weex.page.i loadCallback = new com.uc.weex.page.i(manager, (a_2) page, pageConfig);
            bundleLoader.dnA.getHandler().post(new o(bundleLoader, pageFile, loadCallback));
        } else if (url.startsWith("file://")) {
            page = new a_2(activity, manager, pageConfig.doh);
            ((a_2) page).mExceptionHandler = manager.dot.getExceptionHandler();
            e.a(pageConfig, pageConfig.dol);
            String pageFile = url.replace("file://", "");
            i bundleLoader = i.Fm();
            j loadCallback = new j(manager, (a_2) page, pageConfig);
            bundleLoader.dnA.getHandler().post(new n(bundleLoader, pageFile, loadCallback));
        } else {
            // reuseInstance selects the b path only for URLs outside the branches above.
            if (pageConfig.don) {
                b running = new b(activity, manager);
                page = running;
                if (manager.dor) {
                    running.a(url, pageConfig);
                } else {
                    // 管理器未就绪时排队等待
                    h pendingTask = new h(manager, page, running, url, pageConfig);
                    manager.doq.add(pendingTask);
                }
            } else {
                page = new a_2(activity, manager, pageConfig.doh);
                ((a_2) page).mExceptionHandler = manager.dot.getExceptionHandler();
                e.a(pageConfig, pageConfig.dol);
                i bundleLoader = i.Fm();
                String pageName = pageConfig.dol;
                k loadCallback = new k(manager, (a_2) page, pageConfig);
                bundleLoader.dnA.getHandler().post(new p(bundleLoader, pageName, loadCallback, url));
            }
        }
        // Every created page is added to manager.dop, whichever branch built it.
        manager.dop.add(page);
        return page;
    }
}
