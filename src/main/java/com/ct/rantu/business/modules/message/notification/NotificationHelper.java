/*
 * Final class with no members, holding no state or behaviour.
 */
package com.ct.rantu.business.modules.message.notification;

public final class NotificationHelper {
}
