package org.android.agoo.common;

/**
 * Stand-in for the Agoo SDK's message record that is reported back (clicked, shown...).
 */
public class MsgDO {
    public String msgIds;
    public String messageSource;
    public String report;
    public String status;
}
