/*
 * Framework message service for the launcher. When a flash build finishes, it shows a dialog with
 * the result on the current activity. On success the confirm button restarts the app through
 * restartApp, which schedules LauncherActivity one second ahead with AlarmManager and then kills
 * the current process. The synchronous launcher-invoke message falls through to the default
 * handling.
 */
package com.ct.rantu.business.launcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.ct.rantu.R;

@RegisterMessages({
        "fr_msg_launcher_invoke",
        "fr_msg_flashbuild_complete"}
)
public class LauncherController extends MessageService {

    /**
     * 接收消息入口
     */
    @Override
    public void handleMessage(String message, Bundle args, IResultListener resultListener) {
        // On failure the dialog shows the error text from the message; on success that text is
        // replaced by the module name and a success string, so module mod gives "mod ," followed
        // by the success text.
        if ("fr_msg_flashbuild_complete".equals(message)) {
            boolean res = args.getBoolean("fr_msg_key_flash_build_result");
            String msg = args.getString("fr_msg_key_flash_build_error_msg");
            String module = args.getString("fr_msg_key_flash_build_module");
            String flashBuildTitle = getContext().getResources().getString(R.string.flash_build_title);

            String confirmText = "";
            if (res) {
                msg = module + " ," + getContext().getResources().getString(R.string.flash_build_message_success);
                confirmText = getContext().getResources().getString(R.string.flash_build_btn_success);
            } else {
                confirmText = getContext().getString(R.string.flash_build_btn_failed);
            }
            // The dialog is attached to the activity in front, taken from the framework
            // environment; the listener receives res, so only a successful build restarts the app.
            new DialogWrapper.Builder(Framework.getInstance().getEnvironment().getCurrentActivity())
                    .setTitle(flashBuildTitle)
                    .setMessage(msg)
                    .setPositiveButton(confirmText, new RestartClickListener(this, res))
                    .showWithMargins();
        }
    }

    // Does nothing for a null context; any Throwable raised while scheduling or killing is caught
    // and ignored, so the caller carries on.
    public static void restartApp(Context context) {

        // kill app
        if (context != null) {
            try {
                // do restart
                PendingIntent restartIntent = PendingIntent.getActivity(context, 129527,
                        new Intent(context, LauncherActivity.class),
                        PendingIntent.FLAG_CANCEL_CURRENT);

                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm must be set before the process is killed; killing first would leave
                // nothing scheduled to start the app again.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);

                // kill this main process
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Throwable throwable) {
            }
        }
    }


    @Override
    public Bundle handleMessageSync(String message, Bundle args) {

        if ("fr_msg_launcher_invoke".equals(message)) {
        }
        return super.handleMessageSync(message, args);
    }

}
