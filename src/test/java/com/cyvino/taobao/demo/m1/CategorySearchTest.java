package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Categories, the category product list (sorting, paging), keyword search and the union product list. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	/** The bottom nav opens NavMainCategoryActivity with a plain Intent (startOtherActivity(Class)); a tap on a
	 *  category opens its children, a tap on a leaf its product list. */
	@Test
	public void categoriesOpenTheirChildrenAndALeafListsItsProducts() throws Exception {
		NavMainCategoryActivity main = Robolectric.buildActivity(NavMainCategoryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NavMainCategoryActivity.class)).setup().get();
		String texts = StandIn.runUntilShown(main, "家居", 10000);
		assertTrue(texts, texts.contains("女装") && texts.contains("数码") && !texts.contains("耳机"));

		Intent children = click(main, (ListView) main.findViewById(R.id.category_list_view), "数码");
		NavCategoryActivity digital = Robolectric.buildActivity(NavCategoryActivity.class, children).setup().get();
		texts = StandIn.runUntilShown(digital, "耳机", 10000);
		assertTrue(texts, texts.contains("手机配件") && !texts.contains("女装"));

		// its title bar lists the whole category, sub-categories included
		((View) digital.findViewById(R.id.title_info).getParent()).performClick();
		ProductListActivity all = Robolectric.buildActivity(ProductListActivity.class,
				StandIn.runUntilNextScreen(digital, 1000)).setup().get();
		List<String> titles = sortedTitles(shown(all));
		assertEquals(6, titles.size());
		assertTrue(titles.toString(), titles.contains("iPhone5 手机壳 超薄磨砂") && titles.contains("入耳式耳机 重低音 带麦"));

		Intent products = click(digital, (ListView) digital.findViewById(R.id.category_list), "耳机");
		assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
		ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, products).setup().get();
		assertEquals(titles("入耳式耳机 重低音 带麦", "头戴式蓝牙耳机 折叠"), sortedTitles(shown(list)));
	}

	/** Tapping a sort tab asks the server for that order; tapping it again turns the order round. */
	@Test
	public void theSortTabsReorderTheProductsAsTheServerSortsThem() throws Exception {
		ProductListActivity list = openProductList(3);
		List<AppTaobaoProduct> byVolume = shown(list);
		assertEquals("iPhone5 手机壳 超薄磨砂", byVolume.get(0).getAppTitle()); // default: sales, most first

		list.findViewById(R.id.tab3).performClick();
		List<AppTaobaoProduct> cheapFirst = reloaded(list, byVolume);
		assertEquals(prices(cheapFirst, true), prices(cheapFirst, false));
		assertEquals("19.80", cheapFirst.get(0).getAppPrice());

		list.findViewById(R.id.tab3).performClick();
		List<AppTaobaoProduct> dearFirst = reloaded(list, cheapFirst);
		assertEquals("199.00", dearFirst.get(0).getAppPrice());

		list.findViewById(R.id.tab2).performClick();
		assertEquals("头戴式蓝牙耳机 折叠", reloaded(list, dearFirst).get(0).getAppTitle()); // newest first
	}

	/** A header pull asks for the next page; an empty one steps the page back and says there is no more. */
	@Test
	public void anEmptyNextPageStepsBackAndSaysNoMore() throws Exception {
		ProductListActivity list = openProductList(3);
		List<AppTaobaoProduct> first = shown(list);
		ShadowToast.reset();
		list.onFooterRefresh(ProductListActivity.getRefreshView(list));
		assertEquals("没有更多商品了", waitForToast());
		assertEquals(1, (int) ReflectionHelpers.getField(list, "pageNo"));
		assertEquals(first.size(), ProductListActivity.getListAdapter(list).getCount());
	}

	/** SearchActivity shows the hot keywords; tapping one runs that search, and tapping a result opens its product,
	 *  also while a pull reloads the list. */
	@Test
	public void aHotKeywordRunsItsSearch() throws Exception {
		SearchActivity hot = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertTrue(StandIn.runUntilShown(hot, "连衣裙", 10000).contains("连衣裙"));
		hot.onHeaderRefresh(null); // the list keeps the keywords it shows until the new ones arrive
		Intent search = click(hot, SearchActivity.getListView(hot), "充电器");
		NavSearchActivity found = Robolectric.buildActivity(NavSearchActivity.class, search).setup().get();
		List<AppTaobaoProduct> results = searched(found, null);
		assertEquals(titles("双USB快速充电器 2A"), sortedTitles(results));
		found.onHeaderRefresh(null);
		NavSearchActivity.getListView(found).performItemClick(null, 0, 0);
		Intent product = StandIn.runUntilNextScreen(found, 5000);
		assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(results.get(0).getAppNumIid(), product.getStringExtra("num_iid"));
	}

	/** Typing a keyword in the search screen lists only the titles holding it; an empty one shakes the box. */
	@Test
	public void searchListsTitlesWithTheKeywordAndRefusesAnEmptyOne() throws Exception {
		NavSearchActivity search = Robolectric.buildActivity(NavSearchActivity.class,
				NavSearchActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
		EditText box = (EditText) search.findViewById(R.id.search_text_input);
		box.setText("收纳");
		search.findViewById(R.id.search_text_ok).performClick();
		assertEquals(titles("布艺收纳箱 可折叠 三件套", "桌面收纳盒 多格抽屉"), sortedTitles(searched(search, null)));

		List<AppTaobaoProduct> before = searched(search, null);
		box.setText("  ");
		search.findViewById(R.id.search_text_ok).performClick();
		assertNotNull(search.findViewById(R.id.searchtext).getAnimation());
		assertEquals(before, searched(search, null));
	}

	/** Each sort button of the search results, tapped by its label, asks the server for its order. */
	@Test
	public void theSearchSortButtonsReorderTheResults() throws Exception {
		NavSearchActivity search = Robolectric.buildActivity(NavSearchActivity.class,
				NavSearchActivity.createIntent(RuntimeEnvironment.getApplication(), "款")).setup().get();
		List<AppTaobaoProduct> bySales = searched(search, null); // the first load: sales, most first
		List<String> salesOrder = Arrays.asList("纯棉印花T恤 女款短袖", "碎花雪纺连衣裙 夏季新款",
				"短款牛仔外套 春秋款", "修身蕾丝连衣裙 优雅长款", "韩版风衣外套 中长款");
		assertEquals(salesOrder, titlesOf(bySales));

		tap(search, "最新");
		List<AppTaobaoProduct> newest = searched(search, bySales);
		assertEquals(Arrays.asList("短款牛仔外套 春秋款", "修身蕾丝连衣裙 优雅长款", "碎花雪纺连衣裙 夏季新款",
				"纯棉印花T恤 女款短袖", "韩版风衣外套 中长款"), titlesOf(newest));

		tap(search, "销量");
		List<AppTaobaoProduct> bySalesAgain = searched(search, newest);
		assertEquals(salesOrder, titlesOf(bySalesAgain));

		tap(search, "价格");
		List<AppTaobaoProduct> dearFirst = searched(search, bySalesAgain);
		assertEquals(Arrays.asList("韩版风衣外套 中长款", "修身蕾丝连衣裙 优雅长款", "短款牛仔外套 春秋款",
				"碎花雪纺连衣裙 夏季新款", "纯棉印花T恤 女款短袖"), titlesOf(dearFirst)); // 268.00 down to 39.90
	}

	/** A news item whose detail is a product list opens ProductListActivity2 with that advert's products. */
	@Test
	public void aProductListNewsItemOpensTheUnionProductList() throws Exception {
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		StandIn.runUntilShown(news, "数码配件专场上线", 10000);
		ListView newsList = (ListView) news.findViewById(R.id.news_list_list);
		Adapter items = newsList.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if ("数码配件专场上线".equals(((Advertise) items.getItem(i)).getAppTitle())) {
				newsList.performItemClick(null, i, i);
			}
		}
		Intent union = StandIn.runUntilNextScreen(news, 10000);
		assertEquals(ProductListActivity2.class.getName(), union.getComponent().getClassName());
		ProductListActivity2 list = Robolectric.buildActivity(ProductListActivity2.class, union).setup().get();
		List<String> titles = sortedTitles(listed(list, () -> ProductListActivity2.getListAdapter(list), null));
		assertEquals(6, titles.size());
		assertTrue(titles.toString(), titles.contains("移动电源 10000毫安"));
	}

	// ---- helpers

	/** Taps the button that shows the label. */
	private static void tap(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError(label + " not shown");
	}

	private static List<String> titlesOf(List<AppTaobaoProduct> products) {
		List<String> titles = new ArrayList<String>();
		for (AppTaobaoProduct p : products) {
			titles.add(p.getAppTitle());
		}
		return titles;
	}

	/** As CategoryItemClickListener4 opens it. */
	private static ProductListActivity openProductList(long cid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
		intent.putExtra("catid", cid);
		ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
		shown(list);
		return list;
	}

	/** Taps the row showing the text and returns the screen it opens. */
	private static Intent click(TaoBaoActivity screen, ListView list, String text) throws Exception {
		for (int i = 0; i < list.getCount(); i++) {
			if (String.valueOf(nameAt(list, i)).equals(text)) {
				list.performItemClick(null, i, i);
				return StandIn.runUntilNextScreen(screen, 5000);
			}
		}
		throw new AssertionError(text + " not listed");
	}

	private static Object nameAt(ListView list, int i) {
		Object item = list.getAdapter().getItem(i);
		if (item instanceof Keyword) {
			return ((Keyword) item).getAppValue();
		}
		List<?> types = list.getContext() instanceof NavMainCategoryActivity
				? NavMainCategoryActivity.getCategoryTypes((NavMainCategoryActivity) list.getContext())
				: NavCategoryActivity.getCategories((NavCategoryActivity) list.getContext());
		return ((AppTaobaoProducttype) types.get(i)).getAppName();
	}

	/** Runs the screen until its list holds products, and returns them in the order shown. */
	private static List<AppTaobaoProduct> shown(ProductListActivity list) throws Exception {
		return reloaded(list, null);
	}

	private static List<AppTaobaoProduct> reloaded(ProductListActivity list, List<AppTaobaoProduct> old) throws Exception {
		return listed(list, () -> ProductListActivity.getListAdapter(list), old);
	}

	private static List<AppTaobaoProduct> searched(NavSearchActivity search, List<AppTaobaoProduct> old) throws Exception {
		return listed(search, () -> NavSearchActivity.getAdapter(search), old);
	}

	/** Runs the screen until its adapter holds products other than the old ones. */
	private static List<AppTaobaoProduct> listed(Activity screen, Supplier<Adapter> adapter, List<AppTaobaoProduct> old) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		List<AppTaobaoProduct> now = adapterItems(adapter.get());
		while ((now.isEmpty() || now.equals(old)) && System.currentTimeMillis() < end) {
			StandIn.runUntilShown(screen, "\u0000", 150);
			now = adapterItems(adapter.get());
		}
		return now;
	}

	private static List<AppTaobaoProduct> adapterItems(Adapter adapter) {
		List<AppTaobaoProduct> items = new ArrayList<AppTaobaoProduct>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			items.add((AppTaobaoProduct) adapter.getItem(i));
		}
		return items;
	}

	private static List<String> sortedTitles(List<AppTaobaoProduct> products) {
		List<String> titles = new ArrayList<String>();
		for (AppTaobaoProduct p : products) {
			titles.add(p.getAppTitle());
		}
		titles.sort(null);
		return titles;
	}

	private static List<String> titles(String... titles) {
		List<String> list = new ArrayList<String>(Arrays.asList(titles));
		list.sort(null);
		return list;
	}

	private static List<Double> prices(List<AppTaobaoProduct> products, boolean sorted) {
		List<Double> prices = new ArrayList<Double>();
		for (AppTaobaoProduct p : products) {
			prices.add(Double.valueOf(p.getAppPrice()));
		}
		if (sorted) {
			prices.sort(null);
		}
		return prices;
	}

	private static String waitForToast() throws Exception {
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}
}
