/*
 * When run, finishes the SaysomethingActivity held by its owning SaysomethingFinishHandler,
 * reached through that handler's field.
 */
package unnamed;

/**
 * 提交后关闭窗口
 * 
 * 
 */
class SaysomethingFinishRunnable implements Runnable {
    final SaysomethingFinishHandler owner;

    SaysomethingFinishRunnable(SaysomethingFinishHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    };
}
