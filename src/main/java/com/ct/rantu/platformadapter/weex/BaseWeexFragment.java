/*
 * Fragment that shows one Weex page and connects it to the toolbar, a state layout and load
 * timing. initView reads the URI from the arguments, starts a WeexLoadTiming and asks the
 * WeexPagePresenter to render. The IWeexPage callbacks then drive the container and state layout,
 * and showContent and showError finish the timing. Lifecycle callbacks are forwarded to the
 * presenter, and the retry and toolbar listeners use the package-visible fields to reload.
 */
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
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateViewType;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.taobao.weex.common.WXErrorCode;

import java.util.HashMap;

/**
 * Subscribes to title-change notifications, which onNotify handles.
 */
@RegisterNotifications({"ntf_common_set_title"})
public class BaseWeexFragment extends SimpleFragment implements WeexPageContract.IWeexPage {
    private BaseWeexContainerView containerView;
    // stateLayout, uri, timing and weexPresenter are read or replaced by WeexRetryListener and
    // WeexToolbarListener.
    AGStateLayout stateLayout;
    public String uri;
    WeexLoadTiming timing;
    private INorrirelWXRenderClient.RenderOptions renderConfig;
    private CharSequence title;
    WeexPagePresenter weexPresenter;

    @Override
    public final int getFeature() {
        return FEATURE_SUPPORT_GESTURE_CLOSE | FEATURE_WITH_EXPAND_ANIMATION;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_base_weex;
    }

    @Override
    public final void initToolBar() {
        this.subToolBar = findView(R.id.subToolbar);
        this.subToolBar.setDefaultIcons();
        this.subToolBar.setActionListener(new WeexToolbarListener(this));
        // The refresh slot, whose click reloads through WeexToolbarListener, is shown only when
        // debug stat logging is on; otherwise its icon is hidden.
        if (StatLog.isDebugEnabled()) {
            this.subToolBar.setRightSlot1(R.drawable.r2_blank_refresh_icon);
        } else {
            this.subToolBar.setRightIcon1Visible(false);
        }
    }

    @Override
    public final void onUncover() {
        super.onUncover();
        // Tells the page it is visible again each time the fragment is uncovered; the event
        // carries no data.
        this.weexPresenter.fireEvent("webview_did_display", null);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        // Each lifecycle override runs super first and then calls the presenter method of the same
        // name.
        super.onActivityCreated(bundle);
        this.weexPresenter.onActivityCreated();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.weexPresenter.onCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.weexPresenter.onStart();
    }

    @CallSuper
    @Override
    public IPresenter createPresenter() {
        // weexPresenter must be assigned here. The lifecycle overrides dereference it without a null
        // check.
        this.weexPresenter = new WeexPagePresenter<>(this);
        return super.createPresenter();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.weexPresenter.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.weexPresenter.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.weexPresenter.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.weexPresenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.weexPresenter.onDestroy();
    }

    @Override
    public View onWXCreateView(View view) {
        WeexLog.debug("BaseWeexFragment", "onWXCreateView, view width:" + view.getWidth() + ", height:" + view.getHeight() + ", containerWidth:" + this.containerView.getWidth() + ", containerHeight:" + this.containerView.getHeight());
        return view;
    }

    @Override
    public void onWXViewCreated(View view) {
        WeexLog.debug("BaseWeexFragment", "onWXViewCreated, view width:" + view.getWidth() + ", height:" + view.getHeight() + ", containerWidth:" + this.containerView.getWidth() + ", containerHeight:" + this.containerView.getHeight());
        // Relies on initView having set containerView; the new root replaces whatever the
        // container showed before.
        this.containerView.showWeexView(view);
    }

    @Override
    public void onWXInstanceDestroyed() {
        // Unlike the other callbacks, this one tolerates a container that was never found.
        if (this.containerView != null) {
            this.containerView.destroyWeexView();
        }
    }

    @Override
    public void showError(String errCode, String errMsg) {
        // Only "wx_network_error" gets the network-error tip; every other code gets the common
        // error tip.
        if ("wx_network_error".equals(errCode)) {
            this.stateLayout.showEmptyTip(StateViewType.NETWORK_ERROR);
        } else {
            this.stateLayout.showEmptyTip(StateViewType.COMMON_ERROR);
        }
        // The error code and message go into the load-time event, so a failed render is logged as
        // well as a successful one.
        this.timing.finish(errCode, errMsg);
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
        return this.weexPresenter;
    }

    @Override
    public WeexPageContract.IWXContainerView getWeexContainerView() {
        return this.containerView;
    }

    @Override
    public final void initView() {
        this.containerView = findView(R.id.weexContainer);
        this.stateLayout = findView(R.id.stateView);
        this.stateLayout.setOnRetryListener(new WeexRetryListener(this));
        // A missing or empty "arg_uri" still starts the timing, under the name "default", and
        // renders with null options.
        Bundle bundleArguments = getBundleArguments();
        String uri = bundleArguments.getString("arg_uri");
        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            // Timestamp parameter keeps remote bundles from being served from cache
            uri = Uri.parse(uri).buildUpon().appendQueryParameter("v", String.valueOf(System.currentTimeMillis())).build().toString();
        }
        this.uri = uri;
        this.timing = new WeexLoadTiming();
        // The timing key comes from buildBundleUrl, which drops the query, so the changing "v"
        // value does not split one page's stats.
        this.timing.start(buildBundleUrl(uri));
        this.title = bundleArguments.getCharSequence("title");
        this.subToolBar.setTitle(this.title);
        // Visibility changes only when a URI is present.
        if (!TextUtils.isEmpty(uri)) {
            // ui_fullscreen=true hides the toolbar; any other value, or no value, shows it.
            if ("true".equals(Uri.parse(uri).getQueryParameter("ui_fullscreen"))) {
                this.subToolBar.setVisibility(View.GONE);
            } else {
                this.subToolBar.setVisibility(View.VISIBLE);
            }
        }
        INorrirelWXRenderClient.RenderOptions renderOptions = null;
        if (!TextUtils.isEmpty(uri)) {
            renderOptions = new INorrirelWXRenderClient.RenderOptions.Builder().setUrl(uri).options;
        }
        Context context = getContext();
        this.renderConfig = renderOptions;
        // render is called last, after the timing has started, so the measured time includes the
        // render request.
        this.weexPresenter.render(context, this.renderConfig);
    }

    @Override
    public void onNotify(Notification2 notification) {
        switch (notification.mId) {
            case "ntf_common_set_title":
                String instanceId = this.weexPresenter.getWXInstanceId();
                // A notification is applied only when its extras carry this page's instance id;
                // missing extras or an empty id make it ignored.
                if (notification.extras != null && !TextUtils.isEmpty(instanceId) && instanceId.equals(notification.extras.get("instanceId"))) {
                    HashMap args = (HashMap) notification.extras.getSerializable("args");
                    // Missing args set the title to null.
                    String newTitle = args != null ? (String) args.get("value") : null;
                    this.subToolBar.setTitle(newTitle);
                }
                break;
            default:
                break;
        }
    }

    static String buildBundleUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        String host = parsed.getHost();
        return (TextUtils.isEmpty(scheme) ? "file" : scheme) + "://" + (TextUtils.isEmpty(host) ? "" : host) + parsed.getPath();
    }
}
