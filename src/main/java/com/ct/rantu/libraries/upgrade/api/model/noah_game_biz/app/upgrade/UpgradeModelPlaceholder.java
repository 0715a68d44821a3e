/*
 * Empty package-private class with no members beyond a package-private constructor.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

final class UpgradeModelPlaceholder {
    UpgradeModelPlaceholder() {
    }
}
