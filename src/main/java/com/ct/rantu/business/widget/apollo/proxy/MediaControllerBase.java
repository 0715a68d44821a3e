/*
 * Abstract base adding nothing to IMediaController; MediaControllerFactory returns this type.
 */
package com.ct.rantu.business.widget.apollo.proxy;

public abstract class MediaControllerBase implements IMediaController {

}
