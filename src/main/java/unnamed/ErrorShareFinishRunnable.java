/*
 * Finishes the share task's activity when run; posted after a failed first-page request.
 */
package unnamed;

class ErrorShareFinishRunnable implements Runnable {
    final LoadShareProductTask task;

    ErrorShareFinishRunnable(LoadShareProductTask parent) {
        task = parent;
    }

    @Override
    public void run() {
    	task.activity.finish();
    }
}
