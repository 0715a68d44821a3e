/*
 * Models the body of the connect call: Data wraps a Client, whose Ex carries device and app
 * details as public fields and also as map entries once syncData has run. The constructors build
 * the whole tree, so data.client.ex is non-null from the start. toString builds a key from the
 * endpoint path and selected client values.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.HashMap;

@ModelRef
public class ConnectRequest extends NGRequest<ConnectRequest.Data> {

    public ConnectRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Values are joined with no separator and a null shows as "null"; for example, with
        // deviceId "a1", os "x" and the rest null, the path is followed by "a1nullxnull" and then
        // four more "null".
        return "/api/maga.system.connect?ver=2.0.0"
                + data.client.deviceId
                + data.client.deviceIdType
                + data.client.ex.os
                + data.client.ex.ver
                + data.client.ex.uuid
                + data.client.ex.ch
                + data.client.ex.imei
                + data.client.ex.build;
    }

    @ModelRef
    public static class Data {
        public Client client = new Client();
    }

    @ModelRef
    public static class Client {

        public String deviceId;
        public String deviceIdType;
        public Ex ex = new Ex();
    }

    @ModelRef
    public static class Ex extends HashMap<String, String> {
        public String os;
        public String ver;
        public String ch;
        public String uuid;
        public String imsi;
        public String imei;
        public String initTime;
        public String brand;
        public String model;
        public String width;
        public String height;
        public String network;
        public String screen;
        public String appName;
        public String apiLevel;
        public String build;
        public String versionCode;
        public String fr;
        public String mac;

        // 将字段值写入 map
        public void syncData() {
            // Call this after the fields are set, and again after any change, because later field
            // writes do not reach the map; null fields are stored as null values under their keys.
            put("os", os);
            put("ver", ver);
            put("ch", ch);
            put("uuid", uuid);
            put("imsi", imsi);
            put("imei", imei);
            put("initTime", initTime);
            put("brand", brand);
            put("model", model);
            put("width", width);
            put("height", height);
            put("network", network);
            put("screen", screen);
            put("appName", appName);
            put("apiLevel", apiLevel);
            put("build", build);
            put("versionCode", versionCode);
            put("fr", fr);
            put("mac", mac);
        }
    }

}
