/*
 * Builds one action log line from three parts: fields keyed by ac_* names, free params serialized
 * as JSON under ac_param, and a free-text body. Setters fill these parts, and most named methods
 * are aliases of a few real setters. Before an entry leaves, fillSource adds ac_from1 and ac_from2
 * from the two newest pages in AcLogPageTracker, group and order ids for final entries, and the
 * appender's fields. commit then hands the entry to the cache, while sendAsync uploads it at once.
 * toString produces the text that the cache encrypts and the reporter sends.
 */
package com.vellatia.commonlibrary.stat.aclog;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcLogEntry {
    /**
     * ConcurrentHashMap keeps no insertion order, so field order in toString can vary. It also
     * rejects null keys and values, so a null action code makes the constructor throw
     * NullPointerException.
     */
    public ConcurrentHashMap<String, String> fields;
    private ConcurrentHashMap<String, String> params;
    /**
     * Keys that putParam refuses and that putParams routes into fields instead of params;
     * ac_action and ac_item_type are not among them.
     */
    private HashSet<String> reservedKeys;
    private StringBuilder body;
    /**
     * Set once fillAppender has run with an appender present, so build, fillSource and
     * withCommonFields copy the appender's fields only once per entry.
     */
    private boolean appenderApplied;
    /**
     * Set by setFrom to its first argument; when non-null, fillSource keeps ac_from1 as given and
     * only fills ac_from2.
     */
    public String fromPage;
    /**
     * Only read by fillSource: while fromPage is set, a non-null referrer stops ac_from2 from
     * being filled.
     */
    public String referrer;
    
    private AcLogEntry() {
        fields = new ConcurrentHashMap<>();
        params = new ConcurrentHashMap<>();
        reservedKeys = new HashSet<>();
        body = new StringBuilder();
        appenderApplied = false;
    }
    
    AcLogEntry(String actionCode) {
        this(actionCode, null);
    }
    
    /**
     * The optional content goes into the body, not into ac_ct; null or empty content adds nothing.
     */
    AcLogEntry(String actionCode, String content) {
        this();
        
        reservedKeys.add("ac_ct");
        reservedKeys.add("ac_from1");
        reservedKeys.add("ac_from2");
        reservedKeys.add("ac_param");
        reservedKeys.add("ac_type");
        reservedKeys.add("ac_item");
        reservedKeys.add("ac_lt");
        reservedKeys.add("ac_group_id");
        reservedKeys.add("ac_order_id");
        
        fields.put("ac_action", actionCode);
        if (!TextUtils.isEmpty(content)) {
            body.append(content);
        }
    }
    
    /**
     * Null or empty values and reserved keys are dropped without notice. For example,
     * putParam("ac_type", "x") changes nothing, while putParams with the same pair sets the
     * ac_type field.
     */
    public final AcLogEntry putParam(String key, String val) {
        if (TextUtils.isEmpty(val)) {
            return this;
        }
        
        if (reservedKeys.contains(key)) {
            return this;
        }
        
        params.put(key, val);
        return this;
    }
    
    /**
     * Unlike putParam, empty values are kept and only null values are skipped, and reserved keys
     * are written into fields.
     */
    public final AcLogEntry putParams(Map<String, String> m) {
        if (m == null || m.isEmpty()) {
            return this;
        }
        
        for (Map.Entry<String, String> entry : m.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if (val != null) {
                if (!reservedKeys.contains(key)) {
                    params.put(key, val);
                } else {
                    fields.put(key, val);
                }
            }
        }
        
        return this;
    }
    
    /**
     * Setting ac_lt to "1" is what makes fillSource add ac_group_id and ac_order_id.
     */
    public final AcLogEntry markFinal() {
        fields.put("ac_lt", "1");
        return this;
    }
    
    public final AcLogEntry setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            fields.put("ac_ct", content);
        }
        
        return this;
    }
    
    public final AcLogEntry setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            fields.put("ac_type", type);
        }
        
        return this;
    }
    
    public final AcLogEntry setItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            fields.put("ac_item", item);
        }
        
        return this;
    }
    
    /**
     * Example: ("home", "banner") gives ac_from1 "home-banner", (null, "banner") gives "banner",
     * and two empty values add no field. fromPage takes ref even when it is null; fillSource then
     * uses its automatic path but keeps the ac_from1 set here.
     */
    public final AcLogEntry setFrom(String ref, String fb) {
        fromPage = ref;
        
        StringBuilder b = new StringBuilder();
        if (!TextUtils.isEmpty(ref)) {
            b.append(ref);
        }
        
        if (!TextUtils.isEmpty(fb)) {
            if (b.length() > 0) {
                b.append('-');
            }
            
            b.append(fb);
        }
        
        String from = b.toString();
        if (!TextUtils.isEmpty(from)) {
            fields.put("ac_from1", from);
        }
        
        return this;
    }
    
    // The callers name the same fields in several ways; each name below hands on to the member
    // that fills the field. ac_ct holds the event's category ("notify", "message", ...).
    public final AcLogEntry setCategory(String category) {
        return setContent(category);
    }

    public final AcLogEntry category(String category) {
        return setContent(category);
    }

    public final AcLogEntry withCategory(String category) {
        return setContent(category);
    }

    public final AcLogEntry setModule(String module) {
        return setContent(module);
    }

    public final AcLogEntry setTag(String tag) {
        return setContent(tag);
    }

    public final AcLogEntry runningOn(String category) {
        return setContent(category);
    }

    public final AcLogEntry setAction(String category) {
        return setContent(category);
    }

    /** ac_type holds the page, as in AcLog.pageView. */
    public final AcLogEntry setPage(String page) {
        return setType(page);
    }

    public final AcLogEntry page(String page) {
        return setType(page);
    }

    /** The kind of id that ac_item holds ("gid", "uid", "msgid"...). */
    public final AcLogEntry setItemType(String itemType) {
        if (!TextUtils.isEmpty(itemType)) {
            fields.put("ac_item_type", itemType);
        }
        return this;
    }

    public final AcLogEntry itemType(String itemType) {
        return setItemType(itemType);
    }

    public final AcLogEntry idType(String itemType) {
        return setItemType(itemType);
    }

    public final AcLogEntry setKeyType(String itemType) {
        return setItemType(itemType);
    }

    public final AcLogEntry keyType(String itemType) {
        return setItemType(itemType);
    }

    public final AcLogEntry keyValue(String item) {
        return setItem(item);
    }

    /**
     * setKey fills ac_item_type, while keyValue, setKeyValue and setValue fill ac_item.
     */
    public final AcLogEntry setKey(String itemType) {
        return setItemType(itemType);
    }

    public final AcLogEntry setItemId(String item) {
        return setItem(item);
    }

    public final AcLogEntry itemId(String item) {
        return setItem(item);
    }

    public final AcLogEntry idValue(String item) {
        return setItem(item);
    }

    public final AcLogEntry setKeyValue(String item) {
        return setItem(item);
    }

    public final AcLogEntry setValue(String item) {
        return setItem(item);
    }

    public final AcLogEntry put(String key, String val) {
        return putParam(key, val);
    }

    public final AcLogEntry withParam(String key, String val) {
        return putParam(key, val);
    }

    public final AcLogEntry putAll(Map<String, String> m) {
        return putParams(m);
    }

    public final AcLogEntry addParams(Map<String, String> m) {
        return putParams(m);
    }

    public final AcLogEntry withParams(Map<String, String> m) {
        return putParams(m);
    }

    public final AcLogEntry setArgs(Map<String, String> m) {
        return putParams(m);
    }

    public final AcLogEntry args(Map<String, String> m) {
        return putParams(m);
    }

    /**
     * noArgs and begin change nothing and only keep a call chain going.
     */
    public final AcLogEntry noArgs() {
        return this;
    }

    public final AcLogEntry begin() {
        return this;
    }

    /** Free text, appended to the body. */
    public final AcLogEntry setDetail(String detail) {
        if (!TextUtils.isEmpty(detail)) {
            body.append(detail);
        }
        return this;
    }

    /** A realtime entry is final: it carries the group and order ids. */
    public final AcLogEntry realtime() {
        return markFinal();
    }

    /** Fills the appender's common fields (device, network) now. */
    public final AcLogEntry withCommonFields() {
        fillAppender();
        return this;
    }

    public final AcLogEntry withDefaults() {
        return withCommonFields();
    }

    public final void report() {
        commit();
    }

    /** Uploads the entry at once instead of caching it. */
    public final void commitNow() {
        sendAsync();
    }
    
    /**
     * Adds the appender's fields if they are not there yet, but not the page sources or ids, and
     * neither caches nor sends the entry.
     */
    public final String build() {
        if (!appenderApplied) {
            fillAppender();
        }
        return this.toString();
    }
    
    /**
     * Without a cache the entry is dropped. Calling commit again reruns fillSource, so a final
     * entry gets a new ac_order_id.
     */
    public final void commit() {
        fillSource();
        
        IAcLogCache cache = AcLog.getCache();
        if (cache != null) {
            cache.addCache(this);
        }
    }
    
    /**
     * Uploads on a NETWORK task; if that upload fails, AcLogCacheRetryListener puts the entry into
     * the cache.
     */
    public final void sendAsync() {
        fillSource();
        
        ThreadDispatcher.executeTask(
                new AcLogEntryUploadTask(
                        this,
                        TaskType.NETWORK, TaskPriority.NORMAL
                )
        );
    }
    
    /**
     * recentPages lists the newest page first, then the one before it.
     */
    private void fillSource() {
        // Snapshot of at most two pages, taken under the queue lock; later pushes do not change
        // it.
        List<String> recentPages = AcLogPageTracker.getInstance().pageStack.recentItems();
        String newestPage = null, previousPage = null;
        int size = recentPages.size();
        
        if (size >= 2) {
            newestPage = recentPages.get(0);
            previousPage = recentPages.get(1);
        } else if (size == 1) {
            newestPage = recentPages.get(0);
        }
        
        if (fromPage != null) {  //有from1字段，只有在referrer未设置的情况下才会填from2
            if (referrer == null && newestPage != null) {
                // Example: with the stack [..., "home", "detail-x"] and fromPage "detail", newestPage
                // contains "detail", so "home" becomes ac_from2.
                if (!newestPage.contains(fromPage)) {  //正常情况下，栈顶页面总是代表当前页面，异常时弹出from页面
                    fields.put("ac_from2", newestPage);
                } else if (previousPage != null) {
                    fields.put("ac_from2", previousPage);
                }
            }
        } else {  //不设置from1字段时，进行自动化填充
            // Example: with the stack [..., "list", "detail"], recentItems is ["detail", "list"],
            // so ac_from1 becomes "detail" unless already set and ac_from2 becomes "list".
            if (newestPage != null && !fields.containsKey("ac_from1")) {
                fields.put("ac_from1", newestPage);
            }
            
            if (previousPage != null) {
                fields.put("ac_from2", previousPage);
            }
        }
        
        if (fields.containsKey("ac_lt")) {
            // ac_order_id is the wall-clock time in milliseconds at this call.
            fields.put("ac_group_id", String.valueOf(AcLog.getGroupId()));
            fields.put("ac_order_id", String.valueOf(System.currentTimeMillis()));
        }
        
        if (!appenderApplied) {
            fillAppender();
        }
        
        if (StatLog.DEBUG) {
            new StringBuilder("aclog#body#commit#").append(this.toString());
        }
    }

    //Appender

    private void fillAppender() {
        IAcLogAppender appender = AcLog.getAppender();
        if (appender == null) {
            return;
        }

        // A null or empty key list adds nothing but still marks the appender as applied. Appender
        // values overwrite same-named fields already set, so an appender key ac_type would replace
        // setType's value; empty values are skipped.
        String[] keySets = appender.appenderKeySets();
        if (keySets != null && keySets.length > 0) {
            for (String key : keySets) {
                if (!TextUtils.isEmpty(appender.getAppenderValue(key))) {
                    fields.put(key, appender.getAppenderValue(key));
                }
            }
        }
        appenderApplied = true;
    }

    /**
     * Returns "" when there are no params; if a JSONException occurs partway, the pairs put so far
     * are still returned.
     */
    private String paramsJson() {
        if (params.size() <= 0) {
            return "";
        }
        
        JSONObject obj = new JSONObject();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                obj.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            StatLog.logTag();
        }
        
        return obj.toString();
    }
    
    /**
     * Each field is written as key=value followed by a backtick, then ac_param, then the body. For
     * example, fields {ac_action=click, ac_lt=1}, param k=v and body "x" give
     * ac_action=click`ac_lt=1`ac_param={"k":"v"}`x, though the field order may differ.
     */
    public final String toString() {
        StringBuilder b = new StringBuilder();
        
        for (Map.Entry<String, String> e : fields.entrySet()) {
            b.append(e.getKey()).append("=").append(e.getValue()).append("`");
        }
        
        if (params.size() > 0) {
            b.append("ac_param=").append(this.paramsJson()).append("`");
        }
        
        if (body.length() > 0) {
            b.append(body);
        }
        
        return b.toString();
    }
}
