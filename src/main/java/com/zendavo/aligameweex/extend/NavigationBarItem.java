package com.zendavo.aligameweex.extend;

/**
 * One item of the navigation bar that an INavigationBarModuleAdapter supplies.
 */
public class NavigationBarItem {
}
