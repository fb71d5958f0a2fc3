/*
 * Holds an AdvertiseDetailActivity reference for a view click listener whose onClick takes no
 * action when a click arrives.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

/**关联单个大图的listener*/
public class AdvertiseDetailClickListener implements View.OnClickListener{
    final AdvertiseDetailActivity activity;

    public AdvertiseDetailClickListener(AdvertiseDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View source) {
    }

}
