/*
 * Gives fastjson the Map<String, Object> type that maga request bodies are parsed into.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

final class MapTypeReference extends TypeReference<Map<String, Object>> {
    MapTypeReference(MagaHttpAdapter magaHttpAdapter) {
    }
}
