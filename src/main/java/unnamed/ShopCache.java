/*
 * Keeps shop data in one static instance: seller categories, items sorted by sales volume and
 * items sorted by popularity, fetched with the Taobao API and stored as JSON in a FileCache. init
 * creates the disk cache, then loads the instance from a cached copy under one hour old, falling
 * back to an empty instance. load fetches all three lists in turn, then writes the whole instance
 * back to disk. getSubCats reads the shared instance to filter categories by parent id.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.chinese.ly.util.Logger;
import com.ixrivan.cache.FileCache;
import com.ixrivan.io.Output;
import com.taobao.api.ApiException;
import com.taobao.api.domain.Item;
import com.taobao.api.domain.SellerCat;
import com.taobao.api.request.ItemsSearchRequest;
import com.taobao.api.request.SellercatsListGetRequest;
import com.taobao.api.response.ItemsSearchResponse;
import com.taobao.api.response.SellercatsListGetResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopCache {
	private static final String LOG_TAG = "Cyvino";
	/**
	 * Created by init or by the first load call, with the same arguments in both places.
	 */
	private static FileCache diskCache;

	public static ShopCache instance;

	private List<SellerCat> sellerCats = new ArrayList<SellerCat>();
	private List<Item> adItems = new ArrayList<Item>();
	private List<Item> hotProducts = new ArrayList<Item>();

	/**
	 * Returns null when there is no instance or no category list; otherwise a new list, possibly
	 * empty, of categories whose parent id equals cid.
	 */
	public static List<SellerCat> getSubCats(long cid) {
		List<SellerCat> sellers = null;
		if (instance != null && instance.sellerCats != null) {
			sellers = new ArrayList<SellerCat>();
			int size = instance.sellerCats.size();
			for (int i = 0; i < size; i++) {
				SellerCat c = instance.sellerCats.get(i);
				if (c != null) {
					Long pid = c.getParentCid();

					// cid is boxed to Long, so ids are compared by value; categories with no
					// parent id are skipped.
					if (pid != null && pid.equals(cid)) {
						sellers.add(instance.sellerCats.get(i));
					}
				}
			}
		}
		return sellers;
	}

	public static void refreshCats() throws Exception {
		SellercatsListGetRequest req = new SellercatsListGetRequest();
		req.setNick(TaobaoClientManager.nickname);
		try {
			SellercatsListGetResponse rsp = TaobaoClientManager.getClient()
					.execute(req);
			// Requires instance to be set; load creates it before calling this.
			instance.sellerCats = rsp.getSellerCats();
			Logger.d(LOG_TAG, JSON.toJSONString(instance.sellerCats));
		} catch (ApiException e) {
			e.printStackTrace();
			throw new Exception("refreshCat  dataerror");
		}
	}

	public static void init(Context context) {
		diskCache = new FileCache(ShopCache.LOG_TAG, 5000, context);
		readCache();
	}

	public static void load(Context context) throws Exception {
		// Only the first call creates the instance and, if init has not run, the disk cache; later
		// calls refresh the existing instance.
		if (instance == null) {
			instance = new ShopCache();
			if (diskCache == null)
				diskCache = new FileCache(ShopCache.LOG_TAG, 5000, context);
		}
		// Each step throws on an API error, so a failure keeps the lists already updated and skips
		// save.
		refreshCats();
		refreshAdItems();
		refreshHotProducts();
		save();
	}

	private static void refreshHotProducts() throws Exception {
		ItemsSearchRequest req = new ItemsSearchRequest();
		req.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
		req.setNicks(TaobaoClientManager.nickname);
		// Both item queries ask for the first page of six items from the same seller and differ
		// only in sort order.
		req.setOrderBy("popularity:desc");
		req.setPageNo(1L);
		req.setPageSize(6L);
		try {
			ItemsSearchResponse rsp = TaobaoClientManager.getClient().execute(
					req);

			instance.hotProducts = rsp.getItemSearch().getItems();
		} catch (ApiException e) {
			e.printStackTrace();
			throw new Exception("refreshHotproducts  dataerror");
		}

	}

	private static void refreshAdItems() throws Exception {
		ItemsSearchRequest req = new ItemsSearchRequest();
		req.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
		req.setNicks(TaobaoClientManager.nickname);
		req.setOrderBy("volume:desc");
		req.setPageNo(1L);
		req.setPageSize(6L);
		try {
			ItemsSearchResponse rsp = TaobaoClientManager.getClient().execute(
					req);

			instance.adItems = rsp.getItemSearch().getItems();
		} catch (ApiException e) {
			e.printStackTrace();
			throw new Exception("refreshAdItems  dataerror");
		}

	}

	/**
	 * Writes the whole instance as JSON under the same key readCache reads; an IOException is
	 * printed and the stream closed, not rethrown.
	 */
	private static void save() throws IOException {
		Output oup = null;
		try {
			oup = diskCache.streamPut(LOG_TAG);
			Logger.d(LOG_TAG, JSON.toJSONString(instance));
			oup.writeUTF8(JSON.toJSONString(instance));
			oup.flush();
			oup.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (oup != null) {
				oup.close();
			}
		}
	}

	private static void readCache() {
		try {
			instance = new ShopCache();
			// accept cached data no older than one hour
			long time = System.currentTimeMillis() - 1000 * 60 * 60;
			// The cutoff time is passed to streamGet; any exception here or in parsing is printed
			// and leaves the empty instance created above.
			String s = diskCache.streamGet(LOG_TAG, time).readUTF8();
			Logger.d(LOG_TAG, s);
			instance = JSON.parseObject(s, ShopCache.class);
			Logger.d(LOG_TAG,
					"反序列化后的语句" + JSON.toJSONString(instance.sellerCats));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Covers parseObject returning null, for example when the stored text is the JSON literal
		// null.
		if (instance == null) {
			instance = new ShopCache();
		}
	}

	/**
	 * These accessors are what save's JSON serialization and readCache's parsing go through.
	 */
	public void setSellerCats(List<SellerCat> sellerCats) {
		this.sellerCats = sellerCats;
	}

	public List<SellerCat> getSellerCats() {
		return sellerCats;
	}

	public void setAdItems(List<Item> adItems) {
		this.adItems = adItems;
	}

	public List<Item> getAdItems() {
		return adItems;
	}

	public void setHotProducts(List<Item> hotProducts) {
		this.hotProducts = hotProducts;
	}

	public List<Item> getHotProducts() {
		return hotProducts;
	}
}
