/*
 * Runnable that ProductLoadTask posts to finish its history activity after a failed first-page
 * load.
 */
package unnamed;

class ErrorResultFinisher implements Runnable {
	
	final ProductLoadTask task;
	ErrorResultFinisher(ProductLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run() {
		this.task.history.finish();
	}

}
