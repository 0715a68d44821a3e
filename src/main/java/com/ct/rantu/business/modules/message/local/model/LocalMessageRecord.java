/*
 * Plain holder of one message's module, stat ID, business type and raw data string.
 */
package com.ct.rantu.business.modules.message.local.model;

public final class LocalMessageRecord {
    public String module;

    public String statId;

    public String bizType;

    public String data;

    public LocalMessageRecord() {
    }
}
