/* Stand-in for the network SDK's (anet.channel) error texts: a text for a code. */
package anet.channel.util;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String getErrorMsg(int code) {
        return "network error " + code;
    }
}
