/*
 * When run, finishes the activity held by its owning CommentHandler, which posts it with a delay.
 */
package unnamed;

/**
 * 提交后关闭评论窗口
 * 
 * 
 */
class CommentFinishRunnable implements Runnable {
    final CommentHandler owner;

    CommentFinishRunnable(CommentHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    };
    
}
