/* Stand-in for the network SDK's (anet.channel) network quality listener. */
package anet.channel.monitor;

public interface INetworkQualityChangeListener {
    void onNetworkQualityChanged(NetworkSpeed quality);
}
