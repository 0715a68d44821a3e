/*
 * Declares ModuleType, an empty interface with no members.
 */
package cn.brivovia.genericframework.module;

public interface ModuleType {
}
