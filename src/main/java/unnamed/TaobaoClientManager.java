/*
 * Lazily creates one shared Taobao API client from the static domain, key and secret, using JSON,
 * 5000 ms timeouts and md5 signing. Set those fields before the first getClient call, since later
 * changes do not rebuild the client; if construction throws, client stays null and the next call
 * retries.
 */
package unnamed;

import com.google.chinese.ly.util.Logger;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.TaobaoClient;

public class TaobaoClientManager {
    public static TaobaoClient client = null;
    public static String domain;
    public static String key;
    public static String secret;
    public static String nickname;

    private final static String TAG = TaobaoClientManager.class.getSimpleName();

    public static TaobaoClient getClient() {
        Logger.v(TAG, "domin值" + domain);
        Logger.v(TAG, "key值" + key);
        Logger.v(TAG, "secret值" + (secret != null ? "******" : null));
        Logger.v(TAG, "nickname值" + nickname);
        if (client == null) {
            try {
                client = new DefaultTaobaoClient(domain, key, secret, "json",
                        5000, 5000, "md5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.v(TAG, "client值" + client);
        return client;
    }
}
