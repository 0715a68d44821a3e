/*
 * Turns a feed entry's numeric content type and JSON text into a FlowDataBase subclass. A static
 * table maps type 1 to RecommendGameInfo, 2 to IndexHotReview and 3 to FlowGameColumnDetail, and
 * fastjson binds the text to the chosen class.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;

public final class FlowDataFactory {

    private static final SparseArray<Class<? extends FlowDataBase>> classByType =
            new SparseArray<>();

    static {
        classByType.put(2, IndexHotReview.class);
        classByType.put(1, RecommendGameInfo.class);
        classByType.put(3, FlowGameColumnDetail.class);
    }

    /**
     * Returns null in two cases: the type has no entry in the table, or fastjson throws while
     * parsing. Callers must check for null.
     */
    @Nullable
    public static FlowDataBase parseFlowData(int contentType, String content) {
        Class<? extends FlowDataBase> clazz = classByType.get(contentType);
        FlowDataBase ret;
        if (clazz == null) {
            ret = null;
        } else {
            try {
                ret = JSON.parseObject(content, clazz);
            } catch (Exception e) {
                ret = null;
            }
        }

        return ret;
    }
}
