/*
 * Opens CommentActivity for the product on screen, passing its id under num_iid;
 * ProductCommentClickListener does the same but targets ProductCommentActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.CommentActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class CommentClickListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    public CommentClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, CommentActivity.class);
        intent.putExtra("num_iid", ProductInfoActivity.getNumIid(this.activity));
        this.activity.startOtherActivity(intent);
    }
}
