/*
 * Robolectric tests drive the address list reached from the mine tab and the add and edit form,
 * checking both the rows on screen and what the server holds afterwards. Before each test a member
 * is stored in SPState and a Picked subscriber is registered on the default EventBus; after it,
 * the subscriber is unregistered and the picker's area file is reset. Server state is seeded and
 * read back with HttpApi requests that the helpers block on with waitUntil. Rows are found by
 * walking the RecyclerView's children and matching tv_name text, and icons are compared by the
 * resource id their drawable was created from.
 */
package com.solderia.market.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.constant.SPState;
import com.solderia.market.domain.AddressModel;
import com.solderia.market.domain.BaseData;
import com.solderia.market.domain.UserModel;
import com.solderia.market.event.SetAddrEvent;
import com.solderia.market.http.BaseResponseHandler;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.other.AddrListActivity;
import com.solderia.market.ui.other.EditAddrActivity;
import com.solderia.market.widget.AddressPickTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 7, jobs 1 and 2: the address list (mine tab -> 收货地址) and the add / edit form. */
public class AddressTest extends AppTestBase {

    /** What an order screen would get from a picked row. */
    public static class Picked {
        /**
         * Every SetAddrEvent posted while this subscriber is registered lands here, so its size
         * shows how many picks were posted.
         */
        public final List<AddressModel> addrs = new ArrayList<>();

        @Subscribe
        public void on(SetAddrEvent event) {
            addrs.add(event.getAddr());
        }
    }

    /**
     * Registered in signIn and unregistered in cleanUp, so it only sees events from the current
     * test.
     */
    private final Picked picked = new Picked();

    @Before
    public void signIn() {
        // what a finished login leaves behind: the seed member 13800000000 (uid 1)
        UserModel user = new UserModel();
        user.setId(1);
        user.setMobile("13800000000");
        // Stored before any screen opens or any request is made, so the helpers and the app act
        // for this member.
        SPState.Companion.getInstance().setUser(user);
        EventBus.getDefault().register(picked);
    }

    @After
    public void cleanUp() {
        EventBus.getDefault().unregister(picked);
        // formFailures points the picker at a missing file; restoring the name here keeps later
        // tests reading the real region data.
        AddressPickTask.areaFile = "area.json";
    }

