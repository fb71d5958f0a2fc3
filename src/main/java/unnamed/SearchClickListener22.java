/*
 * When its view is clicked, opens SearchActivity from ProductListActivity2 through the activity's
 * startOtherActivity, using the activity's context field for the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener22 implements View.OnClickListener
{
    final ProductListActivity2 activity;

    public SearchClickListener22(ProductListActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity.context, SearchActivity.class);
        this.activity.startOtherActivity(intent);
    }
}
