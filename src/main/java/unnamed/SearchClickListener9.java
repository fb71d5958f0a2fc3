/*
 * When its view is clicked, opens SearchActivity from ProductListActivity through the activity's
 * startOtherActivity, using the activity's context field for the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener9 implements View.OnClickListener
{
    final ProductListActivity activity;

    public SearchClickListener9(ProductListActivity activity)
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
