/*
 * Abstraction of a blocking HTTP transport that turns one Request into one Response on the calling
 * thread.
 */
package cn.brivovia.maso.network.net;

public interface INet {

    /**
     * 同步执行一个请求
     *
     * @return 执行结果
     */
    Response performRequest(Request request);

}
