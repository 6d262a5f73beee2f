package com.solderia.market.product;

import static com.solderia.market.AppTestBase.texts;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.base.widget.refresh.EasyRefreshLayout;
import com.solderia.market.domain.BaseData;
import com.solderia.market.domain.CarBuyViewModel;
import com.solderia.market.http.BaseResponseHandler;
import com.solderia.market.http.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** What the product tests share: finding and tapping what the user sees, and the server's cart. */
final class ProductScreens {
    private ProductScreens() {
    }

    /** Lets one frame pass (layout, posted work) and the server answer, until the condition holds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void frame() {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static RecyclerView list(Activity a, int refreshLayoutId) {
        return ((EasyRefreshLayout) a.findViewById(refreshLayoutId)).recyclerView;
    }

    /** The shown texts of every laid-out row, one string per row. */
    static List<String> rows(RecyclerView rv) {
        frame();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" | ", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** The row that shows text, scrolled to as the user would. */
    static View row(RecyclerView rv, String text) {
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            frame();
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(rv));
    }

    static void tapRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
    }

    /** The logged-in user's cart as the server holds it. */
    static CarBuyViewModel serverCart() {
        AtomicReference<CarBuyViewModel> cart = new AtomicReference<>();
        new HttpApi().cartList(new BaseResponseHandler<BaseData<CarBuyViewModel>>() {
            @Override
            public void success(BaseData<CarBuyViewModel> model) {
                cart.set(model.getData());
            }
        });
        until(() -> cart.get() != null);
        return cart.get();
    }
}
