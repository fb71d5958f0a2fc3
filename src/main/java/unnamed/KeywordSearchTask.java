/*
 * Loads one page of search keywords in the background and fills SearchActivity's list with them.
 * onPreExecute shows the activity's pop dialog. doInBackground builds a Pager from the activity's
 * page number and size, stores it on the activity and passes it to the API. onPostExecute ends
 * loading, creates or refreshes the adapter, and stops the refresh view's refresh and load-more
 * states on every outcome.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class KeywordSearchTask extends AsyncTask<Void, Integer, ApiResponse<Keyword>>
{
    final SearchActivity activity;

    private KeywordSearchTask(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The listener argument is not kept; only the activity is stored.
     */
    public KeywordSearchTask(SearchActivity activity, SearchInputListener listener)
    {
        this(activity);
    }

    @Override
    protected ApiResponse<Keyword> doInBackground(Void... params)
    {
        try
        {
            // The pager is stored on the activity before the request, so it stays set even when
            // the call throws.
            SearchActivity.setPager(this.activity, new Pager(SearchActivity.getPageNumber(this.activity), SearchActivity.getPageSize(this.activity)));
            return TaobaoappApi.getInstance().getKeywords(this.activity.context, SearchActivity.getPager(this.activity));
        }
        catch (SimpleHttpException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Null stands for a failed request and is handled in onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(ApiResponse<Keyword> response)
    {
        super.onPostExecute(response);
        this.activity.endLoading();

        if (response != null && response.isStatus())
        {
            List<Keyword> keywords = response.getArray();

            if (keywords != null && keywords.size() > 0)
            {
                // The first non-empty page creates the adapter and attaches it to the list view.
                // Later pages call the two-argument refresh on the existing adapter, passing true.
                if (SearchActivity.getAdapter(this.activity) == null)
                {
                    SearchActivity.setAdapter(this.activity, new KeywordAdapter(this.activity, this.activity.context));
                    SearchActivity.getListView(this.activity).setAdapter(SearchActivity.getAdapter(this.activity));
                    SearchActivity.getAdapter(this.activity).refresh(keywords);
                }
                else
                {
                    SearchActivity.getAdapter(this.activity).refresh(keywords, true);
                }
            }
            else
            {
                // An empty or null keyword list lowers the activity's page number by one and shows
                // the no_data string.
                SearchActivity.decrementPageNumber(this.activity);
                this.activity.toastshow(this.activity.getString(R.string.no_data));
            }
        }
        else
        {
            // A null response shows a fixed fallback text, while a response with a false status
            // shows its own message. Duration 0 is Toast.LENGTH_SHORT.
            String message = response != null ? response.getMsg() : "\u7f51\u7edc\u9519\u8bef";
            Toast.makeText(this.activity.getApplicationContext(), message, 0).show();
        }

        // Runs after every branch so the refresh view does not stay in a loading state.
        SearchActivity.getRefreshView(this.activity).stopRefresh();
        SearchActivity.getRefreshView(this.activity).stopLoadMore();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        this.activity.showPopDialog();
    }
}
