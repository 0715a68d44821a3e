/*
 * Callback receiving each Notification2 delivered to a registered listener.
 */
package cn.brivovia.genericframework.basic;

public interface INotify {
    void onNotify(Notification2 notification);
}
