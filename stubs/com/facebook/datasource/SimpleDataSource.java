/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.datasource;

/** A data source whose outcome the caller sets. */
public class SimpleDataSource<T> extends AbstractDataSource<T> {
    public static <T> SimpleDataSource<T> create() {
        return new SimpleDataSource<>();
    }

    @Override
    public boolean setResult(T value) {
        return super.setResult(value);
    }
}
