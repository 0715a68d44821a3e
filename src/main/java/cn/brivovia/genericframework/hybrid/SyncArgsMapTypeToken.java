/*
 * fastjson type token for HashMap<String, String>, used by handleSyncCall to parse args.
 */
package cn.brivovia.genericframework.hybrid;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class SyncArgsMapTypeToken extends TypeReference<HashMap<String, String>> {

}
