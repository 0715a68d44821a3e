/*
 * Process-wide holder of one OkHttpNet client, a priority queue and a worker thread that drains
 * it, all created when INSTANCE is first used. execute bypasses the queue and runs a request on
 * the calling thread.
 */
package cn.brivovia.maso.network.net;

import cn.brivovia.maso.network.net.impl.OkHttpNet;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 网络请求分发器，单实例，持有一组{@link RequestWorker}。
 */
public enum RequestDispatcher {
    /**
     * 单实例
     */
    INSTANCE;
    /**
     * 网络请求
     */
    private INet client;
    /**
     * 请求队列
     */
    private PriorityBlockingQueue<Request> queue;
    /**
     * 一组Worker线程
     */
    private RequestWorker[] workers;

    /**
     * Constructor.
     */
    RequestDispatcher() {
        // The worker thread starts inside enum initialisation, so touching INSTANCE for any reason
        // already launches one background thread that blocks on the queue.
        client = new OkHttpNet();
        queue = new PriorityBlockingQueue<>();
        workers = new RequestWorker[1];
        for (int i = 0; i <= 0; i++) {
            RequestWorker worker = new RequestWorker(queue, client);
            workers[0] = worker;
            worker.start();
        }
    }


    /**
     * 同步执行一个网络请求
     * <p>
     * 本方法不会使用Worker池，而是在调用线程中发送网络请求，返回响应。
     */
    public final Response execute(Request request) {
        // Returns null when the transport throws, including IllegalArgumentException for a null
        // path segment, or when it returns null itself.
        Response response = null;
        try {
            response = client.performRequest(request);
        } catch (Exception e) {
            //ignore
        }
        return response;
    }
}
