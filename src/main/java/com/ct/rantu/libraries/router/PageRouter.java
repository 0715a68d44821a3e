/*
 * Opens a page for a url. routeTo sorts the url into one of three kinds: a share link, which opens
 * a native fragment chosen by its pageType alias or else a web page; a .js bundle, which opens a
 * Weex page or its html fallback; or any other supported-scheme url, which opens a web page. Along
 * the way it writes details into the RouterState singleton, then hands a JumpStatReport to a
 * background thread. openWebUrl normalizes the scheme and shows the page either in the caller's
 * WebView or in a new web fragment.
 */
package com.ct.rantu.libraries.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.hybrid.SimpleWebViewFragment;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.platformadapter.weex.BaseWeexFragment;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.ct.rantu.platformadapter.weex.util.WeexVersionStore;
import com.ct.rantu.platformadapter.weex.config.WeexPageConfig;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

public final class PageRouter {
    /**
     * Optional hook set from outside; when it returns true for a fragment, routeTo does not start
     * that fragment but still returns 1.
     */
    public static PageRouterInterceptor nativePageInterceptor;

    /**
     * Returns 1 when a page was opened or handed off, 2 when nothing could be opened, and 3 when a
     * share link's pageType has no registered alias and the link itself is opened as a web page.
     */
    public static int routeTo(WebView webView, String url) {
        int result;
        RouterState.getInstance().fromSource = "jumpTo";
        if (RouterUtils.isShareLink(url)) {
            // Share links go into the report url-encoded.
            RouterState.getInstance().url = URLEncoder.encode(url);
            UrlInfo urlInfo = new UrlInfo(url);
            String pageType = urlInfo.pageType;
            String urlEx = urlInfo.url;
            // A share link with no pageType, or with pageType h5 in any case, opens its url
            // parameter as a web page.
            if (pageType == null || "h5".equalsIgnoreCase(pageType)) {
                result = openWebUrl(webView, urlEx);
            } else if (TextUtils.isEmpty(AliasRegistry.getKeyByValue(pageType))) {
                openWebUrl(webView, url);
                result = 3;
            } else {
                Map<String, String> paramMap = urlInfo.query;
                String fragment = AliasRegistry.getKeyByValue(pageType);
                String confValue = null;
                if (!TextUtils.isEmpty(pageType)) {
                    // Per-page typing comes from dynamic config: pageType "game" reads key
                    // "pt_game", and a value "id:i" turns the id query parameter into an int
                    // extra.
                    String key = "pt_" + pageType;
                    confValue = DynamicConfigCenter.getInstance().getString(key);
                }
                RouterState.getInstance().confValue = confValue;
                // A missing config yields null params, and fillBundle then adds no query values.
                Map<String, String> typeMap = new ConfParser(confValue).params;
                Bundle bundle = new Bundle();
                RouterUtils.fillBundle(bundle, paramMap, typeMap);
                bundle.putBoolean("from_url_jump", true);
                if (StatLog.DEBUG) {
                    Object[] args = {pageType, fragment, bundle, urlEx};
                }
                RouterState.getInstance().pageType = pageType;
                RouterState.getInstance().fragment = fragment;
                if (!TextUtils.isEmpty(urlEx)) {
                    RouterState.getInstance().target = URLEncoder.encode(urlEx);
                }
                if (nativePageInterceptor == null || !nativePageInterceptor.interceptNativePage(fragment, bundle)) {
                    Framework.getInstance().getEnvironment().startFragment(fragment, bundle, false, 3);
                }
                result = 1;
            }
        } else {
            // opaque uris such as "mailto:" have no path
            boolean isJsbundleLink = !TextUtils.isEmpty(url) && Uri.parse(url).getPath() != null && Uri.parse(url).getPath().endsWith(".js");
            if (isJsbundleLink) {
                if (TextUtils.isEmpty(url)) {
                    WeexLog.warn("PageRouter", "startWeexPage, jsbundle is empty");
                    result = 2;
                } else if (!WeexVersionStore.isVersionCurrent()) {
                    String jumpUrl = WeexPageConfig.PageConfigHolder.getInstance().getHtml(url);
                    if (TextUtils.isEmpty(jumpUrl)) {
                        WeexLog.warn("PageRouter", "startWeexPage, htmlUrl from dynamic is empty:" + url);
                        result = 2;
                    } else {
                        // Appends the current time in milliseconds as parameter t, so each jump
                        // url differs.
                        jumpUrl = Uri.parse(jumpUrl).buildUpon().appendQueryParameter("t", String.valueOf(System.currentTimeMillis())).build().toString();
                        WeexLog.debug("PageRouter", "startWeexPage,is h5, htmlUrl:" + jumpUrl);
                        // The nested call dispatches its own JumpStatReport, so this path sends
                        // two reports.
                        result = routeTo(null, jumpUrl);
                    }
                } else {
                    WeexLog.debug("PageRouter", "startWeexPage,is weex, jsBundle:" + url);
                    Framework.getInstance().getEnvironment().startFragment(BaseWeexFragment.class.getName(), new BundleBuilder().putString("arg_uri", url).bundle, false, 3);
                    WeexLog.debug("PageRouter", "startWeexPage, jsbundle jump success!");
                    result = 1;
                }
            } else if (RouterUtils.isSupportedScheme(url)) {
                // Any other http, https or rantu url opens as a web page without a WebView, so it
                // always gets a new web fragment.
                result = openWebUrl(null, url);
            } else {
                if (StatLog.DEBUG) {
                    Object[] args = {url};
                }
                result = 2;
            }
        }
        // Runs for every branch, failures included, as a NETWORK task.
        RouterState state = RouterState.getInstance();
        ThreadDispatcher.executeTask(new JumpStatReport(state, TaskType.NETWORK));
        return result;
    }

