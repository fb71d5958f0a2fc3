/*
 * Click handler that asks ImageLoaderHelper to clear all its caches, using the activity's context.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

/**
 * 清空缓存
 * 
 */
public class CacheClickListener implements View.OnClickListener {

    final NavHomeActivity2 activity;

    public CacheClickListener(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageLoaderHelper.clearAllCache(activity.getContext());
    }
}
