/*
 * Base for one focus-loss check: isIllegal decides, and getMessage supplies the text passed to
 * callback.onIllegal.
 */
package com.norrirel.uikit.widget.clearedittext;

public abstract class Validator {

    public interface OnVerifyCallback {
        public void onIllegal(CharSequence msg);

        public void onLegal();
    }

    protected Validator() {
    }
    
    public abstract boolean isIllegal();

    public abstract CharSequence getMessage();

    OnVerifyCallback callback;
}
