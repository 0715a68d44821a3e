/*
 * Key listener that accepts only the characters of a given rule string and reports its input type
 * as password text, so the keyboard treats the field as a password. The accepted characters are
 * rebuilt from the rule string on each call.
 */
package com.norrirel.uikit.widget.clearedittext;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 密码输入处理。
 */
final class PasswordKeyListener extends NumberKeyListener {

    final ClearEditText editText;
    final String rule;

    PasswordKeyListener(ClearEditText editText, String rule) {
        this.editText = editText;
        this.rule = rule;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return rule.toCharArray();
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

}
