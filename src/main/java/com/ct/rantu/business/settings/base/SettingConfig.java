/*
 * Builds the ordered item list and an id-to-item map for a settings page from a builder. Items
 * without an id get "auto-N" from a counter shared by every config in the process, so numbers keep
 * rising across pages. With duplicate ids, the map keeps the last item while the list keeps every
 * item.
 */
package com.ct.rantu.business.settings.base;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置项配置数据类
 */
public final class SettingConfig {

    public List<SettingItem> itemList;
    public Map<String, SettingItem> itemMap;

    /**
     * Static and never reset, so auto ids are unique within a process.
     */
    private static int autoIdCounter = 0;

    /**
     * 按顺序添加所有的设置项表
     *
     * @param itemList config items in ordered list
     */
    private SettingConfig(List<SettingItem> itemList) {
        // A null list yields an empty list and map that cannot be modified.
        if (itemList == null) {
            this.itemList = Collections.emptyList();
            this.itemMap = Collections.emptyMap();
        } else {
            itemMap = new HashMap<String, SettingItem>(itemList.size());
            for (SettingItem configItem : itemList) {
                if (configItem.id == null) {
                    // Example: the first id-less item ever built gets "auto-1", and the next, on
                    // any page, gets "auto-2".
                    configItem.id = "auto-" + ++autoIdCounter;
                }
                // put returns the item this one replaces, so non-null means the id was already
                // used.
                SettingItem previous = itemMap.put(configItem.id, configItem);
                if (previous != null && StatLog.DEBUG) {
                    Object[] args = {previous.id, previous.title};
                }
            }

            // Wraps the builder's list rather than copying it, so items added to that builder
            // later appear in itemList but not in itemMap.
            this.itemList = Collections.unmodifiableList(itemList);
        }
    }

    public static SettingConfigBuilder builder() {
        return new SettingConfigBuilder();
    }

    public static final class SettingConfigBuilder {

        /**
         * Public and mutable; if set to null, addItem ignores items and build gives an empty
         * config.
         */
        public ArrayList<SettingItem> items = new ArrayList<SettingItem>();

        /**
         * 增加设置项
         *
         * @param item 设置项
         * @return self this
         */
        public final SettingConfigBuilder addItem(SettingItem item) {
            if (items != null) {
                items.add(item);
            }
            return this;
        }

        /**
         * 按添加顺序创建设置项配置
         *
         * @return settings config
         */
        public final SettingConfig build() {
            // Each call makes a new config over the same list, assigning ids to any item that
            // still lacks one.
            return new SettingConfig(items);
        }
    }
}
