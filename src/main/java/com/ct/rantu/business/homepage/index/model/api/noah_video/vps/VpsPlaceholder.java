/*
 * Empty package-private final class declaring no fields, constructors or methods.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

final class VpsPlaceholder {

}
