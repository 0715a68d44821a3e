/*
 * Declares nothing: a package-private final class with an empty body.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

final class VpsStub {

}
