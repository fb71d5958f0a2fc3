/*
 * Finishes the Favorites activity that the given handler holds when run.
 */
package unnamed;

class FinishActivityRunnable implements Runnable {
	
	final FavoritesHandler handler;
	

	FinishActivityRunnable(FavoritesHandler h) {
		super();
		this.handler = h;
	}

	@Override
	public void run() {
		handler.favorites.finish();//退出此activity
	}
}
