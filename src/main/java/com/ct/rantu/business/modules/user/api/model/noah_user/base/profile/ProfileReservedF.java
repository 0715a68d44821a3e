/*
 * Defines a final, package-private class that has no fields or methods.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

final class ProfileReservedF {}
