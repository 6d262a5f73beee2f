/*
 * Exercises the screens that list products, plus the ad page, against the seeded test server.
 * These are search, the home tab's 限时优惠 and 一周热销 lists, a category's page, the goods of an order
 * being created, and the page a home banner opens. Each list is read as row texts through
 * ProductScreens, and rows are tapped by their text. assertOpensProduct then checks that the tap
 * started the product detail screen with the expected id as a string extra. Each activity is
 * followed from the one that started it, so the main activity can still be tapped after the first
 * screen it opened.
 */
package com.solderia.market.product;

import static com.solderia.market.product.ProductScreens.list;
import static com.solderia.market.product.ProductScreens.row;
import static com.solderia.market.product.ProductScreens.rows;
import static com.solderia.market.product.ProductScreens.tapRow;
import static com.solderia.market.product.ProductScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.CreateOrderActivity;
import com.solderia.market.ui.other.AdActivity;
import com.solderia.market.ui.product.MoreProductActivity;
import com.solderia.market.ui.product.ProductDetailActivity;
import com.solderia.market.ui.product.ProductListActivity;
import com.solderia.market.ui.product.SearchProductActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Product lists: search, the home tab's more lists, a category's page, an order's goods; the ad page. */
public class ProductListsTest extends AppTestBase {

    private static void assertOpensProduct(Activity from, String id) {
        // Reads the intent that from started last; the id extra is compared as a string, such as
        // "1".
        Intent next = nextStarted(from);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    private static MainActivity categoryTab() {
        MainActivity main = startApp();
        // ll_tab2 switches to the category tab, and the search bar appearing shows that the tab's
        // view is in place.
        main.findViewById(R.id.ll_tab2).performClick();
        until(() -> main.findViewById(R.id.ll_search) != null);
        return main;
    }

    @Test
    public void searchByTitleFromTheKeyboard() {
        MainActivity main = categoryTab();
        main.findViewById(R.id.ll_search).performClick();
        SearchProductActivity search = follow(main, SearchProductActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        // the user's tap focuses the field (Robolectric's getCurrentFocus is told so)
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        RecyclerView rv = list(search, R.id.refreshlayout);

        // An empty field must be refused with a toast before any search runs.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        // "土" matches two titles, with 土豆 first and 土鸡蛋 second.
        field.setText("土");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> rv.getChildCount() == 2);
        List<String> shown = rows(rv);
        assertTrue(shown.toString(), shown.get(0).startsWith("土豆") && shown.get(1).startsWith("土鸡蛋"));

        // a new search replaces the rows
        field.setText("香蕉");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for exactly one row ensures the old rows are gone before the tap.
        until(() -> rv.getChildCount() == 1);
        tapRow(rv, "海南香蕉");
        assertOpensProduct(search, "2");

        // nothing found: the list gives way to its empty view
        field.setText("榴莲");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> !rv.isShown());
    }

