/*
 * Runnable posted by SVGHardwareTestView that, when run, sends the svg_init hardware event through
 * SvgHardwareReport.
 */
package com.ct.rantu.libraries.svg.adapter;

final class HardwareReportTask implements Runnable {

    final SVGHardwareTestView owner;

    HardwareReportTask(SVGHardwareTestView view) {
        owner = view;
    }

    @Override
    public final void run() {
        SvgHardwareReport.reportInit();
    }
}
