/*
 * Carries caller, OS, version, device id and channel, set by UploadContext.Builder, and renders
 * them as a JSONObject.
 */
package com.ct.rantu.libraries.upload;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadClient {
    String caller;
    String channel;
    String os;
    String uuid;
    String version;

    UploadClient() {
    }

    public final JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            // A null value leaves its key out, and the channel is written under the key ch.
            json.put("caller", this.caller);
            json.put("os", this.os);
            json.put("version", this.version);
            json.put("uuid", this.uuid);
            json.put("ch", this.channel);
        } catch (JSONException e) {
        }
        return json;
    }
}
