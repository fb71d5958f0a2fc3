/*
 * Handles a search submitted from SearchActivity's search box. A non-empty keyword opens the
 * intent built by NavSearchActivity.createIntent. An empty keyword plays the wrong animation on
 * the searchtext view found under the action bar's root view.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchInputListener implements SearchListener
{
    final SearchActivity activity;

    public SearchInputListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    // Searches for the keyword, or shakes the search box when it is empty
    @Override
    public void onSearch(EditText editText, String keyword)
    {
        // TextUtils.isEmpty is true only for null and "", so a keyword made only of spaces still
        // starts a search.
        if (!TextUtils.isEmpty(keyword))
        {
            this.activity.startOtherActivity(NavSearchActivity.createIntent(this.activity.getContext(), keyword));
        }
        else
        {
            Animation animation = AnimationUtils.loadAnimation(this.activity.context, R.anim.wrong);
            SearchActivity.getActionBar(this.activity).getRootView().findViewById(R.id.searchtext).startAnimation(animation);
        }
    }
}
