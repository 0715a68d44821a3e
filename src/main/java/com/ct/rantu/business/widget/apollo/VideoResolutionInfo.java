/*
 * Holds a definition name, "normal" by default, together with a list of resolution strings.
 */
package com.ct.rantu.business.widget.apollo;

import java.util.ArrayList;
import java.util.List;

public final class VideoResolutionInfo {
    public String definition;
    public List<String> resolutionList;

    public VideoResolutionInfo() {
        this.definition = "normal";
        this.resolutionList = new ArrayList<>();
    }

    /**
     * The given list reference is stored as is, so later changes by the caller show up here, and a
     * null argument replaces the default empty list.
     */
    public VideoResolutionInfo(String definition, List<String> resolutionList) {
        this.definition = "normal";
        this.resolutionList = new ArrayList<>();
        this.definition = definition;
        this.resolutionList = resolutionList;
    }
}
