package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The request sign every backend call carries: md5 of the secret and the sorted key=value pairs. */
public class SignUtilTest {

	@Test
	public void signsSortedNonNullPairsAfterTheSecret() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageno", "1");
		params.put("key", "K");
		params.put("usercode", "");
		params.put("dropped", null);
		assertEquals("d3a56f95e09a1c00b6593b4d66201ab9", SignUtil.sign(params, "S3CRET"));
	}

}
