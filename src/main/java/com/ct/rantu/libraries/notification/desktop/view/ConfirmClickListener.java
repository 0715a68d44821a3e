/*
 * Handles a click on the notification's confirm control. It clears the view's callback, dismisses
 * the notification, opens info.action, and then reports onConfirm.
 */
package com.ct.rantu.libraries.notification.desktop.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.launcher.LauncherActivity;
import com.ct.rantu.libraries.router.PageRouter;

public final class ConfirmClickListener implements View.OnClickListener {
    final TopDownNotificationView.Builder info;
    final TopDownNotificationView view;

    public ConfirmClickListener(TopDownNotificationView.Builder info, TopDownNotificationView view) {
        this.info = info;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The callback is cleared before dismissing so that this confirm is not also reported as
        // onCancel. onConfirm still goes out through info.actionCallback.
        view.setActionCallback(null);
        view.dismiss(false);
        // With no current activity, the app is launched through LauncherActivity in a new task,
        // with the action passed under url_jump_target. Otherwise PageRouter opens the action
        // directly.
        if (Framework.getInstance().getEnvironment().getCurrentActivity() == null) {
            Intent intent = new Intent(info.mContext, LauncherActivity.class);
            Bundle bundle = new BundleBuilder().putString("url_jump_target", info.action).bundle;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            info.mContext.startActivity(intent);
        } else {
            PageRouter.routeTo(null, info.action);
        }
        // onConfirm runs after the page has been opened and is skipped when the Builder has no
        // callback.
        if (info.actionCallback != null) {
            info.actionCallback.onConfirm();
        }
    }
}
