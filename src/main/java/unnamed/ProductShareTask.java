/*
 * Submits a product share in the background and reports the outcome to ShareProductActivity. The
 * request carries the product's numeric id and the activity's share text, and a null result stands
 * for an exception. onPostExecute ends loading, shows a toast, and sends the activity's handler a
 * message with what 0. That message's obj is a Boolean telling whether the server reported
 * success.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;
import android.os.Message;

import com.cyvino.taobao.demo.m1.ShareProductActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class ProductShareTask extends AsyncTask<Void, Integer, ApiResponse<Void>>
{
    final ShareProductActivity activity;

    private ProductShareTask(ShareProductActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The listener argument is not kept.
     */
    public ProductShareTask(ShareProductActivity activity, ShareClickListener2 listener)
    {
        this(activity);
    }

    @Override
    protected ApiResponse<Void> doInBackground(Void... params)
    {
        try
        {
            return TaobaoappApi.getInstance().productShare(this.activity.context,
                    ShareProductActivity.getProductInfo(this.activity).getAppNumIid(),
                    ShareProductActivity.getShareText(this.activity));
        }
        catch (SimpleHttpException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(ApiResponse<Void> response)
    {
        super.onPostExecute(response);
        this.activity.endLoading();
        Message message;

        if (response != null)
        {
            if (response.isStatus())
            {
                message = ShareProductActivity.getHandler(this.activity).obtainMessage(0, Boolean.valueOf(true));

                // The success toast appears only while the activity's sharing flag is set;
                // ShareSubmitClickListener sets that flag.
                if (ShareProductActivity.isSharing(this.activity))
                {
                    this.activity.toastshow(this.activity.getString(R.string.something_submitted));
                }
            }
            else
            {
                // A false status shows the server's message. A null response instead shows the
                // something_is_not_submit string.
                message = ShareProductActivity.getHandler(this.activity).obtainMessage(0, Boolean.valueOf(false));
                this.activity.toastshow(response.getMsg());
            }
        }
        else
        {
            message = ShareProductActivity.getHandler(this.activity).obtainMessage(0, Boolean.valueOf(false));
            this.activity.toastshow(this.activity.getString(R.string.something_is_not_submit));
        }

        // Exactly one message is sent on every path, carrying true or false.
        ShareProductActivity.getHandler(this.activity).sendMessage(message);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        this.activity.showPopDialog();
    }
}
