/*
 * Opens a product's detail screen by tapping a titled row of a home-tab list. It then checks what
 * the header binding, the footer web view, the cart badge, the buy-now sheet, the comment list and
 * the recipe page show or start. Data comes from the seeded test server, list rows are read as
 * text through ProductScreens helpers, and until polls a condition while the app's background work
 * runs. Each opening waits for the header's name to match the tapped title, so no assertion reads
 * a header that is not yet filled. Tests that skip login check the guest path, where adding to the
 * cart opens the login screen.
 */
package com.solderia.market.product;

import static com.solderia.market.product.ProductScreens.list;
import static com.solderia.market.product.ProductScreens.row;
import static com.solderia.market.product.ProductScreens.rows;
import static com.solderia.market.product.ProductScreens.serverCart;
import static com.solderia.market.product.ProductScreens.tapRow;
import static com.solderia.market.product.ProductScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.databinding.ItemProductHeadBinding;
import com.solderia.market.domain.CarBuyViewModel;
import com.solderia.market.ui.account.LoginActivity;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.CommentListActivity;
import com.solderia.market.ui.order.CreateOrderActivity;
import com.solderia.market.ui.other.CookBookDetailActivity;
import com.solderia.market.ui.product.ProductDetailActivity;
import com.solderia.market.widget.BottomCartDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Product detail from the home tab: header, cart, buy now, its comments and its recipe. */
public class ProductDetailTest extends AppTestBase {

    /** Home tab, then the row of a home list (R.id.rv_hot / rv_time) that shows title. */
    private ProductDetailActivity openFromHome(int homeList, String title) {
        // The home list is filled in the background, so its rows are awaited before the titled one
        // is tapped.
        MainActivity main = startApp();
        RecyclerView rv = main.findViewById(homeList);
        until(() -> rv.getChildCount() > 0);
        tapRow(rv, title);
        ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
        // A matching name shows that the header holds this product's data before any field is
        // read.
        until(() -> title.contentEquals(detail.getHeadBinding().tvName.getText()));
        return detail;
    }

    @Test
    public void detailShowsTheProductAndAddsToTheCart() {
        login("13800000000");
        ProductDetailActivity detail = openFromHome(R.id.rv_hot, "红富士苹果");
        ItemProductHeadBinding head = detail.getHeadBinding();

        // The sale price is 6.8 and the list price 9.9, and the list price carries exactly one
        // strikethrough span.
        assertEquals("¥ 6.8", head.tvPrice.getText().toString());
        CharSequence real = head.tvRealPrice.getText();
        assertEquals("¥ 9.9", real.toString());
        assertEquals(1, ((Spanned) real).getSpans(0, real.length(), StrikethroughSpan.class).length);
        assertEquals("山东烟台 脆甜多汁", head.tvRelationTitle.getText().toString());
        // For this product the hot mark shows and the time-limit block is hidden.
        assertEquals(View.VISIBLE, head.ivHot.getVisibility());
        assertEquals(View.GONE, head.llTimeLimit.getVisibility());
        // the newest of its two comments, and the way to all of them
        assertEquals("阿芳", head.tvNickname.getText().toString());
        assertEquals("新鲜，包装完好。", head.tvCommentContent.getText().toString());
        assertEquals("查看更多2", head.tvCommentTotal.getText().toString());
        // Options come as one row per attribute; the recipe list is hidden, and the first
        // recommendation is 海南香蕉.
        assertEquals(List.of("产地 | 山东烟台", "规格 | 500g"), rows(head.rvOptions));
        assertEquals(View.GONE, head.rvCookbook.getVisibility());
        assertTrue(rows(head.rvRecommand).get(0).startsWith("海南香蕉"));
        WebView web = detail.getFooterBinding().webview;
        // The description is loaded as HTML data with a base URL, which the shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("烟台红富士，果皮光洁"));

        // The badge stays hidden until the first add succeeds, then shows the count.
        TextView badge = detail.findViewById(R.id.tv_car_count);
        assertEquals(View.GONE, badge.getVisibility());
        detail.findViewById(R.id.tv_add_car).performClick();
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        // After the first add, the server's cart must hold one line, goods id 1.
        CarBuyViewModel cart = serverCart();
        assertEquals(1, cart.getList().size());
        assertEquals(1, cart.getList().get(0).getId());

        // a second unit is counted here only; a recommendation's + adds that goods
        detail.findViewById(R.id.tv_add_car).performClick();
        until(() -> "2".contentEquals(badge.getText()));
        assertEquals("已添加购物车", ShadowToast.getTextOfLatestToast());
        // The + of the 海南香蕉 recommendation row adds that goods, which raises the badge to 3 and
        // the server cart to two lines.
        row(head.rvRecommand, "海南香蕉").findViewById(R.id.iv_add).performClick();
        until(() -> "3".contentEquals(badge.getText()));
        assertEquals(2, serverCart().getList().size());
    }

