/*
 * Fastjson type reference that makes JSON.parseObject produce a HashMap of strings for a stat
 * event's custom params.
 */
package com.ct.rantu.business.hybrid.controller;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class StatParamTypeToken extends TypeReference<HashMap<String, String>> {

    final NativeAppStatController controller;

    StatParamTypeToken(NativeAppStatController controller) {
        this.controller = controller;
    }
}
