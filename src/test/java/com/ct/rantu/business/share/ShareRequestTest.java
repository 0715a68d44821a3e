/*
 * Checks one share round trip. A chat activity that accepts ACTION_SEND with text/plain is
 * registered so the share has a target. A request is built through ShareResultDispatcher with a
 * callback that records each outcome. After the main looper idles, the test expects exactly one
 * success for "system", the request's pending entry gone, and a chooser whose inner send intent
 * carries the shared URL.
 */
package com.ct.rantu.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ct.rantu.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A share request goes out as share.share and its share.shareResult reaches the request's callback. */
@RunWith(RobolectricTestRunner.class)
public class ShareRequestTest {

    @Test
    public void shareResultReachesCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        // Without an activity that resolves this filter, the send intent would have no target in
        // the package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);

        // Each callback appends one entry, so the list shows both which callback ran and how many
        // times.
        final List<String> results = new ArrayList<>();
        ShareRequest.Builder builder = ShareResultDispatcher.newBuilder();
        builder.title = "星海远航";
        builder.url = "http://m.app.example/share?pageType=yxzq&gameId=101";
        builder.callback = new ShareCallback() {
            @Override
            public void onShareSuccess(String platform) {
                results.add("ok:" + platform);
            }

            @Override
            public void onShareError(ShareException e) {
                results.add("error:" + e.getMessage());
            }

            @Override
            public void onShareCanceled() {
                results.add("canceled");
            }
        };
        ShareRequest request = builder.buildAndShare();
        // The result reaches the callback only after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();

        // "[ok:system]" means one call only, and that call was onShareSuccess with platform
        // "system".
        assertEquals("[ok:system]", results.toString());
        // The dispatcher holds each request under its share seq until the result arrives, then
        // drops it.
        assertEquals(null, ShareResultDispatcher.getInstance().pendingRequests.get(request.shareInfo.seq));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text must carry
        // the URL's gameId.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("gameId=101"));
    }
}
