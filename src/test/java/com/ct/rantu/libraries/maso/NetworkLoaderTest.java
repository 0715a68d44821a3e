/*
 * Sends the home feed's listModules request through NetworkLoader to the gateway that
 * GatewayTestSupport starts, and collects what the stream emits with an RxJava TestSubscriber.
 * feedCall builds the request, and load subscribes to concatCacheAndNetwork, waits up to 20
 * seconds and demands a clean completion before returning the emitted items. The first test sends
 * the same request twice and reads the dataSource tags and the payloads; the second takes the
 * gateway down, uses forceNetwork and expects exactly one CodeException. The gateway is started
 * again in finally so that later tests find it running.
 */
package com.ct.rantu.libraries.maso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.homepage.index.model.api.noah_server.HomeServiceHolder;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

/**
 * A business request (the home feed's noah_server.home.listModules) through NetworkLoader and
 * RequestOnSubscribe: the cache-and-network stream gives the cached answer first and then the
 * network's, and a failed request reaches the subscriber's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoaderTest {

    private static NGExecutorCall<ListModulesResponse> feedCall(int size) {
        ListModulesRequest request = new ListModulesRequest();
        request.data.type = 1;
        request.data.size = size;
        // The cast holds only if the service returns an NGExecutorCall, which is the type
        // NetworkLoader's methods take here.
        return (NGExecutorCall<ListModulesResponse>) HomeServiceHolder.INSTANCE.service.listModules(request);
    }

    private static List<ConcatResponse<ListModulesResponse>> load(NGExecutorCall<ListModulesResponse> call) {
        TestSubscriber<ConcatResponse<ListModulesResponse>> subscriber = new TestSubscriber<>();
        NetworkLoader.<ListModulesResponse>concatCacheAndNetwork(call).subscribe(subscriber);
        // If the stream has not ended within 20 seconds, the wait returns and assertCompleted
        // fails instead of the test hanging.
        subscriber.awaitTerminalEvent(20, TimeUnit.SECONDS);
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        return subscriber.getOnNextEvents();
    }

    @Test
    public void cachedAnswerComesFirstThenTheNetworkOne() throws Exception {
        GatewayTestSupport.startGateway();

        // nothing cached yet: only the network's answer
        List<ConcatResponse<ListModulesResponse>> first = load(feedCall(3));
        assertEquals(1, first.size());
        // A dataSource of 2 marks the network answer; in the second load 1 marks the cached one.
        assertEquals(2, first.get(0).dataSource);
        assertFalse(first.get(0).response.result.data.items.isEmpty());

        // the same request again: the cached answer, then the network's
        List<ConcatResponse<ListModulesResponse>> second = load(feedCall(3));
        assertEquals(2, second.size());
        assertEquals(1, second.get(0).dataSource);
        assertEquals(2, second.get(1).dataSource);
        // The same lastRecordId shows that the cached answer is the first load's network response,
        // and equal item counts show that the network returns the same page again.
        assertEquals(first.get(0).response.result.data.lastRecordId, second.get(0).response.result.data.lastRecordId);
        assertEquals(second.get(1).response.result.data.items.size(), second.get(0).response.result.data.items.size());
    }

    @Test
    public void failedRequestReachesTheSubscribersErrorPath() throws Exception {
        GatewayTestSupport.startGateway();
        // The gateway is started first and then taken down, so the request goes out and fails
        // instead of finding nothing set up.
        GatewayTestSupport.gatewayDown();
        try {
            TestSubscriber<ListModulesResponse> subscriber = new TestSubscriber<>();
            NetworkLoader.<ListModulesResponse>forceNetwork(feedCall(4)).subscribe(subscriber);
            subscriber.awaitTerminalEvent(20, TimeUnit.SECONDS);
            subscriber.assertNoValues();
            assertEquals(1, subscriber.getOnErrorEvents().size());
            Throwable error = subscriber.getOnErrorEvents().get(0);
            // The message argument puts the actual throwable into the failure text when it is some
            // other error type.
            assertTrue(String.valueOf(error), error instanceof CodeException);
            // Any code at or above 6000000 passes; the test does not pin a single value.
            assertTrue(String.valueOf(((CodeException) error).code), ((CodeException) error).code >= 6000000);
        } finally {
            // Runs even when an assertion fails, so the next test does not begin with the gateway
            // down.
            GatewayTestSupport.startGateway();
        }
    }
}
