/*
 * Declares an empty package-private final class with no members of its own.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

final class IdentifyPkgRequestPlaceholder {
}