    @Test
    public void addingWithoutAUserOpensLogin() {
        // With no login, adding must start LoginActivity and leave the badge hidden.
        ProductDetailActivity detail = openFromHome(R.id.rv_hot, "红富士苹果");
        detail.findViewById(R.id.tv_add_car).performClick();
        Intent next = nextStarted(detail);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_car_count).getVisibility());
    }

    @Test
    public void buyNowTakesTheChosenCountToTheOrder() {
        login("13800000000");
        ProductDetailActivity detail = openFromHome(R.id.rv_hot, "红富士苹果");
        // Buy now adds a BottomCartDialog fragment, and its view exists only after the fragment is
        // created, so both are awaited.
        detail.findViewById(R.id.tv_fast_buy).performClick();
        until(() -> dialogOf(detail) != null && dialogOf(detail).getView() != null);
        View sheet = dialogOf(detail).getView();
        TextView num = sheet.findViewById(R.id.tv_num);
        assertEquals("1", num.getText().toString());
        // Minus at 1 leaves 1, so the count does not go below 1; two adds then make 3.
        sheet.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", num.getText().toString());
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_add).performClick();
        assertEquals("3", num.getText().toString());
        // OK starts CreateOrderActivity with the product id, the chosen total and isFromCar 0, all
        // as strings.
        sheet.findViewById(R.id.tv_ok).performClick();

        Intent order = nextStarted(detail);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("id"));
        assertEquals("3", order.getStringExtra("total"));
        assertEquals("0", order.getStringExtra("isFromCar"));
    }

    private static BottomCartDialog dialogOf(ProductDetailActivity detail) {
        // Returns the first BottomCartDialog among the activity's fragments, or null while none
        // has been added.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomCartDialog) {
                return (BottomCartDialog) f;
            }
        }
        return null;
    }

    /** Seconds left as the countdown shows them. */
    private static long shownSeconds(ItemProductHeadBinding head) {
        // Converts the shown hours, minutes and seconds to seconds: hours 1, minutes 29 and
        // seconds 50 give 3600 + 1740 + 50 = 5390.
        return Long.parseLong(head.tvHour.getText().toString()) * 3600
                + Long.parseLong(head.tvMinute.getText().toString()) * 60
                + Long.parseLong(head.tvSecond.getText().toString());
    }

    @Test
    public void timeLimitedProductCountsDownItsWindow() {
        // 小白菜: a 120-minute window that began 30 minutes ago (timestart and timeend in seconds)
        ProductDetailActivity detail = openFromHome(R.id.rv_time, "小白菜");
        ItemProductHeadBinding head = detail.getHeadBinding();
        assertEquals(View.VISIBLE, head.llTimeLimit.getVisibility());
        // After a frame the countdown shows at most 120 - 30 = 90 minutes, which is 5400 seconds;
        // the lower bound of 5300 leaves room for the time the test itself takes.
        ProductScreens.frame();
        long first = shownSeconds(head);
        assertTrue("shown " + first, first > 5300 && first <= 5400);
        // Advancing the main looper by 61 seconds must take 60 to 62 seconds off the shown time;
        // the range allows for how the ticks fall.
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("shown " + shownSeconds(head), first - shownSeconds(head) >= 60 && first - shownSeconds(head) <= 62);
    }

    @Test
    public void commentsOfTheProductOpenTheProduct() {
        ProductDetailActivity detail = openFromHome(R.id.rv_hot, "红富士苹果");
        // The comment total opens this product's comment list, which must show two rows in the
        // server's order.
        detail.getHeadBinding().tvCommentTotal.performClick();
        CommentListActivity comments = follow(detail, CommentListActivity.class);
        RecyclerView rv = list(comments, R.id.refreshlayout);
        until(() -> rv.getChildCount() == 2);
        List<String> shown = rows(rv);
        // Each row is read as one text: the first row starts with the nickname and holds 好评 before
        // its content, and the second row holds two texts one after the other.
        assertTrue(shown.get(0), shown.get(0).startsWith("阿芳"));
        assertTrue(shown.get(0), shown.get(0).contains("好评 | 新鲜，包装完好。"));
        assertTrue(shown.get(1), shown.get(1).contains("很甜，个头也大。 | 感谢支持！"));
        // binding the last row asked for page 2, which is empty: the list stays as it is
        until(() -> comments.getMPage() == 2);
        // Twenty frames give any page-2 answer time to arrive, and the row count must still be 2
        // afterwards.
        for (int i = 0; i < 20; i++) {
            ProductScreens.frame();
        }
        assertEquals(2, rows(rv).size());

        // Tapping a comment row opens that comment's product, here id 1.
        tapRow(rv, "小李");
        Intent next = nextStarted(comments);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void recipeOfTheProductShowsAsAWebPage() {
        // 西红柿 shows a recipe list; tapping its 西红柿炒鸡蛋 row opens the recipe page, whose body is
        // loaded into a web view as data.
        ProductDetailActivity detail = openFromHome(R.id.rv_hot, "西红柿");
        RecyclerView cookbook = detail.getHeadBinding().rvCookbook;
        assertEquals(View.VISIBLE, cookbook.getVisibility());
        tapRow(cookbook, "西红柿炒鸡蛋");
        CookBookDetailActivity recipe = follow(detail, CookBookDetailActivity.class);
        WebView web = recipe.findViewById(R.id.web);
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The screen shows 推荐做法 among its texts, and the loaded HTML holds a step of the recipe.
        assertTrue(texts(recipe.getWindow().getDecorView()).contains("推荐做法"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("鸡蛋打散炒熟盛出"));
    }
}