    /**
     * Always returns 1, even when the url ends up empty and nothing is opened.
     */
    private static int openWebUrl(WebView webView, String url) {
        boolean isHttpUrl;
        // a url that cannot be decoded is used as it is, without scheme normalization
        try {
            url = URLDecoder.decode(url, "utf-8");
            String[] schemes = SchemeConfig.httpSchemes;
            if (TextUtils.isEmpty(url)) {
                isHttpUrl = false;
            } else {
                String urlScheme = Uri.parse(url).getScheme();
                if (TextUtils.isEmpty(urlScheme)) {
                    isHttpUrl = false;
                } else {
                    int length = schemes.length;
                    int i = 0;
                    while (true) {
                        if (i < length) {
                            if (urlScheme.equalsIgnoreCase(schemes[i])) {
                                isHttpUrl = true;
                                break;
                            }
                            i++;
                        } else {
                            isHttpUrl = false;
                            break;
                        }
                    }
                }
            }
            // A url with no scheme at all also gets http set.
            if (!isHttpUrl && !TextUtils.isEmpty(url)) {
                url = Uri.parse(url).buildUpon().scheme("http").toString();
            }
        } catch (Exception e) {
            if (StatLog.DEBUG) {
                Object[] args = {url};
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // ui_self=true in the query loads the url in the caller's WebView on the main thread;
            // a missing value reads as false, and without a WebView a new web fragment opens.
            if (Boolean.valueOf(UrlParser.parseQuery(url).get("ui_self")).booleanValue() && webView != null) {
                ThreadDispatcher.postToMain(new LoadUrlTask(webView, url));
            } else {
                Bundle bundle = new BundleBuilder().putString("url", url).bundle;
                if (StatLog.DEBUG) {
                    Object[] args = {url};
                }
                Framework.getInstance().getEnvironment().startFragment(SimpleWebViewFragment.class.getName(), bundle, false, 3);
            }
        }
        return 1;
    }
}
