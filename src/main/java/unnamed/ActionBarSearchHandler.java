/*
 * Handles the action bar's search button. A non-empty key opens NavSearchActivity with that key,
 * launched through the ActionBar. An empty or null key only shows a toast asking for input.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.google.chinese.ly.util.Logger;

public class ActionBarSearchHandler
  implements SearchListener
{
  final ActionBar actionBar;

  public ActionBarSearchHandler(ActionBar actionBar)
  {
    this.actionBar = actionBar;
  }

  @Override
  public void onSearch(EditText editText, String searchKey)
  {
    Logger.i("ActionBar", "onSearchButtonClick: " + searchKey + ", context: " + ActionBar.getContext(this.actionBar));
    if (!TextUtils.isEmpty(searchKey))
    {
      // The search page opens only from a TaoBaoActivity host. With no context, or a context of
      // another type, the click is dropped silently.
      if ((ActionBar.getContext(this.actionBar) == null) || (!(ActionBar.getContext(this.actionBar) instanceof TaoBaoActivity)))
        return;
      ActionBar.launchActivity(this.actionBar, NavSearchActivity.createIntent(ActionBar.getContext(this.actionBar), searchKey));
      return;
    }
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(ActionBar.getContext(this.actionBar).getApplicationContext(), "请输入搜索关键词", 0).show();
  }
}
