package com.ct.rantu.libraries.notification.core;

import android.os.Bundle;

/**
 * Statistic information sent along with the notification broadcasts.
 */
public final class NotificationParams {

    private final String module;
    private final String statId;
    private final String intent;

    public NotificationParams(String module, String statisticId, String intent) {
        this.module = module;
        this.statId = statisticId;
        this.intent = intent;
    }

    /**
     * Packs the statistic information into a bundle.
     *
     * @return data package.
     */
    public final Bundle toBundle() {
        Bundle data = new Bundle();
        // Receivers of the show broadcast read these keys. Null fields are stored as null values.
        data.putString("module", module);
        data.putString("statId", statId);
        data.putString("intent", intent);
        return data;
    }

}
