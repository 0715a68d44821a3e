/*
 * Bean for one entry of the manifest file: module id, version, signature, application class name,
 * the controllers with their messages, and fragment names. Getters and setters exist for each
 * field and do no checking or copying, so arrays handed in are shared with the caller.
 */
package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.basic.ControllerData;

/** One module of the manifest file. */
public final class Module {
    private String id;
    private String version;
    private String signature;
    private String application;
    /**
     * Each ControllerData pairs a controller class name (id) with the messages it answers.
     */
    private ControllerData[] controllers;
    private String[] fragments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public ControllerData[] getControllers() {
        return controllers;
    }

    public void setControllers(ControllerData[] controllers) {
        this.controllers = controllers;
    }

    public String[] getFragments() {
        return fragments;
    }

    public void setFragments(String[] fragments) {
        this.fragments = fragments;
    }
}
