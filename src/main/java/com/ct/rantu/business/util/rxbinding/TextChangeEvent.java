/*
 * Immutable record of one text change on a TextView, carrying the new text and the start, before
 * and count values reported by TextWatcher.onTextChanged. Equal events need the same view
 * instance, equal text and equal offsets.
 */
package com.ct.rantu.business.util.rxbinding;

import android.support.annotation.NonNull;
import android.widget.TextView;

public final class TextChangeEvent extends ViewEvent<TextView> {
    public final CharSequence text;
    /**
     * Together these mean count characters starting at start replaced before old ones; typing one
     * character after "ab" gives start 2, before 0, count 1.
     */
    private final int start;
    private final int before;
    private final int count;

    public TextChangeEvent(@NonNull final TextView view, final CharSequence text, final int start, final int before, final int count) {
        super(view);
        this.text = text;
        this.start = start;
        this.before = before;
        this.count = count;
    }

    @Override public boolean equals(final Object o) {
        // The view is compared by reference, while the text uses its own equals.
        return (o == this) || ((o instanceof TextChangeEvent) && ((TextChangeEvent) o).view == this.view && this.text.equals(((TextChangeEvent) o).text) && ((TextChangeEvent) o).start == this.start && ((TextChangeEvent) o).before == this.before && ((TextChangeEvent) o).count == this.count);
    }

    @Override public int hashCode() {
        // 629 is 17 * 37; each field is added and the sum multiplied by 37 in turn, with int
        // overflow wrapping.
        return (((((((629 + this.view.hashCode()) * 37) + this.text.hashCode()) * 37) + this.start) * 37) + this.before) * 37 + this.count;
    }

    @Override public String toString() {
        return "TextViewTextChangeEvent{text=" + this.text + ", start=" + this.start + ", before=" + this.before + ", count=" + this.count + ", view=" + this.view + '}';
    }
}
