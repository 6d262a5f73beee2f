/*
 * Maps this app's layout resource ids to their data binding classes. A layout id passed to
 * getDataBinder is first turned into a small positive index through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the one exact string expected for that layout, and only
 * after that is the matching binding class built; ids not in the table yield null. getLayoutId
 * runs the other way, turning such a tag string back into a layout id through InnerLayoutIdLookup,
 * and convertBrIdToString reads the one-entry InnerBrLookup table. All tables are static, filled
 * once in static initializers and only read afterwards.
 */
package com.solderia.market;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.databinding.ATemplateBindingImpl;
import com.solderia.market.databinding.AcitivityTakeMoneyBindingImpl;
import com.solderia.market.databinding.ActivityAddrListBindingImpl;
import com.solderia.market.databinding.ActivityBindPhoneBindingImpl;
import com.solderia.market.databinding.ActivityCategoryListBindingImpl;
import com.solderia.market.databinding.ActivityChargeMoneyBindingImpl;
import com.solderia.market.databinding.ActivityCommentListBindingImpl;
import com.solderia.market.databinding.ActivityCommonWebBindingImpl;
import com.solderia.market.databinding.ActivityCreateOrderBindingImpl;
import com.solderia.market.databinding.ActivityDlqyBindingImpl;
import com.solderia.market.databinding.ActivityEditAddrBindingImpl;
import com.solderia.market.databinding.ActivityFeedbackBindingImpl;
import com.solderia.market.databinding.ActivityHelpBindingImpl;
import com.solderia.market.databinding.ActivityLoginBindingImpl;
import com.solderia.market.databinding.ActivityMainBindingImpl;
import com.solderia.market.databinding.ActivityMoneyHistoryBindingImpl;
import com.solderia.market.databinding.ActivityMyCouponBindingImpl;
import com.solderia.market.databinding.ActivityMyMsgBindingImpl;
import com.solderia.market.databinding.ActivityMyOrderBindingImpl;
import com.solderia.market.databinding.ActivityMyWalletBindingImpl;
import com.solderia.market.databinding.ActivityMyfriendBindingImpl;
import com.solderia.market.databinding.ActivityOrderCommentBindingImpl;
import com.solderia.market.databinding.ActivityOrderDetailBindingImpl;
import com.solderia.market.databinding.ActivityOrderListBindingImpl;
import com.solderia.market.databinding.ActivityOrderfriendBindingImpl;
import com.solderia.market.databinding.ActivityPersonalBindingImpl;
import com.solderia.market.databinding.ActivityProductDetailBindingImpl;
import com.solderia.market.databinding.ActivityProductListBindingImpl;
import com.solderia.market.databinding.ActivityProductMoreBindingImpl;
import com.solderia.market.databinding.ActivityProductSearchBindingImpl;
import com.solderia.market.databinding.ActivityRechargeListBindingImpl;
import com.solderia.market.databinding.ActivitySelectCouponBindingImpl;
import com.solderia.market.databinding.ActivitySetBindingImpl;
import com.solderia.market.databinding.ActivityShareBindingImpl;
import com.solderia.market.databinding.ActivityVipBindingImpl;
import com.solderia.market.databinding.ActivityZtListBindingImpl;
import com.solderia.market.databinding.FragmentCarbuyBindingImpl;
import com.solderia.market.databinding.FragmentCategoryBindingImpl;
import com.solderia.market.databinding.FragmentCouponBindingImpl;
import com.solderia.market.databinding.FragmentMainBindingImpl;
import com.solderia.market.databinding.FragmentMineBindingImpl;
import com.solderia.market.databinding.FragmentOrderBindingImpl;
import com.solderia.market.databinding.FragmentProductListBindingImpl;
import com.solderia.market.databinding.ItemMineHeaderBindingImpl;
import com.solderia.market.databinding.ItemProductHeadBindingImpl;
import com.solderia.market.databinding.ItemProductWebviewBindingImpl;
import com.solderia.market.databinding.LayoutWebvipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the androidx DataBinderMapper contract. The set of known layouts is fixed by parallel
 * tables that must be kept in step: the index constants with INTERNAL_LAYOUT_ID_LOOKUP, the switch
 * in getDataBinder, and InnerLayoutIdLookup. Adding a layout needs a new distinct positive
 * constant, a put in the static block, a case with its tag string, an import of its binding class,
 * and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index constants run from 1 to 47 and each value is used once. Zero is left unassigned, which
   * matters because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACITIVITYTAKEMONEY = 2;

  private static final int LAYOUT_ACTIVITYADDRLIST = 3;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 4;

  private static final int LAYOUT_ACTIVITYCATEGORYLIST = 5;

  private static final int LAYOUT_ACTIVITYCHARGEMONEY = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 7;

  private static final int LAYOUT_ACTIVITYCOMMONWEB = 8;

  private static final int LAYOUT_ACTIVITYCREATEORDER = 9;

  private static final int LAYOUT_ACTIVITYDLQY = 10;

  private static final int LAYOUT_ACTIVITYEDITADDR = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 12;

  private static final int LAYOUT_ACTIVITYHELP = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMONEYHISTORY = 16;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 17;

  /**
   * Indices follow the alphabetical order of the resource names, in which an underscore sorts
   * before letters. So activity_my_coupon through activity_my_wallet take 17 to 20 and
   * activity_myfriend takes 21. The fields, however, are declared in the order of the constant
   * names, where MYFRIEND sorts before MYMSG.
   */
  private static final int LAYOUT_ACTIVITYMYFRIEND = 21;

  private static final int LAYOUT_ACTIVITYMYMSG = 18;

  private static final int LAYOUT_ACTIVITYMYORDER = 19;

  private static final int LAYOUT_ACTIVITYMYWALLET = 20;

  private static final int LAYOUT_ACTIVITYORDERCOMMENT = 22;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 23;

  /**
   * The same ordering rule gives activity_order_list 24 and activity_orderfriend 25, because
   * "order_" sorts before "orderf". Only distinctness and positivity matter to the code, since no
   * value is ever used in arithmetic or compared by size.
   */
  private static final int LAYOUT_ACTIVITYORDERFRIEND = 25;

  private static final int LAYOUT_ACTIVITYORDERLIST = 24;

  private static final int LAYOUT_ACTIVITYPERSONAL = 26;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 27;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 28;

  private static final int LAYOUT_ACTIVITYPRODUCTMORE = 29;

  private static final int LAYOUT_ACTIVITYPRODUCTSEARCH = 30;

  private static final int LAYOUT_ACTIVITYRECHARGELIST = 31;

  private static final int LAYOUT_ACTIVITYSELECTCOUPON = 32;

  private static final int LAYOUT_ACTIVITYSET = 33;

  private static final int LAYOUT_ACTIVITYSHARE = 34;

  private static final int LAYOUT_ACTIVITYVIP = 35;

  private static final int LAYOUT_ACTIVITYZTLIST = 36;

  /**
   * a_template sorts first among the resource names ("a_" before "ac"), so it takes the lowest
   * index, 1, even though its constant is declared here. Renumbering is harmless as long as every
   * value stays distinct and above zero.
   */
  private static final int LAYOUT_ATEMPLATE = 1;

  private static final int LAYOUT_FRAGMENTCARBUY = 37;

  private static final int LAYOUT_FRAGMENTCATEGORY = 38;

  private static final int LAYOUT_FRAGMENTCOUPON = 39;

  private static final int LAYOUT_FRAGMENTMAIN = 40;

  private static final int LAYOUT_FRAGMENTMINE = 41;

  private static final int LAYOUT_FRAGMENTORDER = 42;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 43;

  private static final int LAYOUT_ITEMMINEHEADER = 44;

  private static final int LAYOUT_ITEMPRODUCTHEAD = 45;

  private static final int LAYOUT_ITEMPRODUCTWEBVIEW = 46;

  /**
   * The highest index is 47, so the constants fill 1 to 47 with no gaps; this count matches the
   * capacities given to both lookup tables.
   */
  private static final int LAYOUT_LAYOUTWEBVIP = 47;

  /**
   * Keys are the app's R.layout resource ids and values are the index constants above. The initial
   * capacity of 47 equals the number of puts, so the array does not grow during the static block,
   * though it would grow without error if more entries were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialised, so the table is full before any getDataBinder call.
    // A layout left out here is treated as unknown, and getDataBinder returns null for it even if
    // the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_template, LAYOUT_ATEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_take_money, LAYOUT_ACITIVITYTAKEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addr_list, LAYOUT_ACTIVITYADDRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_list, LAYOUT_ACTIVITYCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge_money, LAYOUT_ACTIVITYCHARGEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_list, LAYOUT_ACTIVITYCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_order, LAYOUT_ACTIVITYCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dlqy, LAYOUT_ACTIVITYDLQY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_addr, LAYOUT_ACTIVITYEDITADDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_history, LAYOUT_ACTIVITYMONEYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_msg, LAYOUT_ACTIVITYMYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted itself.
    // Each layout id is put once here; a second put for the same id would overwrite the earlier
    // index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myfriend, LAYOUT_ACTIVITYMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_comment, LAYOUT_ACTIVITYORDERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orderfriend, LAYOUT_ACTIVITYORDERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_more, LAYOUT_ACTIVITYPRODUCTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_search, LAYOUT_ACTIVITYPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_list, LAYOUT_ACTIVITYRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_coupon, LAYOUT_ACTIVITYSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zt_list, LAYOUT_ACTIVITYZTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carbuy, LAYOUT_FRAGMENTCARBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_header, LAYOUT_ITEMMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_head, LAYOUT_ITEMPRODUCTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_webview, LAYOUT_ITEMPRODUCTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webvip, LAYOUT_LAYOUTWEBVIP);
  }

  /**
   * Builds the binding for one inflated root view. The layout id is translated to an index, and
   * null is returned when the index is 0. For a known layout the root view must carry a non-null
   * tag, and the matching case compares that tag with one exact string. For example,
   * R.layout.activity_login gives index 14, case 14 expects "layout/activity_login_0", and on a
   * match an ActivityLoginBindingImpl is built from the component and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for ids that were never put, so the test below can use > 0
    // instead of a separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts not in the table return
      // null without their tag being looked at.
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag fails with a RuntimeException. Unlike an
      // unknown layout id, a known id with a missing tag never yields null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: an exact equals test on the tag, the binding constructor on
      // success, and an IllegalArgumentException naming the layout and the received tag otherwise.
      // Every case returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ATEMPLATE: {
          // Putting the literal first means a tag of any type, including a non-String object,
          // compares false rather than throwing. A null tag has already been rejected above.
          if("layout/a_template_0".equals(tag)) {
            return new ATemplateBindingImpl(component, view);
          }
          // Reached when the root carries any tag other than this exact string, such as the tag of
          // a different layout. The received tag is joined into the message by string
          // concatenation, so its toString output appears there.
          throw new IllegalArgumentException("The tag for a_template is invalid. Received: " + tag);
        }
        // As in every case, the layout name in the tag string, in the R.layout reference and in
        // the error message is the same string. Changing one of them without the others makes
        // correctly tagged views throw.
        case  LAYOUT_ACITIVITYTAKEMONEY: {
          if("layout/acitivity_take_money_0".equals(tag)) {
            return new AcitivityTakeMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_take_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRLIST: {
          if("layout/activity_addr_list_0".equals(tag)) {
            return new ActivityAddrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYLIST: {
          if("layout/activity_category_list_0".equals(tag)) {
            return new ActivityCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGEMONEY: {
          if("layout/activity_charge_money_0".equals(tag)) {
            return new ActivityChargeMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTLIST: {
          if("layout/activity_comment_list_0".equals(tag)) {
            return new ActivityCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        // Only the root view's tag is compared here. Whatever the constructed binding does with
        // the rest of the view tree happens inside ActivityCommonWebBindingImpl, not in this
        // mapper.
        case  LAYOUT_ACTIVITYCOMMONWEB: {
          if("layout/activity_common_web_0".equals(tag)) {
            return new ActivityCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEORDER: {
          if("layout/activity_create_order_0".equals(tag)) {
            return new ActivityCreateOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDLQY: {
          if("layout/activity_dlqy_0".equals(tag)) {
            return new ActivityDlqyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dlqy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITADDR: {
          if("layout/activity_edit_addr_0".equals(tag)) {
            return new ActivityEditAddrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_addr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYHISTORY: {
          if("layout/activity_money_history_0".equals(tag)) {
            return new ActivityMoneyHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPON: {
          if("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMSG: {
          if("layout/activity_my_msg_0".equals(tag)) {
            return new ActivityMyMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        // Case order inside a switch has no effect on which case runs. This case for index 21 sits
        // after the one for 20 here, while its constant is declared before MYMSG.
        case  LAYOUT_ACTIVITYMYFRIEND: {
          if("layout/activity_myfriend_0".equals(tag)) {
            return new ActivityMyfriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myfriend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCOMMENT: {
          if("layout/activity_order_comment_0".equals(tag)) {
            return new ActivityOrderCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERFRIEND: {
          if("layout/activity_orderfriend_0".equals(tag)) {
            return new ActivityOrderfriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orderfriend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLIST: {
          if("layout/activity_product_list_0".equals(tag)) {
            return new ActivityProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTMORE: {
          if("layout/activity_product_more_0".equals(tag)) {
            return new ActivityProductMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSEARCH: {
          if("layout/activity_product_search_0".equals(tag)) {
            return new ActivityProductSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGELIST: {
          if("layout/activity_recharge_list_0".equals(tag)) {
            return new ActivityRechargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOUPON: {
          if("layout/activity_select_coupon_0".equals(tag)) {
            return new ActivitySelectCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        // Last of the activity layouts, at index 36. The fragment layouts that follow take 37 to
        // 43 and the item and web layouts take 44 to 47.
        case  LAYOUT_ACTIVITYZTLIST: {
          if("layout/activity_zt_list_0".equals(tag)) {
            return new ActivityZtListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zt_list is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts; the mapper makes no
        // distinction between the kinds.
        case  LAYOUT_FRAGMENTCARBUY: {
          if("layout/fragment_carbuy_0".equals(tag)) {
            return new FragmentCarbuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_carbuy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if("layout/fragment_product_list_0".equals(tag)) {
            return new FragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEHEADER: {
          if("layout/item_mine_header_0".equals(tag)) {
            return new ItemMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTHEAD: {
          if("layout/item_product_head_0".equals(tag)) {
            return new ItemProductHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTWEBVIEW: {
          if("layout/item_product_webview_0".equals(tag)) {
            return new ItemProductWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_webview is invalid. Received: " + tag);
        }
        // Last case, index 47. Every one of the 47 indices has a case, so any known id ends in a
        // return or a throw inside the switch.
        case  LAYOUT_LAYOUTWEBVIP: {
          if("layout/layout_webvip_0".equals(tag)) {
            return new LayoutWebvipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webvip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // index returns or throws above. Null is the result for any layout this mapper does not know.
    return null;
  }

  /**
   * Handles layouts that inflate to several root views. Null or empty arrays return null at once.
   * For a known layout the first view must still have a tag, but no switch follows, so every call
   * that passes the tag check returns null. The tag check can change the outcome only by throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] below neither dereferences a null array nor indexes an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout id whose first view is
    // tagged.
    return null;
  }

  /**
   * Works in reverse of the tag check, turning a tag such as "layout/activity_main_0" into
   * R.layout.activity_main through InnerLayoutIdLookup. It returns 0 both for a null tag and for a
   * tag not in the map, so 0 means unknown. The first lookup triggers InnerLayoutIdLookup's static
   * block.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives null its own result and also avoids touching InnerLayoutIdLookup, so
    // the holder class is not initialised for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null value, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field id back to its name through InnerBrLookup. Only id 0 is present, giving
   * "_all"; any other id returns null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here is what initialises the InnerBrLookup holder class and fills its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two new mapper instances: the androidx base adapters
   * mapper and a mapper from another module's package. This class never calls them itself; they
   * are only handed back to the caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the number of adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Both mappers are built anew on every call and nothing is cached in this class, so repeated
    // calls return different instances in the same order.
    result.add(new com.lanrifen.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id to name table. Because it is a nested static class, it is initialised
   * only on first access, so the table is built only if convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Created with a capacity of 2 but holding one entry; SparseArray grows if more ids are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry, so "_all" is the only non-null string convertBrIdToString can
      // return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag to layout id table used by getLayoutId, initialised lazily like
   * InnerBrLookup. Its keys repeat the tag strings the getDataBinder cases compare against, each
   * mapped to the layout id of its own case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 47 up to 64 buckets with a resize threshold of 64 × 0.75 =
     * 48. The 47 puts below therefore fit without rehashing, but a 49th entry would trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // The values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. So a
      // layout id from getLayoutId leads getDataBinder to the case that accepts that same tag; for
      // "layout/a_template_0" the id gives index 1 and case 1 expects this string.
      sKeys.put("layout/a_template_0", com.solderia.market.R.layout.a_template);
      sKeys.put("layout/acitivity_take_money_0", com.solderia.market.R.layout.acitivity_take_money);
      sKeys.put("layout/activity_addr_list_0", com.solderia.market.R.layout.activity_addr_list);
      sKeys.put("layout/activity_bind_phone_0", com.solderia.market.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_category_list_0", com.solderia.market.R.layout.activity_category_list);
      sKeys.put("layout/activity_charge_money_0", com.solderia.market.R.layout.activity_charge_money);
      sKeys.put("layout/activity_comment_list_0", com.solderia.market.R.layout.activity_comment_list);
      sKeys.put("layout/activity_common_web_0", com.solderia.market.R.layout.activity_common_web);
      sKeys.put("layout/activity_create_order_0", com.solderia.market.R.layout.activity_create_order);
      sKeys.put("layout/activity_dlqy_0", com.solderia.market.R.layout.activity_dlqy);
      sKeys.put("layout/activity_edit_addr_0", com.solderia.market.R.layout.activity_edit_addr);
      sKeys.put("layout/activity_feedback_0", com.solderia.market.R.layout.activity_feedback);
      sKeys.put("layout/activity_help_0", com.solderia.market.R.layout.activity_help);
      sKeys.put("layout/activity_login_0", com.solderia.market.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.solderia.market.R.layout.activity_main);
      sKeys.put("layout/activity_money_history_0", com.solderia.market.R.layout.activity_money_history);
      sKeys.put("layout/activity_my_coupon_0", com.solderia.market.R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_msg_0", com.solderia.market.R.layout.activity_my_msg);
      sKeys.put("layout/activity_my_order_0", com.solderia.market.R.layout.activity_my_order);
      sKeys.put("layout/activity_my_wallet_0", com.solderia.market.R.layout.activity_my_wallet);
      sKeys.put("layout/activity_myfriend_0", com.solderia.market.R.layout.activity_myfriend);
      sKeys.put("layout/activity_order_comment_0", com.solderia.market.R.layout.activity_order_comment);
      sKeys.put("layout/activity_order_detail_0", com.solderia.market.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_list_0", com.solderia.market.R.layout.activity_order_list);
      sKeys.put("layout/activity_orderfriend_0", com.solderia.market.R.layout.activity_orderfriend);
      sKeys.put("layout/activity_personal_0", com.solderia.market.R.layout.activity_personal);
      sKeys.put("layout/activity_product_detail_0", com.solderia.market.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_list_0", com.solderia.market.R.layout.activity_product_list);
      sKeys.put("layout/activity_product_more_0", com.solderia.market.R.layout.activity_product_more);
      sKeys.put("layout/activity_product_search_0", com.solderia.market.R.layout.activity_product_search);
      sKeys.put("layout/activity_recharge_list_0", com.solderia.market.R.layout.activity_recharge_list);
      sKeys.put("layout/activity_select_coupon_0", com.solderia.market.R.layout.activity_select_coupon);
      sKeys.put("layout/activity_set_0", com.solderia.market.R.layout.activity_set);
      sKeys.put("layout/activity_share_0", com.solderia.market.R.layout.activity_share);
      sKeys.put("layout/activity_vip_0", com.solderia.market.R.layout.activity_vip);
      sKeys.put("layout/activity_zt_list_0", com.solderia.market.R.layout.activity_zt_list);
      sKeys.put("layout/fragment_carbuy_0", com.solderia.market.R.layout.fragment_carbuy);
      sKeys.put("layout/fragment_category_0", com.solderia.market.R.layout.fragment_category);
      sKeys.put("layout/fragment_coupon_0", com.solderia.market.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_main_0", com.solderia.market.R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", com.solderia.market.R.layout.fragment_mine);
      sKeys.put("layout/fragment_order_0", com.solderia.market.R.layout.fragment_order);
      sKeys.put("layout/fragment_product_list_0", com.solderia.market.R.layout.fragment_product_list);
      sKeys.put("layout/item_mine_header_0", com.solderia.market.R.layout.item_mine_header);
      sKeys.put("layout/item_product_head_0", com.solderia.market.R.layout.item_product_head);
      sKeys.put("layout/item_product_webview_0", com.solderia.market.R.layout.item_product_webview);
      // Last of the 47 entries. A tag added to the getDataBinder switch without a matching entry
      // here makes getLayoutId return 0 for that tag.
      sKeys.put("layout/layout_webvip_0", com.solderia.market.R.layout.layout_webvip);
    }
  }
}
