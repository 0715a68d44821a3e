/*
 * Callbacks a request's owner receives as its request starts loading, has a result bound to its
 * view, fails, or is cancelled.
 */
package com.ct.rantu.libraries.binding;

public interface BindingCallback<VIEW, RESULT, PARAM> {
    public void onLoadingStarted(BindingRequest<VIEW, RESULT, PARAM> bindingRequest);

    public void onBind(BindingRequest<VIEW, RESULT, PARAM> bindingRequest, RESULT result);

    public void onLoadingFailed(BindingRequest<VIEW, RESULT, PARAM> bindingRequest, Throwable cause);

    public void onCancelled(BindingRequest<VIEW, RESULT, PARAM> bindingRequest);
}
