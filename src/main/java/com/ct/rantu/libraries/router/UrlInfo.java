/*
 * Pulls the pageType and url query parameters out of a share link; for a null or empty url, all
 * three fields stay null.
 */
package com.ct.rantu.libraries.router;

import android.text.TextUtils;

import java.util.Map;

public final class UrlInfo {
    String url;
    public String pageType;
    Map<String, String> query;

    public UrlInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.query = UrlParser.parseQuery(url);
            this.pageType = this.query.get("pageType");
            this.url = this.query.get("url");
        }
    }
}
