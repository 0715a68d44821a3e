package com.ct.rantu.libraries.binding;

public interface PropertyBinder<VIEW, RESULT, PARAM> {
    public void setProperty(VIEW view, RESULT result);

    /**
     * defaultValue is the request's default value. It is applied only when it is non-null and the
     * memory cache did not fill the view.
     */
    public void setDefaultProperty(VIEW view, Object defaultValue);
}
