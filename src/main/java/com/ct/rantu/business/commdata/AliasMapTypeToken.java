/*
 * Fastjson type token that keeps the HashMap<String, String> type for parsing alias.json.
 */
package com.ct.rantu.business.commdata;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class AliasMapTypeToken extends TypeReference<HashMap<String, String>> {
}
