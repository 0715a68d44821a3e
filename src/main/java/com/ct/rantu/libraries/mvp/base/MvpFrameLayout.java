/*
 * Ties a presenter's lifecycle to this FrameLayout's. The presenter is built when the field is
 * initialised, created in every constructor, and attached each time the view joins a window. On
 * detach it is destroyed if the hosting Activity is finishing and only detached otherwise. Saving
 * and restoring state notify the presenter alongside the base class's own handling.
 */
package com.ct.rantu.libraries.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class MvpFrameLayout extends FrameLayout implements com.ct.rantu.libraries.mvp.core.MvpContract.MvpViewLifecycle, com.ct.rantu.libraries.mvp.core.MvpView {

    /**
     * Initialised before any constructor body runs, so initPresenter always finds it non-null; the
     * presenter is handed this view when it is built.
     */
    private com.ct.rantu.libraries.mvp.core.presenter.MvpPresenter<com.ct.rantu.libraries.mvp.core.MvpView> presenter = new com.ct.rantu.libraries.mvp.core.presenter.MvpPresenterImpl<com.ct.rantu.libraries.mvp.core.MvpView>(this);

    public MvpFrameLayout(Context context) {
        super(context);
        initPresenter();
    }

    public MvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPresenter();
    }

    private void initPresenter() {
        presenter.onCreate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The returned Parcelable comes only from the base class; the presenter call passes no
        // data.
        presenter.onSaveInstanceState();
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        super.onRestoreInstanceState(parcel);
        // The base class restores first, then the presenter is told.
        presenter.onRestoreInstanceState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in layout-editor previews, where no presenter should be attached.
        if (!isInEditMode()) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        // Activity is itself a ContextWrapper, so it is tested first; wrapper layers are peeled
        // off until an Activity is found or none are left.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            // A finishing Activity ends the presenter for good; otherwise it is only detached, and
            // onAttachedToWindow can attach it again.
            if (((Activity) context).isFinishing()) {
                presenter.onDestroy();
            } else {
                presenter.detachView();
            }
        } else {
            // Reached when no Activity is found under the wrappers, for example with an
            // application context; this happens after the base detach has already run.
            throw new IllegalStateException("Expected an activity context, got " + context.getClass().getSimpleName());
        }
    }

}
