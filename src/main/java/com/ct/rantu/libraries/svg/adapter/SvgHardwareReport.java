/*
 * Holds the last hardware-acceleration flag set by SVGHardwareTestView and sends it as the "chw"
 * field ("1" or "0") of an AcLog svg_init event.
 */
package com.ct.rantu.libraries.svg.adapter;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

public final class SvgHardwareReport {

    /**
     * Stays true until a view sets it, so a report sent before any draw says "1".
     */
    private static boolean hardwareAccelerated = true;

    public static void reportInit() {
        AcLog.newEvent("svg_init")
                .category("hardware")
                .put("chw", hardwareAccelerated ? "1" : "0")
                .commit();
    }

    public static void setHardwareAccelerated(boolean hardwareAccelerated) {
        SvgHardwareReport.hardwareAccelerated = hardwareAccelerated;
    }
}
