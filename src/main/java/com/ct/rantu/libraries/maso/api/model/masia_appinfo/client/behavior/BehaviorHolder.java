/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior;

final class BehaviorHolder {

}
