/*
 * An empty package-private final class with no fields or methods.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

final class ReportEmptyHolder {
}
