/*
 * Plain holder for one numeric value with its module, measure and dimension names.
 */
package anet.channel.statist;

public final class MeasureStat {
    public double value;
    public String module;
    public String measureName;
    public String dimensionName;
}
