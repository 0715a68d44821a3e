/*
 * Drives RequestManager with a NameFetcher that counts real fetches and a TextBinder that writes
 * into TextViews, and every request starts through bind(). The first test shows that two views
 * asking for the same id before the main looper runs share one fetch, and that a later request is
 * served from the cache at once. The second shows that binding a view again cancels its earlier
 * request.
 */
package com.ct.rantu.libraries.binding;

import static org.junit.Assert.assertEquals;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vellatia.commonlibrary.setting.StatSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A binding request fetches its value once, sets it on the view through the binder, and later binds straight from the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

    /**
     * Its cache is filled only by fetch, so fetchMemoryCache misses until a fetch for that id has
     * run; fetch hands its result back through the manager as soon as it is called.
     */
    static final class NameFetcher implements DataFetcher<Long, String> {
        final Map<Long, String> cache = new HashMap<>();
        final List<Long> fetched = new ArrayList<>();

        @Override
        public String fetchMemoryCache(Long id, RequestManager<Long, String> requestManager) {
            return cache.get(id);
        }

        @Override
        public void fetch(Long id, RequestManager<Long, String> requestManager) {
            fetched.add(id);
            cache.put(id, "player " + id);
            requestManager.deliverResult(id, "player " + id);
        }
    }

    static final class TextBinder implements PropertyBinder<TextView, String, Long> {
        @Override
        public void setProperty(TextView view, String name) {
            view.setText(name);
        }

        @Override
        public void setDefaultProperty(TextView view, Object value) {
            view.setText(value.toString());
        }
    }

    @Before
    public void setUp() {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
    }

    /**
     * Every request here carries the placeholder "..." as its default and starts once into(view)
     * is called; the returned request lets a test check whether it was cancelled.
     */
    private static BindingRequest<TextView, String, Long> bind(RequestManager<Long, String> manager, long id, TextView view) {
        BindingRequest.RequestBuilder<TextView, String, Long> builder = new BindingRequest.RequestBuilder<>(manager, new TextBinder());
        builder.param = id;
        builder.defaultValue = "...";
        return builder.into(view);
    }

    @Test
    public void requestFetchesOnceThenBindsFromTheCache() {
        NameFetcher fetcher = new NameFetcher();
        RequestManager<Long, String> manager = new RequestManager<>(fetcher);
        TextView first = new TextView(RuntimeEnvironment.getApplication());
        TextView second = new TextView(RuntimeEnvironment.getApplication());

        bind(manager, 7L, first);
        bind(manager, 7L, second);
        // The views are checked only after the main looper has been idled, so results reach them
        // through posted work; a fetched size of 1 shows that both requests for 7 shared one
        // fetch.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player 7", first.getText().toString());
        assertEquals("player 7", second.getText().toString());
        assertEquals(1, fetcher.fetched.size());

        TextView third = new TextView(RuntimeEnvironment.getApplication());
        bind(manager, 7L, third);
        // There is no idle before this check, so the cache hit binds at once and fetched stays at
        // 1.
        assertEquals("player 7", third.getText().toString());
        assertEquals(1, fetcher.fetched.size());
    }

    @Test
    public void rebindingAViewCancelsItsEarlierRequest() {
        NameFetcher fetcher = new NameFetcher();
        RequestManager<Long, String> manager = new RequestManager<>(fetcher);
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        BindingRequest<TextView, String, Long> stale = bind(manager, 1L, view);
        bind(manager, 2L, view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The first request, for id 1, is cancelled by the second bind of the same view, and the
        // view ends up showing the name for id 2.
        assertEquals(true, stale.cancelled);
        assertEquals("player 2", view.getText().toString());
    }
}
