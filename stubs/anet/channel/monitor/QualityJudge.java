/* Stand-in for the network SDK's (anet.channel) rule that says which speeds count as slow. */
package anet.channel.monitor;

public abstract class QualityJudge {
    public abstract boolean isSlow(double speed);
}
