/*
 * Contract for handling one notification given its type, JSON data and stat ID.
 */
package com.ct.rantu.business.modules.message.notification;

public interface INotificationProcessor {

    void process(String type, String data, String statId);
}
