/*
 * Hosts one Weex page in a support Fragment whose view is a SimpleWXContainerView. Each lifecycle
 * callback it overrides calls super and then the WeexPagePresenter, and the fragment implements
 * the page callbacks through which the presenter shows loading, content, errors and the rendered
 * view. Rendering starts in onActivityCreated from the arg_uri argument. In onViewCreated, the
 * error panel is wired so that a click reloads the page and hides the panel. When the Weex
 * instance is destroyed, the fragment removes itself from its FragmentManager.
 */
package com.zendavo.aligameweex.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendavo.aligameweex.R;
import com.zendavo.aligameweex.render.INorrirelWXRenderClient;
import com.zendavo.aligameweex.template.base.WeexPageContract;
import com.zendavo.aligameweex.template.base.WeexPagePresenter;

public class SimpleWXFragment extends Fragment implements WeexPageContract.IWeexPage {

    public static String PAGE_KEY = "weex_page";
    /**
     * Argument key for the page URL; an empty or absent value means onActivityCreated renders
     * nothing.
     */
    public static String ARG_URI = "arg_uri";

    WeexPagePresenter presenter;
    ErrorPanel errorPanel;

    private SimpleWXContainerView containerView;

    public SimpleWXFragment() {
        // The presenter is built with the fragment itself, so it exists before any lifecycle
        // callback arrives.
        presenter = new WeexPagePresenter(this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the lazily built container; the cast holds because that container is a
        // SimpleWXContainerView, which is a View.
        return (View)getWeexContainerView();
    }


    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is the container, so ErrorPanel inflates its stub here, and hide() keeps the
        // inflated error layout GONE until showError.
        errorPanel = new ErrorPanel(getActivity(), view);
        errorPanel.hide();
        ReloadClickListener reloadListener = new ReloadClickListener(this);
        if(errorPanel.errorView != null) {
            // The forwarder reads clickListener at click time, so assigning a different listener
            // to the panel later changes what a click does without touching the view.
            errorPanel.clickListener = reloadListener;
            errorPanel.errorView.setClickable(true);
            errorPanel.errorView.setOnClickListener(new ErrorClickForwarder(errorPanel));
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.onActivityCreated();
        String args = getArguments().getString(ARG_URI);
        // Only a non-empty URL starts a render, and the presenter shows the loading bar before it
        // renders.
        if(!TextUtils.isEmpty(args)){
            presenter.render(getContext(), new INorrirelWXRenderClient.RenderOptions.Builder().setUrl(args).options);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if(errorPanel != null) {
            // Once errorView is cleared, later showError calls skip the panel and hide() does
            // nothing.
            errorPanel.errorView = null;
        }
    }

    @Override
    public View onWXCreateView(View view) {
        // Returns the view unchanged; the presenter has already detached it from any earlier
        // parent before calling here.
        return view;
    }

    @Override
    public void onWXViewCreated(View contentView) {
        // Replaces the container's render slot (child 2) with the content view.
        containerView.showWeexView(contentView);
    }

    @Override
    public void onWXInstanceDestroyed() {
        if(containerView != null) {
            containerView.destroyWeexView();
        }
        if( getFragmentManager() != null){
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void showError(String errCode, String errMsg) {
        if(containerView != null) {
            containerView.showProgressBar(false);
        }
        if(errorPanel != null) {
            // The panel is shown only when both the error view and the activity exist; otherwise
            // this call just hides the progress bar.
            if(errorPanel.errorView != null && errorPanel.activity != null) {
                if(TextUtils.isEmpty(errMsg)) {
                    // An empty or null message falls back to the common_error_data string
                    // resource.
                    errMsg = errorPanel.activity.getResources().getString(R.string.common_error_data);
                }
                if(errorPanel.errorText != null && errMsg != null) {
                    errorPanel.errorText.setText(errMsg);
                }
                errorPanel.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        if(containerView != null) {
            containerView.showProgressBar(true);
        }
    }

    @Override
    public void showContent() {
        if(containerView != null) {
            containerView.showProgressBar(false);
        }
    }

    @Override
    public WeexPageContract.IWeexPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public WeexPageContract.IWXContainerView getWeexContainerView() {
        if(containerView == null) {
            // Built on the first call, whether that comes from onCreateView or from the presenter,
            // so both get the same instance.
            containerView = new SimpleWXContainerView(getContext());
        }
        return containerView;
    }
}
