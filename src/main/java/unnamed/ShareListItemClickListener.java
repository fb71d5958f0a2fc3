/*
 * Item click listener for the share list whose onItemClick has an empty body, so tapping a row
 * ignores its position and id and changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

/**
 * 列表项被点击
 * 
 * 
 */
public class ShareListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareListActivity activity;

    public ShareListItemClickListener(ShareListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long item) {
    }
}
