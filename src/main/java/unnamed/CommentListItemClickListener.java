/*
 * Item click listener for the comment list whose onItemClick has an empty body, so tapping a row
 * ignores its position and id and leaves the screen unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;

/**
 * 评论列表项点击
 * 
 * 
 */
public class CommentListItemClickListener implements AdapterView.OnItemClickListener {
    final CommentListActivity activity;

    public CommentListItemClickListener(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long item) {

    }
}
