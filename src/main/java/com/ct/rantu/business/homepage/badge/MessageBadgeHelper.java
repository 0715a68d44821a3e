package com.ct.rantu.business.homepage.badge;

import com.ct.rantu.business.modules.message.badge.MessageCenterBadgeDataSource;
import com.ct.rantu.libraries.badge.BadgeNumberNode;
import com.ct.rantu.libraries.badge.IBadgeNumberNode;

/**
 * The app's badge tree: a root whose count is the sum of its children, with the message center's
 * unread count as its child.
 */
public final class MessageBadgeHelper {
    public static final String ROOT_ID = "badge_root";
    public static final String MESSAGE_CENTER_ID = "badge_message_center";

    static final MessageCenterBadgeDataSource messageCenterSource = new MessageCenterBadgeDataSource();

    public static final class Holder {
        private static IBadgeNumberNode instance;

        public static synchronized IBadgeNumberNode getInstance() {
            if (instance == null) {
                IBadgeNumberNode root = new BadgeNumberNode(ROOT_ID, null);
                root.addNode(new BadgeNumberNode(MESSAGE_CENTER_ID, messageCenterSource));
                instance = root;
            }
            return instance;
        }
    }

    /** Drops the cached unread count, so that the next load asks the message center again. */
    public static void resetBadgeAndReload() {
        messageCenterSource.lastUid = -1;
        Holder.getInstance().loadAll();
    }
}
