/*
 * Performs the request-token step off the UI thread. onPreExecute shows a progress dialog and
 * stores it on the QQWeibo instance. doInBackground builds an Oauth from the app key and secret
 * and calls OauthClient.requestToken. onPostExecute dismisses the progress dialog and then either
 * opens the authorize page in a QQWebDialog or shows a network-error toast.
 */
package cn.obrevik.pingpang.qq;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.chinese.ly.util.Logger;

class RequestTokenTask extends AsyncTask<Oauth, Integer, Oauth> {

    public WeiboDialogListener innerListner;

    final QQWeibo weibo;

    RequestTokenTask(QQWeibo weibo) {
        this.weibo = weibo;
    }

    protected Oauth doInBackground(Oauth... oauths) {
    	Logger.i("LDS", "QQ request token");
        Oauth oauth = Oauth.getInstance(weibo.mAppKey, weibo.mAppSecret);
        return OauthClient.requestToken(oauth, weibo.mContext);
    }

    protected void onPostExecute(Oauth result) {
        super.onPostExecute(result);
        
        // The progress dialog is only dismissed when it exists and is still showing.
        if (null != weibo.progressDialog && weibo.progressDialog.isShowing()){
            weibo.progressDialog.dismiss();
        }
        
        Logger.i("LDS", "QQ request token result: " + result);
        
        // result is dereferenced without a null check, so requestToken must return an object.
        if (result.status) {
            // The token comes from the static Oauth.oauth_token rather than from result.
            String url = "http://open.t.qq.com/cgi-bin/authorize?oauth_token="
                    + Oauth.oauth_token + "&wap=2";
            weibo.dialog = new QQWebDialog(weibo, weibo.mContext, url, innerListner);
            weibo.dialog.setAuth(weibo.mAppKey, weibo.mAppSecret);
            weibo.dialog.show();
        } else {
            Toast.makeText(weibo.mContext.getApplicationContext(), "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        weibo.progressDialog = ProgressDialog.show(weibo.mContext, "", "正在请求网页..", true);
    }
}