    // job 1: list, set default, delete, pick
    @Test
    public void addressListFromMineTab() {
        // The flag "1" makes 张三 the default, which is why the first icon checks expect the
        // selected icon on 张三 and the unselected one on 李四.
        addOnServer("张三", "13900000001", "1");
        addOnServer("李四", "13900000002", "0");
        AddrListActivity list = openFromMineTab();
        // Rows bind after the list request answers, so their count is awaited before any text is
        // read.
        waitUntil(() -> rows(list).size() == 2);
        List<String> shown = texts(list.getWindow().getDecorView());
        // Province, city, area and detail are shown joined with no separator, built from the fixed
        // values that addOnServer sends.
        assertTrue(shown.toString(), shown.contains("北京市北京市东城区安定门外大街1号"));
        assertEquals(R.mipmap.icon_green_selected, icon(row(list, "张三")));
        assertEquals(R.mipmap.icon_green_select, icon(row(list, "李四")));

        // Setting 李四 as default must move the selected icon away from 张三, and the server must then
        // flag exactly 李四.
        row(list, "李四").findViewById(R.id.ll_defalutaddr).performClick();
        waitUntil(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> icon(row(list, "李四")) == R.mipmap.icon_green_selected);
        assertEquals(R.mipmap.icon_green_select, icon(row(list, "张三")));
        assertEquals(1, onServer("李四").getIsdefault());
        assertEquals(0, onServer("张三").getIsdefault());

        // Deleting both removes the row and the record; onServer returning null proves the record
        // is gone.
        row(list, "张三").findViewById(R.id.tv_del).performClick();
        waitUntil(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(1, serverList().size());
        assertNull(onServer("张三"));

        // Tapping a whole row posts exactly one pick carrying the server's id and mobile, and the
        // list then finishes.
        row(list, "李四").performClick();
        assertEquals(1, picked.addrs.size());
        assertEquals("13900000002", picked.addrs.get(0).getMobile());
        assertEquals(onServer("李四").getId(), picked.addrs.get(0).getId());
        assertTrue(list.isFinishing());
    }

    // job 2: add through the form (picker, default flag); the list reloads
    @Test
    public void addAddressFromList() {
        AddrListActivity list = openFromMineTab();
        list.findViewById(R.id.tv_add_addr).performClick();
        EditAddrActivity edit = follow(list, EditAddrActivity.class);

        type(edit, R.id.et_realname, "王五");
        type(edit, R.id.et_mobile, "13900000003");
        type(edit, R.id.et_detail_addr, "长安街1号");
        // Remembering the latest dialog lets the wait below accept only a newly shown picker, not
        // one left from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.ll_select_addr).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Accepting the picker's first choice gives province, city and area 北京市, 北京市, 东城区, shown
        // joined.
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.tv_addrinfo)).getText().toString());
        // Turning the default flag on here is why the saved address has isdefault 1.
        edit.findViewById(R.id.iv_defalut).performClick();
        edit.findViewById(R.id.tv_submit).performClick();

        waitUntil(edit::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        AddressModel saved = onServer("王五");
        assertNotNull(saved);
        assertEquals("13900000003", saved.getMobile());
        assertEquals("北京市", saved.getProvince());
        assertEquals("东城区", saved.getArea());
        assertEquals("长安街1号", saved.getAddress());
        assertEquals(1, saved.getIsdefault());
        // The list reloads once the form finishes; the new address is its only row and is shown as
        // default.
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(R.mipmap.icon_green_selected, icon(row(list, "王五")));
    }

    // job 2: edit; an untouched default flag stays set (it was cleared before the mend)
    @Test
    public void editKeepsDefault() {
        addOnServer("张三", "13900000001", "1");
        addOnServer("李四", "13900000002", "0");
        AddrListActivity list = openFromMineTab();
        waitUntil(() -> rows(list).size() == 2);
        row(list, "张三").findViewById(R.id.tv_change).performClick();
        EditAddrActivity edit = follow(list, EditAddrActivity.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_realname)).getText().toString());
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.tv_addrinfo)).getText().toString());
        // The form is filled from the chosen row, including the default flag shown as icon_on.
        assertEquals(R.mipmap.icon_on, shadowOf(((ImageView) edit.findViewById(R.id.iv_defalut)).getDrawable()).getCreatedFromResId());

        // A three-digit number is refused with a toast, leaving the form open so the number can be
        // corrected and sent again.
        type(edit, R.id.et_mobile, "139");
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.et_mobile, "13900000009");
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", onServer("张三").getMobile());
        // Only the mobile was changed, so the default flag must come back as 1.
        assertEquals(1, onServer("张三").getIsdefault());
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("13900000009"));
    }

    // job 2 error paths: the region data cannot be read; the server refuses the phone number
    @Test
    public void formFailures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAddrActivity.class);
        // Opened with no extras, so submitting here adds a new address.
        EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class, intent).setup().get();
        // With the area file unreadable, tapping the picker must toast and show no dialog at all.
        AddressPickTask.areaFile = "missing.json";
        edit.findViewById(R.id.ll_select_addr).performClick();
        waitUntil(() -> "数据初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        // A null latest dialog means no dialog has been shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());

        type(edit, R.id.et_realname, "赵六");
        // The phone 12345 is refused: the toast appears, the form stays open and the server still
        // holds no address.
        type(edit, R.id.et_mobile, "12345");
        type(edit, R.id.et_detail_addr, "某路1号");
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, serverList().size());
    }

    // ---- helpers ----

    private AddrListActivity openFromMineTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        // The mine tab's content appears only after the tab switch, so the address entry is
        // awaited before it is clicked.
        waitUntil(() -> main.findViewById(R.id.ll_recv_addr) != null);
        main.findViewById(R.id.ll_recv_addr).performClick();
        return follow(main, AddrListActivity.class);
    }

    private static List<View> rows(AddrListActivity list) {
        return rows(list.binding.refreshlayout.recyclerView);
    }

    /** The bound address (or store) rows of the list: those showing a name. */
    static List<View> rows(RecyclerView rv) {
        // Children without a tv_name view are skipped. Only children the RecyclerView currently
        // holds are counted, and PickupStoreTest reuses this for its store rows.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_name) != null) out.add(rv.getChildAt(i));
        }
        return out;
    }

    /**
     * Throws instead of returning null, so a missing row fails the test with the name that was
     * looked for.
     */
    private static View row(AddrListActivity list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static int icon(View row) {
        // Compares the resource the drawable was created from, since a drawable cannot be compared
        // with a resource id directly.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_addr_select)).getDrawable()).getCreatedFromResId();
    }

    private static void type(Activity a, int id, String text) {
        EditText et = a.findViewById(id);
        et.setText(text);
    }

    private static void click(Dialog dialog, String label) {
        View v = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label, v);
        v.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label, or null.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Saves an address for the signed-in member through the app's own request. */
    private static void addOnServer(String name, String mobile, String isdefault) {
        // A one-element array lets the handler set the flag, since a local captured there must be
        // effectively final.
        boolean[] done = {false};
        // The region is fixed at 北京市, 北京市, 东城区 with the detail 安定门外大街1号, so every seeded address
        // differs only by name, mobile and default flag.
        new HttpApi().addAddr("北京市", "北京市", "东城区", "安定门外大街1号", isdefault, mobile, "", name,
                new BaseResponseHandler<BaseData<Object>>() {
                    @Override
                    public void onFinish() {
                        // onFinish is used so the wait ends whether or not the request succeeded;
                        // success is checked later through serverList.
                        done[0] = true;
                    }
                });
        waitUntil(() -> done[0]);
    }

    /** The member's addresses as the server now holds them. */
    private static List<AddressModel> serverList() {
        // The list serves as a holder the handler can fill; only success fills it, and the wait
        // ends once it has.
        List<List<AddressModel>> out = new ArrayList<>();
        new HttpApi().getAddressList(new BaseResponseHandler<BaseData<List<AddressModel>>>() {
            @Override
            public void success(BaseData<List<AddressModel>> model) {
                out.add(model.getData());
            }
        });
        waitUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    /**
     * Returns the first address with this realname, or null when none matches, which the tests use
     * to confirm a deletion.
     */
    private static AddressModel onServer(String name) {
        for (AddressModel a : serverList()) {
            if (name.equals(a.getRealname())) return a;
        }
        return null;
    }
}
