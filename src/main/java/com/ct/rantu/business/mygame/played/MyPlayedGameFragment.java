/*
 * Shared played-games fragment registered under its own page alias.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.platformadapter.gundam.PageAlias;

@PageAlias("wdwg")
public class MyPlayedGameFragment extends BasePlayedGameFragment {
}
