package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Which pairs go into a signed query string, and the share text's cleaned title. */
public class ParamFilterTest {

	@Test
	public void queryStringKeepsSortedPairsWithValues() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("pageno", "2");
		params.put("usercode", "");
		params.put("key", "K");
		params.put("loginid", null);
		assertEquals("key=K&pageno=2", ApiRequests.buildQueryString(params));
	}

	@Test
	public void shareTitleLosesTopicMarks() {
		assertEquals("新款连衣裙", ParamFilter.filter(" 新款#连衣裙\n"));
		assertEquals("", ParamFilter.filter(null));
	}
}
