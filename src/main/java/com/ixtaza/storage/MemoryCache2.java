/*
 * In-memory map from key to value, bounded by capacity (256 by default). Because it is a
 * WeakHashMap, an entry can also vanish once its key is no longer strongly referenced elsewhere.
 */
package com.ixtaza.storage;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class MemoryCache2 {
	private int capacity;
	private WeakHashMap map;

	public MemoryCache2(int capacity) {
		map = new WeakHashMap();
		this.capacity = capacity;
	}

	public MemoryCache2() {
		this(256);
	}

	public final Object get(Object key) {
		return map.get(key);
	}

	public final void put(Object key, Object value) {
		if (map.size() >= capacity) {
			// 容量已满时移除约三分之一的条目
			int j = 0;
			for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); j++) {
				Object obj = iterator.next();
				if (j % 3 == 0) {
					iterator.remove();
				}
			}
		}
		map.put(key, value);
	}

}
