/*
 * Package-private class with no members; it declares nothing beyond the implicit default
 * constructor.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.gzone;

final class GzoneConstants {
}
