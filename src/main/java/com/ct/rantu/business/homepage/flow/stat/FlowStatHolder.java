/*
 * Holder lifecycle hook that reports an exposure event the first time each flow item object is
 * bound, and forwards click events. Both kinds of event are tagged with one page name fixed at
 * construction. The item's statId and bizType are read by reflection from public fields of its
 * runtime class, because FlowDataBase itself declares neither. The item's isViewed flag stops
 * repeat exposure reports for the same object.
 */
package com.ct.rantu.business.homepage.flow.stat;

import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleAdapter;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.util.PageNavigator;

import java.lang.reflect.Field;

/**
 * 埋点
 */
public class FlowStatHolder extends ViewHolderLifeCycleAdapter {

    private final String pageName;

    public FlowStatHolder() {
        this(null);
    }

    public FlowStatHolder(String pageName) {
        // A null name falls back to the page that is current at construction, not at event time.
        if (pageName == null) {
            this.pageName = PageNavigator.getCurrentPageName();
        } else {
            this.pageName = pageName;
        }
    }

    @Override
    public void onBindItemData(Object itemData) {
        trackExposure((FlowDataBase) itemData);
    }

    public void trackExposure(FlowDataBase itemData) {
        super.onBindItemData(itemData);
        // The flag lives on the data object, so an item that is recreated gets reported again.
        if (!itemData.isViewed) {
            String statId = getFieldValue(itemData, FlowDataBase.FIELD_STAT_ID);
            String bizType = getFieldValue(itemData, FlowDataBase.FIELD_BIZ_TYPE);
            String style = String.valueOf(itemData.type);
            FlowStat.sendModuleStat("show_module", statId, pageName, bizType, null, style);
            itemData.isViewed = true;
        }
    }

    // 通过反射读取子类中的公开字段，取不到时返回 null
    private static String getFieldValue(FlowDataBase object, String fieldName) {
        try {
            Field field = null;
            if (object != null) {
                field = object.getClass().getField(fieldName);
            }
            if (field != null) {
                // String.valueOf turns a null field value into the text "null" rather than
                // returning null.
                return String.valueOf(field.get(object));
            } else {
                return null;
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        // A missing or inaccessible field ends up here and yields null.
        return null;
    }

    public final void trackClick(String statId, String bizType, String contentId, int style) {
        FlowStat.trackModuleClick(this.pageName, statId, bizType, contentId, String.valueOf(style));
    }

}
