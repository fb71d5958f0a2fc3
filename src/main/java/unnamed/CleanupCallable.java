/*
 * Callable that, while holding the cache's lock, trims the cache and rebuilds its journal when
 * needed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupCallable implements Callable<Void> {
	final DiskLruCache cache;
	CleanupCallable(DiskLruCache cache) {
		this.cache = cache;
	}
	
	@Override
	public Void call() throws IOException {
		synchronized(cache) {
			// A null journal writer skips all maintenance.
			if(cache.journalWriter != null) {
				cache.trimToSize();
				if(cache.needsJournalRebuild()) {
					cache.rebuildJournal();
					// Counting restarts after the rebuild.
					cache.redundantOpCount = 0;
				}
			}
			return null;
		}
	}
}
