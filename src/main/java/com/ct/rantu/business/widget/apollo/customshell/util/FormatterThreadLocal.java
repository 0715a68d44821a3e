package com.ct.rantu.business.widget.apollo.customshell.util;

import java.util.Formatter;
import java.util.Locale;

final class FormatterThreadLocal extends ThreadLocal {

    StringBuilder builder;

    FormatterThreadLocal() {
        this.builder = new StringBuilder();
    }

    // Clears the backing buffer so each use of the formatter starts empty.
    @Override
    public final Object get() {
        Formatter formatter = ((Formatter) super.get());
        ((StringBuilder) formatter.out()).setLength(0);
        return formatter;
    }

    @Override
    protected final Object initialValue() {
        // Each thread's first get() builds its Formatter over its own builder, using the
        // default locale at that moment.
        return this.createFormatter();
    }

    private synchronized Formatter createFormatter() {
        return new Formatter(new StringBuilder(), Locale.getDefault());
    }
}
