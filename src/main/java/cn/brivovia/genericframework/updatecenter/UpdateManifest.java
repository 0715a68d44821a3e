/*
 * Holds the module info parsed from a patch's update.json manifest.
 */
package cn.brivovia.genericframework.updatecenter;

public class UpdateManifest {

    public ModuleInfo moduleInfo;
}
