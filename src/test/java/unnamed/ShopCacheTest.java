package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvino.taobao.demo.m1.SplashActivity;
import com.cyvino.taobao.demo.m1.StandIn;
import com.taobao.api.request.SellercatsListGetRequest;
import com.taobao.api.response.SellercatsListGetResponse;
import com.taobao.api.domain.SellerCat;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop's seller categories from the Taobao router (TaobaoClientManager's client), as the category screens load them. */
@RunWith(RobolectricTestRunner.class)
public class ShopCacheTest {

	@Before
	public void splash() throws Exception {
		StandIn.up();
		// the splash sets the router, key, secret and shop nick and creates the cache
		StandIn.runUntilNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get(), 15000);
		TaobaoClientManager.client = null;
	}

	@After
	public void lenientSigns() throws Exception {
		new URL("http://127.0.0.1/standin/config?sign=log").openStream().close();
		TaobaoClientManager.client = null;
	}

	@Test
	public void refreshCatsLoadsTheShopsCategoriesAndTheirChildren() throws Exception {
		ShopCache.refreshCats();
		StringBuilder names = new StringBuilder();
		for (SellerCat c : ShopCache.getSubCats(1)) {
			names.append(c.getName()).append(' ');
		}
		assertTrue(names.toString(), names.toString().contains("连衣裙"));
	}

	@Test
	public void aWrongSecretGetsTheRoutersErrorAndLeavesNoCategories() throws Exception {
		new URL("http://127.0.0.1/standin/config?sign=strict").openStream().close();
		TaobaoClientManager.secret = "wrong-secret";
		SellercatsListGetRequest req = new SellercatsListGetRequest();
		req.setNick(TaobaoClientManager.nickname);
		SellercatsListGetResponse rsp = TaobaoClientManager.getClient().execute(req);
		assertEquals("25", rsp.getErrorCode());
		assertEquals("Invalid signature", rsp.getMsg());
		ShopCache.refreshCats();
		assertNull(ShopCache.getSubCats(1));
	}
}
