/*
 * Turns a manifest stream into an array of IModuleManifest entries.
 */
package cn.brivovia.genericframework.module;

import java.io.InputStream;

public interface IManifestParser {
    IModuleManifest[] parser(InputStream inputStream);
}
