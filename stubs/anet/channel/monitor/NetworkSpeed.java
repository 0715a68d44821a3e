/* Stand-in for the network SDK's (anet.channel) network quality levels. */
package anet.channel.monitor;

public enum NetworkSpeed {
    Slow, Fast
}
