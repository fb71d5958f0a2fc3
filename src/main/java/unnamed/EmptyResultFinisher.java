/*
 * Runnable that ProductLoadTask posts to finish its history activity after an empty first page.
 */
package unnamed;

class EmptyResultFinisher implements Runnable {

	final ProductLoadTask task;
	
	EmptyResultFinisher(ProductLoadTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run() {
		this.task.history.finish();
	}
}
