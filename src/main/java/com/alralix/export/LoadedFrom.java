package com.alralix.export;

/**
 * Where the displayed bitmap came from. It is passed to NGBitmapDisplayer.display.
 */
public enum LoadedFrom {
	/** Image was loaded from Internet */
	NETWORK,

	/** Image was loaded from disc cache */
	DISC_CACHE,

	/** Image was loaded from memory cache */
	MEMORY_CACHE
}
