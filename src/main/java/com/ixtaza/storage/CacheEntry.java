/*
 * Index record holding a cache file's name and the millisecond timestamp recorded for it.
 */
package com.ixtaza.storage;

final class CacheEntry {
	public String path;
	public long timestamp;

	public CacheEntry(String path, long timestamp) {
		this.path = path;
		this.timestamp = timestamp;
	}
}
