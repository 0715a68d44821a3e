/*
 * Turns a raw push message body into an AgooMessage and hands it to a callback. parseMessage
 * parses the body as JSON and reads the "prodata" string from its "exts" object. It parses that
 * string as a second JSON object and copies statId, notifyId, module, type and data into the
 * message, along with the caller's msgId, taskId and source. Failures surface as AgooException:
 * code 2 for an empty body or empty prodata, and code 3 for any other exception, such as malformed
 * JSON or a missing "exts" object.
 */
package com.ct.rantu.libraries.agoo.control;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.agoo.exception.AgooException;
import com.ct.rantu.libraries.agoo.model.AgooMessage;

/**
 * 消息解析器.
 */

public final class AgooMsgProctParser {

    public static void parseMessage(String msgId, String taskId, String msgSc, String body, ParserCallback callback) throws AgooException {

        if (TextUtils.isEmpty(body)) {
            throw new AgooException(2, "empty");
        }

        if (AgooSdk.debug) {
            new StringBuilder("parseMessage > msgSource: ").append(msgSc).append(" msgId: ").append(msgId).append("\n content: ")
                .append(body);
        }
        String prodata;
        try {
            JSONObject json = JSON.parseObject(body);
            JSONObject exts = json.getJSONObject("exts");
            prodata = exts.getString("prodata");
            if (!TextUtils.isEmpty(prodata)) {
                JSONObject data = JSON.parseObject(prodata);
                String statId = data.getString("statId");
                String notifyId = data.getString("notifyId");
                String module = data.getString("module");
                String bizType = data.getString("type");
                String dataStr = data.getString("data");
                AgooMessage message = new AgooMessage(module, bizType, dataStr, statId, notifyId);
                message.msgSource = msgSc;
                message.msgId = msgId;
                message.taskId = taskId;
                // Exceptions thrown inside the callback are caught below as well and come back to
                // the caller wrapped as code 3.
                callback.onProctParsed(message);
                return;
            } else {
                throw new AgooException(2, "empty");
            }
        } catch (AgooException e) {
            throw e;
        } catch (Exception e) {
            throw new AgooException(3, e.getMessage());
        }
    }

    public interface ParserCallback {

        void onProctParsed(AgooMessage message);

    }
}
