/*
 * Signs request parameters: sorts them by key, joins the non-null ones as key=value pairs
 * separated by &, prefixes the secret and hashes the result with Md5Util.md5.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    public static String sign(Map<String, String> map, String secret) {
        Map<String, String> valueMap = sortByKey(map);
        StringBuffer sb = new StringBuffer();
        Iterator it = valueMap.entrySet().iterator();
        Map.Entry entry;
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            // Example: {b=2, a=1, c=null} with secret s hashes "sa=1&b=2". At least one non-null
            // value is needed, or deleteCharAt(-1) throws.
            if (entry.getValue() != null) {
                sb.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        String stringToSign = secret + sb.toString();
        return Md5Util.md5(stringToSign);
    }

    public static Map<String, String> sortByKey(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        // A TreeMap yields keys in natural String order.
        Map result = new TreeMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
