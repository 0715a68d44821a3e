/*
 * Holds a piece of text with enabled and visible flags. visible starts true, and enable starts
 * false.
 */
package com.ct.rantu.business.download.model.pojo;

public final class ToggleText {
    /**
     * 是否启用
     */
    public boolean enable;
    /**
     * 是否需要显示
     */
    public boolean visible = true;
    /**
     * 要显示的文字
     */
    public String text;
}
