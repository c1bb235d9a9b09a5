package com.cmsc.cmmusic.common;

/**
 * Receives the result of an SDK flow or request, once.
 */
public interface CMMusicCallback<T> {
	void operationResult(T result);
}