    @Test
    public void moreListsFromTheHomeTab() {
        MainActivity main = startApp();
        // The home lists load in the background, so the more links are tapped only after rv_time
        // has rows.
        until(() -> ((RecyclerView) main.findViewById(R.id.rv_time)).getChildCount() > 0);

        main.findViewById(R.id.tv_time_more).performClick();
        MoreProductActivity time = follow(main, MoreProductActivity.class);
        RecyclerView rv = list(time, R.id.refreshlayout);
        // The time-limited list holds two goods with 小白菜 first; its rows hide the + button, while
        // the hot list's rows show it.
        until(() -> rv.getChildCount() == 2);
        assertEquals("限时优惠", ((TextView) time.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows(rv).toString(), rows(rv).get(0).startsWith("小白菜"));
        assertEquals(View.GONE, row(rv, "小白菜").findViewById(R.id.iv_add).getVisibility());
        tapRow(rv, "土鸡蛋");
        // 土鸡蛋 opens as goods 7.
        assertOpensProduct(time, "7");

        // The main activity is still alive behind the first list, so its hot more link can be
        // tapped as well.
        main.findViewById(R.id.tv_hot_more).performClick();
        MoreProductActivity hot = follow(main, MoreProductActivity.class);
        RecyclerView hotRows = list(hot, R.id.refreshlayout);
        until(() -> hotRows.getChildCount() > 0);
        assertEquals("一周热销", ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
        // best sellers first: 海南香蕉 512, 红富士苹果 356
        assertTrue(rows(hotRows).toString(), rows(hotRows).get(0).startsWith("海南香蕉"));
        assertEquals(View.VISIBLE, row(hotRows, "海南香蕉").findViewById(R.id.iv_add).getVisibility());
    }

    // 鲜活基围虾 sold out by an order: its + on the home tab's hot and liked lists sends nothing
    @Test
    public void soldOutGoodsOfTheHomeListsAreNotAdded() {
        // The order is placed before startApp, so the home lists load goods 9 already without
        // stock.
        login("13800000000");
        call(h -> new HttpApi().submitOrder("", "0", "0", "1", "0", "[{\"goodsid\":\"9\",\"total\":\"30\"}]", "1", null, h));
        MainActivity main = startApp();
        RecyclerView hot = main.findViewById(R.id.rv_hot), like = main.findViewById(R.id.rv_like);
        // Both lists must have items in their adapters before their rows are looked up.
        until(() -> hot.getAdapter().getItemCount() > 0 && like.getAdapter().getItemCount() > 0);
        for (RecyclerView rv : new RecyclerView[]{hot, like}) {
            // The toasts are reset first, so the wait below sees only the toast of this tap.
            ShadowToast.reset();
            row(rv, "鲜活基围虾").findViewById(R.id.iv_add).performClick();
            until(() -> ShadowToast.getLatestToast() != null);
            assertEquals("已经没有库存了", ShadowToast.getTextOfLatestToast());
        }
        // The server cart must still be empty after both taps.
        assertTrue(((List<?>) ((Map<?, ?>) call(h -> new HttpApi().cartList(h))).get("list")).isEmpty());
    }

    @Test
    public void categoryPageOfTheCategoryTab() {
        MainActivity main = categoryTab();
        // the first category's page comes once the categories are in
        until(() -> main.findViewById(R.id.refreshlayout) != null);
        RecyclerView rv = list(main, R.id.refreshlayout);
        // The page holds three goods.
        until(() -> rv.getChildCount() == 3);
        // 新鲜水果: 猕猴桃 is sold out
        View kiwi = row(rv, "猕猴桃");
        // The sold-out mark shows on 猕猴桃 and not on 红富士苹果, and the 猕猴桃 row still shows its price,
        // ¥ 19.9.
        assertEquals(View.VISIBLE, kiwi.findViewById(R.id.tv_selled).getVisibility());
        assertEquals(View.GONE, row(rv, "红富士苹果").findViewById(R.id.tv_selled).getVisibility());
        assertTrue(texts(kiwi).contains("¥ 19.9"));
        tapRow(rv, "红富士苹果");
        assertOpensProduct(main, "1");
    }

    @Test
    public void goodsListOfAnOrder() {
        login("13800000000");
        MainActivity main = startApp();
        RecyclerView hotRows = main.findViewById(R.id.rv_hot);
        until(() -> hotRows.getChildCount() > 0);
        // Two adds put two apples in the cart, as the badge shows, before buy now is used with the
        // sheet's starting count of 1.
        tapRow(hotRows, "红富士苹果");
        ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
        until(() -> "红富士苹果".contentEquals(detail.getHeadBinding().tvName.getText()));
        detail.findViewById(R.id.tv_add_car).performClick();
        detail.findViewById(R.id.tv_add_car).performClick();
        until(() -> "2".contentEquals(((TextView) detail.findViewById(R.id.tv_car_count)).getText()));
        detail.findViewById(R.id.tv_fast_buy).performClick();
        // The buy-now sheet's OK button is found in whichever fragment view holds tv_ok, once one
        // does.
        until(() -> hasDialogView(detail));
        okOfDialog(detail).performClick();
        CreateOrderActivity order = follow(detail, CreateOrderActivity.class);
        // The order screen is awaited until product1 shows.
        until(() -> order.findViewById(R.id.product1).getVisibility() == View.VISIBLE);

        // Tapping the goods area opens the order's goods list, which must show a single row.
        order.findViewById(R.id.ll_product).performClick();
        ProductListActivity goods = follow(order, ProductListActivity.class);
        RecyclerView rv = list(goods, R.id.refreshlayout);
        until(() -> rv.getChildCount() == 1);
        // counts and line prices are those of the buy-now order (1), not of the cart (2)
        assertEquals("共1件", ((TextView) goods.findViewById(R.id.tv_total)).getText().toString());
        // The row holds the name, the unit price and count, and the line price: 6.8 × 1 = 6.8.
        assertEquals("红富士苹果 | 单价: ¥6.8  数量: 1 | ¥ 6.8", rows(rv).get(0));
        tapRow(rv, "红富士苹果");
        assertOpensProduct(goods, "1");
    }

    private static boolean hasDialogView(ProductDetailActivity detail) {
        // Becomes true once any fragment's view contains tv_ok.
        return detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getView().findViewById(R.id.tv_ok) != null);
    }

    private static View okOfDialog(ProductDetailActivity detail) {
        // Returns the first fragment view's tv_ok; get() throws if there is none, so callers wait
        // on hasDialogView first.
        return detail.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null)
                .map(f -> (View) f.getView().findViewById(R.id.tv_ok)).filter(v -> v != null).findFirst().get();
    }

    @Test
    public void adPageOfAHomeBanner() {
        MainActivity main = startApp();
        ViewGroup banner = main.findViewById(R.id.rollpager);
        // The banner's pager is found by its type, since it sits inside the banner view.
        ViewPager pager = find(banner, ViewPager.class);
        until(() -> pager.getChildCount() > 0);
        View shown = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset; if
        // several children match, the last one is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        // the first banner by sort order is on screen
        shown.performClick();
        AdActivity ad = follow(main, AdActivity.class);
        assertEquals("新鲜水果 每日到店", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        WebView web = ad.findViewById(R.id.web);
        // The ad page loads the server's base URL followed by page/1/, and its back button
        // finishes the page.
        assertEquals(server.baseUrl() + "page/1/", shadowOf(web).getLastLoadedUrl());
        ad.findViewById(R.id.iv_back).performClick();
        assertTrue(ad.isFinishing());
    }

    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        // Searches depth first, testing each child before that child's own children, and returns
        // the first match. The root itself is never tested, and null means nothing matched.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                T inner = find((ViewGroup) v, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
