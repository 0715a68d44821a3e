/*
 * Declares an empty package-private final class with no members.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

final class GzoneModelHolder {
}
