/*
 * The JSON request body of the unified protocol, built directly as a JSONObject. A body is either
 * parsed from a string, or built from client fields that the constructor nests under a "client"
 * object. Setters then place top-level keys such as id, data, page, encrypt and option, or any key
 * through setObject.
 */
package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务统一通信协议 格式body定义
 *
 */
@ModelRef
public final class Body extends JSONObject{
    /**
     * Top-level keys of the body, followed by the keys inside the nested client object.
     */
    public static final String CONST_ID = "id";
    public static final String CONST_ENCRYPT = "encrypt";
    public static final String CONST_CLIENT = "client";
    public static final String CONST_CLIENT_CALLER = "caller";
    public static final String CONST_CLIENT_OS = "os";
    public static final String CONST_CLIENT_VERSION = "ver";
    public static final String CONST_CLIENT_UUID = "uuid";
    public static final String CONST_CLIENT_SID = "sid";
    public static final String CONST_CLIENT_TEMPLATE_VERSION = "tpl_ver";
    public static final String CONST_CLIENT_CHANNEL = "ch";
    public static final String CONST_CLIENT_UTDID = "ut";
    public static final String CONST_CLIENT_EXTRA = "ex";
    public static final String CONST_CLIENT_UCID = "ucid";
    public static final String CONST_CLIENT_IMEI = "imei";
    public static final String CONST_CLIENT_API_VER = "apiVer";
    public static final String CONST_DATA = "data";
    public static final String CONST_PAGE = "page";

    /**
     * CONST_PAGE_START has the same value "page" as CONST_PAGE. One is the top-level key and the
     * other is the key inside the page object, as setPage shows.
     */
    public static final String CONST_PAGE_START = "page";
    public static final String CONST_PAGE_SIZE = "size";
    public static final String CONST_PAGE_ORDER = "order";

    public static final String CONST_SIGN = "sign";
    public static final String CONST_OPTION = "option";

    /**
     * Only the field constructor fills this object. The string constructor leaves it empty and
     * unlinked from any parsed "client" value.
     */
    private JSONObject mClientObject = new JSONObject();

    /**
     * 构造函数
     *
     * @param json json字符串
     * @throws JSONException
     */
    public Body(String json) throws JSONException {
        // Malformed JSON throws JSONException.
        super(json);
    }

    public Body(String caller, String os, String ver, String uuid, String ch, String template_ver, String imei, String utdid, String apiVersion) throws JSONException {
        mClientObject.put(CONST_CLIENT_CALLER, caller);
        mClientObject.put(CONST_CLIENT_OS, os);
        mClientObject.put(CONST_CLIENT_VERSION, ver);
        mClientObject.put(CONST_CLIENT_UUID, uuid);
        mClientObject.put(CONST_CLIENT_CHANNEL, ch);
        mClientObject.put(CONST_CLIENT_TEMPLATE_VERSION, template_ver);
        mClientObject.put(CONST_CLIENT_IMEI, imei);
        mClientObject.put(CONST_CLIENT_UTDID, utdid);
        mClientObject.put(CONST_CLIENT_API_VER, apiVersion);
        // JSONObject.put drops a key whose value is null, so any null argument leaves that client
        // field absent.
        super.put(CONST_CLIENT, mClientObject);
    }

    public final void setClientExtra(JSONObject extra) throws JSONException {
        // Requires a "client" object, which the field constructor creates; otherwise getJSONObject
        // throws JSONException.
        this.getJSONObject("client").put("ex", extra);
    }

    public final void setClientExtra(String key, String value) throws JSONException {
        // Needs an existing "ex" object, for example from setClientExtra(JSONObject); otherwise it
        // throws JSONException.
        this.getJSONObject("client").getJSONObject("ex").put(key, value);
    }

    public final void setId(long id) throws JSONException {
        super.put("id", id);
    }

    public final void setData(JSONObject data) throws JSONException {
        super.put("data", data);
    }

    public final void setData(JSONArray requestData) throws JSONException {
        super.put("data", requestData);
    }

    /**
     * Replaces whatever is stored under the key, including "client".
     */
    public final void setObject(String key, JSONObject value) throws JSONException {
        super.put(key, value);
    }

    /**
     * For example, setPage(1, 20, "desc") stores "page":{"page":1,"size":20,"order":"desc"}.
     */
    public final void setPage(int startPage, int pagesize, String order) throws JSONException {
        JSONObject page = new JSONObject();
        page.put("page", startPage);
        page.put("size", pagesize);
        page.put("order", order);

        super.put("page", page);
    }

    public final void setPage(JSONObject page) throws JSONException {
        super.put("page", page);
    }

    public final void setEncrypt(String encrypt) throws JSONException {
        super.put("encrypt", encrypt);
    }

    public final void setOption(JSONObject option) throws JSONException {
        super.put("option", option);
    }
}
