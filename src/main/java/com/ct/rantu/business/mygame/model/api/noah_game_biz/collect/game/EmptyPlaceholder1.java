/*
 * Declares an empty, package-private final class with no members.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

final class EmptyPlaceholder1 {
}
