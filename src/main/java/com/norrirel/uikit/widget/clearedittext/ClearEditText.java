/*
 * Text field whose right-hand compound drawable acts as a clear button and which runs a list of
 * validators when it loses focus. The constructor captures the clear icon, hides it, and registers
 * the field as its own focus and text listener. After that, onTextChanged, onFocusChange and
 * setEnabled each work out again whether the icon belongs in the right slot. onTouchEvent treats a
 * tap on that slot as a clear, and clearing goes through setText, so the text watcher hides the
 * icon again.
 */
package com.norrirel.uikit.widget.clearedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGEditText;

import java.util.ArrayList;

/**
 * The right compound drawable works as a clear button. While the field is enabled and focused it
 * shows once the text becomes non-empty, and it hides when the text empties or focus is lost.
 */
public class ClearEditText extends NGEditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Held apart from the compound drawables so it survives being taken out of the right slot. It
     * is null when no attributes were given or neither attribute named a drawable, and then the
     * icon never appears.
     */
    private Drawable clearDrawable;
    
    private boolean focused;
    
    /**
     * Package-private, so only code in this package can add entries.
     */
    ArrayList<Validator> validators = new ArrayList<Validator>();
    
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }
    
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.NGTextView, defStyle, 0);
            int drawableRight = a.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableRight, 0);
            // A non-zero svgDrawableRight resource is loaded as the icon. Otherwise the
            // drawableRight the TextView constructor already placed on the field is reused.
            if (drawableRight != 0) {
                clearDrawable = DrawableCompat.getDrawable(getContext(), drawableRight);
            } else {
                clearDrawable = getCompoundDrawables()[2];
            }
            if (clearDrawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds rather than its
                // intrinsic size, so the bounds are set once here before the icon is ever placed
                // in the slot.
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            }

            a.recycle();
        }
        // Starts hidden, which also takes any XML drawableRight out of the right slot until the
        // field is focused with text.
        updateClearIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the strip between the text area's right edge and the right
                // padding, which is where the drawable sits. For example, width 500, padding 20
                // and total right padding 68 (a 40 px icon plus 8 px drawable padding) accept x
                // strictly between 432 and 480. The check runs only while the icon is in the slot,
                // so a tap there while it is hidden is an ordinary touch.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon. The
                    // event still reaches the superclass afterward.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes while the view or an ancestor is not shown are ignored entirely, so
        // validators do not run then.
        if (v.isShown()) {
            this.focused = hasFocus;
            if (hasFocus) {
                updateClearIcon(getText().length() > 0);
            } else {
                updateClearIcon(false);
                getText();
                // Validators run in list order. Those before the first illegal one have already
                // received onLegal, and later ones get no call.
                for (Validator validator : validators) {
                    // Each validator's callback field must be set before focus is lost, because it
                    // is called without a null check.
                    if (validator.isIllegal()) {
                        validator.callback.onIllegal(validator.getMessage());
                        // 遇到第一个不合法的校验即停止
                        break;
                    } else {
                        validator.callback.onLegal();
                    }
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled field never shows the clear icon, even with text; nor does an unfocused one.
        updateClearIcon(enabled && isFocused() && getText().toString().length() > 0);
    }

    private void updateClearIcon(boolean shouldShow) {
        Drawable newIcon = shouldShow ? this.clearDrawable : null;
        // Passes the other three slots back as they are so only the right one is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], newIcon, getCompoundDrawables()[3]);
    }
    
    @Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is disabled or unfocused does not bring the icon back.
        updateClearIcon(isEnabled() && isFocused() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void afterTextChanged(Editable s) {
	}

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with this single length filter rather than adding
        // to them.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        this.setFilters(filters);
    }

    public void setPasswordInputRule() {
        String rule = getResources().getString(UiKitResources.String.account_input_rule_password);

        this.setKeyListener(DigitsKeyListener.getInstance(rule));

        // PasswordKeyListener accepts only the characters of the resource string and marks the
        // field as password text.
        PasswordKeyListener listener = new PasswordKeyListener(this, rule);

        this.setKeyListener(listener);
    }
}
