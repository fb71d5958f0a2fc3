/*
 * Finishes the share task's activity when run; posted after an empty first page.
 */
package unnamed;

class EmptyShareFinishRunnable implements Runnable {
	final LoadShareProductTask task;

    EmptyShareFinishRunnable(LoadShareProductTask parent) {
        task = parent;
    }

    @Override
    public void run() {
    	task.activity.finish();
    }
}
