package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;

/**
 * Stand-in for the app's sign-in (account) service, which is not part of this code and is not
 * rebuilt. It answers the framework messages RTLogin sends, with no login screen and no real
 * credentials: the only account is a fixed local user (ucid LOCAL_UCID, a user of the server
 * stand-in's data), and only a test's or a try's own call to signIn signs it in. While nobody is
 * signed in, a login request answers as a login screen the user left (result -1). The signed-in
 * state is kept in the app's preferences, so it lasts over a restart as a real sign-in does; a
 * sign-in or sign-out is announced as notify_account_state_changed (extras: "state", signed in).
 * A real-name verification answers from the user's real-name state: not verified, unless a test's
 * or a try's own call to verifyRealName verifies it.
 */
@RegisterMessages({
        "msg_account_login",
        "msg_account_logout",
        "msg_account_is_login",
        "msg_account_get_login_info",
        "msg_login_get_ast",
        "msg_verify_real_name"
})
public class AccountController extends MessageService {

    public static final long LOCAL_UCID = 10001;

    private static final String PREFS = "account_stand_in";

    /**
     * Signs the fixed local user in, with a fresh service ticket and ast (random tokens, not
     * credentials). A test's or a try's own call.
     */
    public static void signIn(Context context) {
        prefs(context).edit()
                .putLong("ucid", LOCAL_UCID)
                .putString("serviceTicket", UUID.randomUUID().toString())
                .putString("ast", UUID.randomUUID().toString())
                .apply();
        announce(true);
    }

    /** Gives the fixed local user a verified real name. A test's or a try's own call. */
    public static void verifyRealName(Context context) {
        prefs(context).edit().putBoolean("realName", true).apply();
    }

    private static void announce(boolean signedIn) {
        Bundle extras = new Bundle();
        extras.putBoolean("state", signedIn);
        Framework.getInstance().getEnvironment().sendNotification(
                Notification2.create("notify_account_state_changed", extras));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return prefs(Framework.getInstance().getEnvironment().getApplicationContext());
    }

    @Override
    public void handleMessage(String msg, Bundle args, IResultListener listener) {
        Bundle result;
        if ("msg_account_login".equals(msg)) {
            result = loginInfo();
            result.putInt("result", result.containsKey("ucid") ? 1 : -1);
        } else if ("msg_account_logout".equals(msg)) {
            prefs().edit().remove("ucid").remove("serviceTicket").remove("ast").apply();
            announce(false);
            result = new Bundle();
            result.putBoolean("result", true);
        } else if ("msg_verify_real_name".equals(msg)) {
            result = new Bundle();
            result.putInt("verify_result", prefs().contains("ucid") && prefs().getBoolean("realName", false) ? 1 : 0);
        } else {
            result = handleMessageSync(msg, args);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public Bundle handleMessageSync(String msg, Bundle args) {
        if ("msg_account_is_login".equals(msg)) {
            Bundle result = new Bundle();
            result.putBoolean("result", prefs().contains("ucid"));
            return result;
        } else if ("msg_account_get_login_info".equals(msg)) {
            return loginInfo();
        } else if ("msg_login_get_ast".equals(msg)) {
            Bundle result = new Bundle();
            result.putString("ast", prefs().getString("ast", null));
            return result;
        }
        return super.handleMessageSync(msg, args);
    }

    /** The signed-in user's login info; empty while nobody is signed in. */
    private Bundle loginInfo() {
        SharedPreferences prefs = prefs();
        Bundle info = new Bundle();
        if (prefs.contains("ucid")) {
            info.putLong("ucid", prefs.getLong("ucid", 0));
            info.putString("serviceTicket", prefs.getString("serviceTicket", null));
            info.putString("clusterCode", "local");
            info.putBoolean("isNewAccount", false);
            info.putString("accountType", "local");
        }
        return info;
    }
}
