package com.alralix.export;

/**
 * Position in queue for new task.
 */
public enum QueueOrder {
	/** First In, First Out */
	FIFO,
	/** Last In, First Out */
	LIFO
}
