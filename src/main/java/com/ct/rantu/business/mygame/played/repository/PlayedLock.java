/*
 * Empty type; the repository's single instance is passed to its list and delete response
 * functions.
 */
package com.ct.rantu.business.mygame.played.repository;

final class PlayedLock {
}
