/*
 * Checks the text typed into the dialog's input field when the button is pressed. A match opens
 * the test settings fragment through the fragment's environment; anything else shows an error
 * toast.
 */
package com.ct.rantu.business.settings.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.norrirel.uikit.widget.toast.NGToast;

/**
 * 校验密码，正确则打开调试设置页
 */
final class DebugPasswordDialogListener implements DialogInterface.OnClickListener {
    final EditText passwordInput;
    final MainSettingFragment fragment;

    DebugPasswordDialogListener(MainSettingFragment mainSettingFragment, EditText editText) {
        this.fragment = mainSettingFragment;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The comparison ignores case, and null text counts as a mismatch.
        if (this.passwordInput.getText() == null || !this.passwordInput.getText().toString().equalsIgnoreCase("123")) {
            NGToast.showMessage("密码错误");
        } else {
            this.fragment.getEnvironment().startFragment("com.ct.rantu.business.setting.fragment.TestMainSettingFragment");
        }
    }
}
