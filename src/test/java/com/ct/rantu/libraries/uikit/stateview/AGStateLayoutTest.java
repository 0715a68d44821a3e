/*
 * Inflates the list template whose root is an AGStateLayout and switches it between loading,
 * error, empty and content states. Visibility is checked through getView by index: 3 for loading,
 * 1 for error, 2 for empty, while the refresh layout is the content. The tests also check that
 * tapping the error view calls the retry listener once. A second test checks that the error
 * subtitle is shown for a network error and hidden for a common error.
 */
package com.ct.rantu.libraries.uikit.stateview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.libraries.svg.adapter.SvgDrawableDelegate;
import com.norrirel.uikit.tool.DrawableCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The list screen's state layout switches loading / error / empty / content, and a tap on the error retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AGStateLayoutTest {

    @Test
    public void switchesStatesAndRetriesFromTheError() {
        // The drawable delegate is set before the layout is inflated.
        DrawableCompat.setDelegate(new SvgDrawableDelegate());
        AGStateLayout stateLayout = (AGStateLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_ag_list_view_template, null);
        // The refresh layout inside the template is the content view.
        View list = stateLayout.findViewById(R.id.ag_list_view_template_layout_refresh);
        final int[] retries = {0};
        stateLayout.setOnRetryListener(new AGStateLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });

        stateLayout.showLoadingState();
        assertEquals(View.VISIBLE, stateLayout.getView(3).getVisibility());
        // The loading state hides the content.
        assertEquals(View.GONE, list.getVisibility());

        // The error state shows the given title text in error_title and hides the loading view.
        stateLayout.showErrorState(500, "服务器开小差了");
        View error = stateLayout.getView(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, stateLayout.getView(3).getVisibility());
        assertEquals("服务器开小差了", ((TextView) error.findViewById(R.id.error_title)).getText().toString());
        // A tap anywhere on the error view reaches the retry listener, which increments the count
        // once.
        error.performClick();
        assertEquals(1, retries[0]);

        // With null text, the empty view falls back to the R.string.empty_title string.
        stateLayout.showEmptyState(null);
        assertEquals(View.VISIBLE, stateLayout.getView(2).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_title),
                ((TextView) stateLayout.getView(2).findViewById(R.id.empty_title)).getText().toString());

        stateLayout.showContentState();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // State 0 is the content state.
        assertEquals(0, stateLayout.getViewState());
    }

    @Test
    public void errorWithoutSubtitleDropsTheNetworkErrorsSubtitle() {
        DrawableCompat.setDelegate(new SvgDrawableDelegate());
        AGStateLayout stateLayout = (AGStateLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_ag_list_view_template, null);
        // The network error variant shows its subtitle.
        stateLayout.showErrorTip(StateViewType.NETWORK_ERROR);
        View subtitle = stateLayout.getView(1).findViewById(R.id.error_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());

        // The same subtitle view is reused, so a common error must hide it again.
        stateLayout.showErrorTip(StateViewType.COMMON_ERROR);
        assertEquals(View.GONE, subtitle.getVisibility());
    }
}
