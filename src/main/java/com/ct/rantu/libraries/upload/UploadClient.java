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

    /**
     * A JSONException is swallowed, so the object may be partly filled. Null fields are left out,
     * because putting null removes the key.
     */
    public final JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("caller", this.caller);
            obj.put("os", this.os);
            obj.put("version", this.version);
            obj.put("uuid", this.uuid);
            obj.put("ch", this.channel);
        } catch (JSONException e) {
        }
        return obj;
    }
}
