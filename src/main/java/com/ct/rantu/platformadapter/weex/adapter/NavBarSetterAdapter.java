/*
 * Handles Weex navigator calls for the native navigation bar. push reads a url from a JSON
 * parameter and opens it through the page router. pop removes the top fragment of the framework's
 * current activity. Every title and item setter or clearer returns false without doing anything,
 * reporting that the call was not handled.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.app.Activity;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.BaseActivity;

import com.vellatia.commonlibrary.util.JsonUtil;
import com.ct.rantu.libraries.router.PageRouter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

import org.json.JSONObject;

public final class NavBarSetterAdapter implements IActivityNavBarSetter {
    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean setNavBarLeftItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean clearNavBarRightItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean setNavBarMoreItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean clearNavBarLeftItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean push(String param) {
        boolean handled;
        // param is a JSON string such as {"url":"...","animated":"true"}; if the url key is
        // missing, url is null.
        JSONObject json = JsonUtil.parseObject(param);
        String url = JsonUtil.getStringOr(json, "url", null);
        JsonUtil.getStringOr(json, "animated", "false");
        // Returns true only when a non-empty url was routed; an empty or missing url returns false
        // without navigating.
        if (!TextUtils.isEmpty(url)) {
            PageRouter.routeTo(null, url);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean setNavBarTitle(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean setNavBarRightItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean clearNavBarMoreItem(String param) {
        return false;
    }

    @Override // com.taobao.weex.appfram.navigator.IActivityNavBarSetter
    public final boolean pop(String param) {
        // Acts on the framework's current activity; a null activity, or one that is not a
        // BaseActivity, makes pop return false.
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        if (!(currentActivity instanceof BaseActivity)) {
            return false;
        }
        ((BaseActivity) currentActivity).popCurrentFragment();
        return true;
    }
}
