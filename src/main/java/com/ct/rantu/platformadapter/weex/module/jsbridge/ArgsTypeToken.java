/*
 * Type token that lets fastjson parse a request's args text into a string-to-string HashMap.
 */
package com.ct.rantu.platformadapter.weex.module.jsbridge;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class ArgsTypeToken extends TypeReference<HashMap<String, String>> {
    final NativeCall owner;

    ArgsTypeToken(NativeCall nativeCall) {
        this.owner = nativeCall;
    }
}
