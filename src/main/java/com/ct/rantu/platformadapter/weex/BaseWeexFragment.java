package com.ct.rantu.platformadapter.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;

import com.norrirel.mvp.core.IPresenter;
import com.zendavo.aligameweex.render.INorrirelWXRenderClient;
import com.zendavo.aligameweex.template.base.WeexPageContract;
import com.zendavo.aligameweex.template.base.WeexPagePresenter;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateViewType;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.taobao.weex.common.WXErrorCode;

import java.util.HashMap;

/**
 * Subscribes to title updates, which onNotify handles.
 */
@RegisterNotifications({"ntf_common_set_title"})
public class BaseWeexFragment extends SimpleFragment implements WeexPageContract.IWeexPage {
    private BaseWeexContainerView containerView;
    AGStateLayout stateLayout;
    public String uri;
    WeexLoadTiming timing;
    private INorrirelWXRenderClient.RenderOptions renderConfig;
    private CharSequence title;
    WeexPagePresenter presenter6;

    @Override
    public final int getFeature() {
        return 6;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_base_weex;
    }

    @Override
    public final void initToolBar() {
        this.subToolBar = (SubToolBar) findView(R.id.subToolbar);
        this.subToolBar.setDefaultIcons();
        this.subToolBar.setActionListener(new WeexToolbarListener(this));
        // The refresh slot is shown only when debug logging is on; otherwise it is hidden.
        if (StatLog.isDebugEnabled()) {
            this.subToolBar.setRightSlot1(R.drawable.r2_blank_refresh_icon);
        } else {
            this.subToolBar.setRightIcon1Visible(false);
        }
    }

    @Override
    public final void onUncover() {
        super.onUncover();
        this.presenter6.fireEvent("webview_did_display", null);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.presenter6.onActivityCreated();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.presenter6.onCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.presenter6.onStart();
    }

    @CallSuper
    @Override
    public IPresenter createPresenter() {
        // presenter6 must be assigned here. The lifecycle overrides dereference it without a null
        // check.
        this.presenter6 = new WeexPagePresenter<>(this);
        return super.createPresenter();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.presenter6.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.presenter6.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.presenter6.onResume();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.presenter6.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.presenter6.onDestroy();
    }

    @Override
    public View onWXCreateView(View view) {
        // containerView is dereferenced, so initView must have run before this callback.
        WeexLog.debug("BaseWeexFragment", "onWXCreateView, view width:" + view.getWidth() + ", height:" + view.getHeight() + ", containerWidth:" + this.containerView.getWidth() + ", containerHeight:" + this.containerView.getHeight());
        return view;
    }

    @Override
    public void onWXViewCreated(View view) {
        WeexLog.debug("BaseWeexFragment", "onWXViewCreated, view width:" + view.getWidth() + ", height:" + view.getHeight() + ", containerWidth:" + this.containerView.getWidth() + ", containerHeight:" + this.containerView.getHeight());
        this.containerView.showWeexView(view);
    }

    @Override
    public void onWXInstanceDestroyed() {
        if (this.containerView != null) {
            this.containerView.destroyWeexView();
        }
    }

    @Override
    public void showError(String str, String str2) {
        // Only this exact error code gets the network-error view; every other code gets the common
        // one.
        if ("wx_network_error".equals(str)) {
            this.stateLayout.showEmptyTip(StateViewType.NETWORK_ERROR);
        } else {
            this.stateLayout.showEmptyTip(StateViewType.COMMON_ERROR);
        }
        // Error and content both close the current timing. WeexRetryListener starts a new one
        // before reloading.
        this.timing.finish(str, str2);
    }

    @Override
    public void showLoading() {
        this.stateLayout.showLoadingState();
    }

    @Override
    public void showContent() {
        this.stateLayout.showContentState();
        this.timing.finish(WXErrorCode.WX_SUCCESS.getErrorCode(), null);
    }

    @Override
    public WeexPageContract.IWeexPagePresenter getPresenter() {
        return this.presenter6;
    }

    @Override
    public WeexPageContract.IWXContainerView getWeexContainerView() {
        return this.containerView;
    }

    @Override
    public final void initView() {
        this.containerView = (BaseWeexContainerView) findView(R.id.weexContainer);
        this.stateLayout = (AGStateLayout) findView(R.id.stateView);
        this.stateLayout.setOnRetryListener(new WeexRetryListener(this));
        Bundle bundleArguments = getBundleArguments();
        String string = bundleArguments.getString("arg_uri");
        // Only URIs starting with http get the cache-busting parameter. A local path keeps its
        // exact value.
        if (!TextUtils.isEmpty(string) && string.startsWith("http")) {
            // Timestamp parameter keeps remote bundles from being served from cache
            string = Uri.parse(string).buildUpon().appendQueryParameter("v", String.valueOf(System.currentTimeMillis())).build().toString();
        }
        this.uri = string;
        this.timing = new WeexLoadTiming();
        // buildBundleUrl drops the query, so the per-load v parameter does not split timing stats
        // by load.
        this.timing.start(buildBundleUrl(string));
        this.title = bundleArguments.getCharSequence("title");
        this.subToolBar.setTitle(this.title);
        // Visibility changes only when a URI is present. 8 is View.GONE and 0 is View.VISIBLE.
        if (!TextUtils.isEmpty(string)) {
            if ("true".equals(Uri.parse(string).getQueryParameter("ui_fullscreen"))) {
                this.subToolBar.setVisibility(8);
            } else {
                this.subToolBar.setVisibility(0);
            }
        }
        // An empty URI renders with null options.
        INorrirelWXRenderClient.RenderOptions renderOptions = null;
        if (!TextUtils.isEmpty(string)) {
            renderOptions = new INorrirelWXRenderClient.RenderOptions.Builder().setUrl(string).options;
        }
        Context context = getContext();
        this.renderConfig = renderOptions;
        this.presenter6.render(context, this.renderConfig);
    }

    @Override
    public void onNotify(Notification2 notification2) {
        switch (notification2.mId) {
            case "ntf_common_set_title":
                String wXInstanceId = this.presenter6.getWXInstanceId();
                // The title changes only when extras carry this page's own Weex instance id, so
                // other pages ignore it. A missing "value" sets a null title.
                if (notification2.extras != null && !TextUtils.isEmpty(wXInstanceId) && wXInstanceId.equals(notification2.extras.get("instanceId"))) {
                    HashMap hashMap = (HashMap) notification2.extras.getSerializable("args");
                    String str = hashMap != null ? (String) hashMap.get("value") : null;
                    this.subToolBar.setTitle(str);
                }
                break;
            default:
                break;
        }
    }

    static String buildBundleUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Uri parse = Uri.parse(str);
        String scheme = parse.getScheme();
        String host = parse.getHost();
        return (TextUtils.isEmpty(scheme) ? "file" : scheme) + "://" + (TextUtils.isEmpty(host) ? "" : host) + parse.getPath();
    }
}
