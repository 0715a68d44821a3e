/*
 * Checks how PageRouter.routeTo handles share links, plain web links and other schemes, judged by
 * its return code and by the page the host activity ends up showing. Each test builds a fresh
 * framework and a BusinessActivity host. It then reads the top fragment's class and arguments once
 * the main looper has run. One test calls RouterUtils.fillBundle directly, giving each parameter a
 * type letter.
 */
package com.ct.rantu.libraries.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.hybrid.SimpleWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PageRouter opens share links of a known page type as native pages (assets/alias.json) and other links as web pages. */
@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    private BusinessActivity host;

    @Before
    public void setUp() {
        // The framework and the static nativePageInterceptor are both static state, so they are
        // reset here to keep a previous test's pages or interceptor from affecting this one.
        AppTestSupport.freshFramework();
        PageRouter.nativePageInterceptor = null;
        // The host must be fully set up, because opened() reads the fragment stack from it.
        host = Robolectric.buildActivity(BusinessActivity.class).setup().get();
    }

    /** The arguments of the page the framework opened last, after checking which page it is. */
    private Bundle opened(String fragment) {
        // Opening a page is queued on the main looper, so the looper is drained before the top
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        BaseFragment top = host.getTopFragment();
        assertEquals(fragment, top.getClass().getName());
        return top.getBundleArguments();
    }

    @Test
    public void shareLinkOfAKnownPageTypeOpensTheNativePage() {
        // A share link whose pageType is known returns 1 and opens the matching native fragment,
        // flagged with from_url_jump.
        assertEquals(1, PageRouter.routeTo(null, "http://m.host.example/share?pageType=sz"));
        assertTrue(opened("com.ct.rantu.business.settings.fragment.MainSettingFragment").getBoolean("from_url_jump"));
    }

    @Test
    public void otherLinksOpenAWebPage() {
        // An unknown pageType returns 3 but still falls back to a web page that loads the whole
        // link.
        assertEquals(3, PageRouter.routeTo(null, "http://m.host.example/share?pageType=nosuchpage"));
        assertEquals("http://m.host.example/share?pageType=nosuchpage",
                opened(SimpleWebViewFragment.class.getName()).getString("url"));

        // A plain https link also returns 1 and opens in the web page fragment.
        assertEquals(1, PageRouter.routeTo(null, "https://example.com/news?id=1"));
        Bundle news = opened(SimpleWebViewFragment.class.getName());
        assertEquals("https://example.com/news?id=1", news.getString("url"));

        // A mailto link returns 2 and opens nothing. assertSame proves the top fragment is still
        // the news page from the previous step.
        assertEquals(2, PageRouter.routeTo(null, "mailto:someone@example.com"));
        assertSame(news, opened(SimpleWebViewFragment.class.getName()));
    }

    @Test
    public void shareLinkToAWebPageKeepsThatPagesQuery() {
        // The url parameter itself holds "?id=1", so the router must take everything after "url="
        // rather than cut at the second '?' or '='.
        assertEquals(1, PageRouter.routeTo(null, "http://m.host.example/share?pageType=h5&url=https://example.com/news?id=1"));
        assertEquals("https://example.com/news?id=1", opened(SimpleWebViewFragment.class.getName()).getString("url"));
    }

    @Test
    public void textParameterWithAPercentSignDoesNotStopTheOthers() {
        Map<String, String> params = new HashMap<>();
        params.put("title", "100%");
        params.put("id", "7");
        Map<String, String> types = new HashMap<>();
        types.put("title", "s");
        types.put("id", "i");
        // Whichever order the HashMap yields, the "s" entry "100%" must not stop the "i" entry "7"
        // from being stored as the int 7.
        assertEquals(7, RouterUtils.fillBundle(new Bundle(), params, types).getInt("id"));
    }
}
