package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the MultiStateView library (com.kennyc): a FrameLayout that shows the view of one
 * state (0 content, 1 error, 2 empty, 3 loading) and hides the others. The content view is the
 * child given in XML; the other states' views come from setViewForState or from the layouts the
 * XML names in msv_loadingView / msv_emptyView / msv_errorView; msv_viewState is the first state.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int state = "msv_loadingView".equals(name) ? VIEW_STATE_LOADING
                    : "msv_emptyView".equals(name) ? VIEW_STATE_EMPTY
                    : "msv_errorView".equals(name) ? VIEW_STATE_ERROR : -1;
            int layout = state < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
            if (layout != 0) {
                setViewForState(inflater.inflate(layout, this, false), state);
            } else if ("msv_viewState".equals(name)) {
                viewState = attrs.getAttributeIntValue(i, VIEW_STATE_CONTENT);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getView(VIEW_STATE_CONTENT);
        if (content != null) {
            stateViews.put(VIEW_STATE_CONTENT, content);
        }
        setViewState(viewState);
    }

    public View getView(int state) {
        View view = stateViews.get(state);
        for (int i = 0; view == null && state == VIEW_STATE_CONTENT && i < getChildCount(); i++) {
            if (stateViews.indexOfValue(getChildAt(i)) < 0) {
                view = getChildAt(i);
            }
        }
        return view;
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(View view, int state, boolean switchToState) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(state, view);
        addView(view);
        if (switchToState) {
            setViewState(state);
        } else {
            view.setVisibility(state == viewState ? VISIBLE : GONE);
        }
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * A state with no view hides every child here, with no error, unlike the MultiStateView
     * library, which throws a NullPointerException naming the missing view.
     */
    public void setViewState(int state) {
        viewState = state;
        View shown = getView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
