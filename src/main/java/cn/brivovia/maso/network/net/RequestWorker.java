/*
 * Background thread that endlessly takes requests from a shared queue, executes each one
 * synchronously through the INet client, and reports every result through that request's callback.
 */
package cn.brivovia.maso.network.net;

import java.util.concurrent.BlockingQueue;

/**
 * 网络请求执行器，绑定了一个{@link BlockingQueue}队列，执行队列中的所有请求。
 */
public final class RequestWorker extends Thread {

    /**
     * 执行队列
     */
    private final BlockingQueue<Request> queue;
    /**
     * 网络请求
     */
    private final INet client;

    /**
     * Constructor.
     *
     * @param queue  待执行的{@link Request}的{@link BlockingQueue}
     * @param client 网络请求
     */
    public RequestWorker(BlockingQueue<Request> queue, INet client) {
        this.queue = queue;
        this.client = client;
    }

    @Override
    public final void run() {
        while (true) {
            Request request;
            try {
                // take() blocks until an item arrives; an interrupt is caught below and the loop
                // waits again, so interruption never stops this thread.
                do {
                    // Take a request from the queue.
                    request = queue.take();
                }
                while (request == null);
            } catch (InterruptedException e) {
                continue;
            }

            // Perform the network request.
            try {
                // A null response, for example after an IOException inside OkHttpNet, is still
                // passed to onResponse; exceptions from performRequest or onResponse both go to
                // onFailure, while one thrown from onFailure escapes run and ends the thread.
                final Response response = client.performRequest(request);
                request.callback.onResponse(response);
            } catch (Exception exp) {
                request.callback.onFailure(exp);
            }
        }
    }
}
