/*
 * Holds objects by string key in a WeakHashMap, so entries can also vanish once their keys are no
 * longer strongly referenced. put thins the map in two passes when it reaches maxSize.
 */
package com.ixrivan.cache;

import java.util.Iterator;
import java.util.WeakHashMap;

public class MemoryCache {
	private static final int MAX_SIZE = 256;
	private int maxSize;
	private WeakHashMap<String, Object> cache = new WeakHashMap<String , Object>();

	public MemoryCache() {
		this(MAX_SIZE);
	}

	public MemoryCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public void clear(){
		cache.clear();
	}
	public boolean containsKey(String key){
		return cache.containsKey(key);
	}
	public Object get(String key){
		return cache.get(key);
	}
	public void put(String key,Object info){
		// When the default 256 is full, the first pass drops 86 entries and the second 85 more,
		// leaving 85 before the new one is added.
		if (cache.size() >= maxSize) {
			// Evict every third entry, then up to a third of maxSize more
			Iterator<String> it = cache.keySet().iterator();
			int i = 0;
			while (it.hasNext()) {
				it.next();
				if (i % 3 == 0) {
					it.remove();
				}
				i++;
			}
			i=0;
			it = cache.keySet().iterator();
			int count = maxSize / 3;
			for (; i < count && it.hasNext(); i++) {
				it.next();
				it.remove();
			}
		}
		cache.put(key,info);
	}
}
