/*
 * Converts home feed modules between three forms: server response items, cached key/value entries
 * and list adapter items. toCacheEntries turns each response item's flowProtocol JSON into a "sy"
 * cache entry keyed by item id, adding the item's style to the JSON; fromCacheEntry later reads
 * that style back, parses the value through FlowDataFactory, restores id and type, and hands the
 * result to toAdapterModel. toAdapterModel picks a view type from the data type and content,
 * returning null for anything it cannot show, and a JSONException in either cache step also yields
 * null.
 */
package com.ct.rantu.business.homepage.index.model.converter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;
import com.ct.rantu.business.homepage.index.model.pojo.FlowDataFactory;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReview;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for model converting.
 */
public final class FlowConverter {

    /**
     * Returns null for a null entry, for a value that is not valid JSON, or when FlowDataFactory
     * yields no data for the style; otherwise it returns the adapter item, which may itself be
     * null.
     */
    public static ItemWrapper fromCacheEntry(boolean noahServerNewGameCard, KeyValueDataCache cacheEntry) {
        if (cacheEntry == null) return null;

        try {
            // the flow item type is stored under "sy_type" in the cached JSON
            JSONObject jsonObject = new JSONObject(cacheEntry.realmGet$value());
            int cpFlowItemStyle = (Integer) jsonObject.remove("sy_type");
            FlowDataBase flowDataBase = FlowDataFactory.parseFlowData(cpFlowItemStyle, cacheEntry.realmGet$value());
            if (null != flowDataBase) {
                // The cache key becomes the data id and the stored style its type, which
                // toAdapterModel switches on.
                flowDataBase.id = cacheEntry.realmGet$key();
                flowDataBase.type = cpFlowItemStyle;
                return toAdapterModel(noahServerNewGameCard, flowDataBase);
            }
        } catch (JSONException ignored) {}
        return null;
    }

    /**
     * Wraps flow data into an adapter item; item types: 0 new game card, 1 game card,
     * 2 review, 3 game column, 4 image banner.
     */
    @Nullable
    public static ItemWrapper<? extends FlowDataBase> toAdapterModel(boolean noahServerNewGameCard, FlowDataBase flowDataBase) {
        // Each case checks the runtime class before casting, so a type number paired with the
        // wrong class falls through to null.
        switch (flowDataBase.type) {
            case 1:
                if (flowDataBase instanceof RecommendGameInfo) {
                    RecommendGameInfo recommendGameInfo = (RecommendGameInfo) flowDataBase;
                    if (recommendGameInfo.gameInfo != null) {
                        // Example for type 1: with noahServerNewGameCard true and extInfo.type 1
                        // the item gets view type 0; with the flag false, or extInfo null or of
                        // another type, it gets 1.
                        if (noahServerNewGameCard && recommendGameInfo.extInfo != null && recommendGameInfo.extInfo.type == 1) {
                            return ItemWrapper.ofType(recommendGameInfo, 0);
                        }
                        return ItemWrapper.ofType(recommendGameInfo, 1);
                    }
                }
                break;
        case 2:
                if (flowDataBase instanceof IndexHotReview) {
                    IndexHotReview indexHotReview = (IndexHotReview) flowDataBase;
                    if (indexHotReview.itemList != null && !indexHotReview.itemList.isEmpty()) {
                        return ItemWrapper.ofType(indexHotReview, 2);
                    }
                }
                break;
            case 3: {
                if (flowDataBase instanceof FlowGameColumnDetail) {
                    FlowGameColumnDetail exploreGameColumn = (FlowGameColumnDetail) flowDataBase;
                    // A column without extInfo is treated like extInfo type 1 and shown as type 3
                    // only when it has items; extInfo type 2 needs a non-empty backImage to become
                    // type 4, and any other extInfo type is dropped.
                    if (exploreGameColumn.extInfo == null) {
                        if (exploreGameColumn.itemList != null && !exploreGameColumn.itemList.isEmpty()) {
                            return ItemWrapper.ofType(exploreGameColumn, 3);
                        }
                    } else {
                        switch (exploreGameColumn.extInfo.type) {
                            case 1:
                                if (exploreGameColumn.itemList != null && !exploreGameColumn.itemList.isEmpty()) {
                                    return ItemWrapper.ofType(exploreGameColumn, 3);
                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(exploreGameColumn.extInfo.backImage)) {
                                    return ItemWrapper.ofType(exploreGameColumn, 4);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Nullable
    public static List<KeyValueDataCache> toCacheEntries(List<ListModulesResponse.ResponseDataItems> items) {
        // A null or empty list returns null, not an empty list; otherwise the result can still be
        // empty if every item fails to convert.
        int size = items == null ? 0 : items.size();
        if (size == 0) return null;

        List<KeyValueDataCache> entries = new ArrayList<>();
        KeyValueDataCache entry;
        for (int i = 0; i < size; i++) {
            entry = toCacheEntry(items.get(i));
            if (entry != null) {
                entries.add(entry);
            }
        }

        return entries;
    }

    @Nullable
    private static KeyValueDataCache toCacheEntry(ListModulesResponse.ResponseDataItems item) {
        // Builds a "sy" entry keyed by the item id whose value is the flowProtocol JSON plus the
        // style under the key fromCacheEntry removes and reads as the type; malformed JSON drops
        // the item by returning null.
        if (item == null) return null;

        KeyValueDataCache entry = null;
        try {
            entry = new KeyValueDataCache("sy", item.id);
            JSONObject jsonObject = new JSONObject(item.flowProtocol);
            jsonObject.put("sy_type", item.style);
            entry.realmSet$value(jsonObject.toString());
        } catch (JSONException ignored) {
            entry = null;
        }
        return entry;
    }
}
