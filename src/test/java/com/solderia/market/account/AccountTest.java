/*
 * Drives the account screens end to end in the Robolectric host against the shop-server stub. Each
 * test starts the app, reaches LoginActivity from the fourth tab, plays the user's taps, then
 * checks toasts, the user stored in SPState and what the server now holds. The helpers at the
 * bottom play the outside parties: weChatAnswers reads back the SendAuth request the app started
 * and answers through WXEntryActivity, and cropAnswers writes the crop result and returns OK.
 * Activities started through open are kept in opened so close can destroy them. openLogin sets
 * main, and the profile helpers tap on it, so it must run first.
 */
package com.solderia.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.constant.SPState;
import com.solderia.market.databinding.ActivityBindPhoneBinding;
import com.solderia.market.databinding.ActivityLoginBinding;
import com.solderia.market.databinding.ActivityPersonalBinding;
import com.solderia.market.domain.UserModel;
import com.solderia.market.ui.account.BindPhoneActivity;
import com.solderia.market.ui.account.LoginActivity;
import com.solderia.market.ui.account.PersonActivity;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import android.support.compat.AgreementActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: log in, WeChat login, bind phone, profile, agreement; entered from the mine tab. */
public class AccountTest extends AppTestBase {
    /**
     * A number used for fresh logins; the mine tab then labels the user with its last four digits,
     * 5678.
     */
    private static final String PHONE = "13912345678";
    private static final String MEMBER = "13800000000"; // seed member 小菜, no WeChat
    /**
     * Controllers of every activity built by open, so close can later take a finished one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;
    /**
     * Set by openLogin; loginAndOpenProfile and reopenProfile tap the mine tab and the avatar on
     * it.
     */
    private MainActivity main;

    /**
     * Storage is granted before each test so that screens writing to external storage, such as the
     * crop output small.jpg, proceed without asking.
     */
    @Before
    public void storageGranted() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void codeLoginFromMineTabOpensCartAndMine() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        LoginActivity login = open(main, LoginActivity.class);
        ActivityLoginBinding b = login.binding;
        // With an empty phone, both the login button and the get-code button stop at the
        // empty-phone check before anything else.
        assertToast(b.tvLogin, "手机号不能为空");
        assertToast(b.tvGetcode, "手机号不能为空");
        // A seven-digit number fails the format check, which comes before the empty-code check.
        b.etPhone.setText("1391234");
        assertToast(b.tvLogin, "手机号格式不正确");
        b.etPhone.setText(PHONE);
        assertToast(b.tvLogin, "验证码不能为空");

        b.tvGetcode.performClick();
        waitUntil(() -> "验证码发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // the code goes by SMS only: the answer carries none and the field stays for the user to fill
        assertEquals("", b.etCode.getText().toString());
        // The server records the code it would send by SMS, and the test types it in as the user
        // would.
        b.etCode.setText(server.sentCode(PHONE));
        // The countdown shows 61s or 60s, depending on whether its first tick has run. After 30
        // more seconds it shows 31s or 30s, and after 31 seconds beyond that, 61 in all, the
        // button is back to its retry text and can be clicked again.
        assertTrue(b.tvGetcode.getText().toString().matches("6[01]s"));
        assertFalse(b.tvGetcode.isClickable());
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(b.tvGetcode.getText().toString().matches("3[01]s"));
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", b.tvGetcode.getText().toString());
        assertTrue(b.tvGetcode.isClickable());

        b.tvLogin.performClick();
        waitUntil(login::isFinishing);
        assertEquals(PHONE, user().getMobile());
        // The server drops a code once it has been used.
        assertNull("a used code is gone", server.sentCode(PHONE));

        // Once logged in, the fourth tab starts no login and shows the mine page with the user
        // label.
        main.findViewById(R.id.ll_tab4).performClick();
        assertNull("no login asked", nextStarted(main));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("用户5678"));
        // The cart tab also opens without a login, showing the fragment tagged main2.
        main.findViewById(R.id.ll_tab3).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted(main));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main2").isVisible());
    }

    @Test
    public void loginRefusedByServerStaysLoggedOut() {
        LoginActivity login = openLogin();
        login.binding.etPhone.setText(PHONE);
        // A code the server never sent is refused; login stays open and no user is stored.
        login.binding.etCode.setText("000000");
        login.binding.tvLogin.performClick();
        waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(user());
    }

    @Test
    public void weChatLoginOfMemberWithoutPhoneGoesToBindPhone() {
        LoginActivity login = openLogin();
        // Without WeChat installed, the tap shows a toast and starts nothing.
        assertToast(login.binding.llWechatLogin, "您还未安装微信客户端");
        assertNull(nextStarted(login));

        installWeChat();
        login.binding.llWechatLogin.performClick();
        // A cancelled authorisation toasts WXEntryActivity's cancel message and leaves login open
        // for another try.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消了微信授权", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        login.binding.llWechatLogin.performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitUntil(login::isFinishing);
        UserModel u = user();
        // A WeChat login yields a member with an openid but an empty mobile, and login then opens
        // BindPhoneActivity.
        assertEquals("", u.getMobile());
        assertFalse(u.getOpenid().isEmpty());
        open(login, BindPhoneActivity.class);
    }

    @Test
    public void bindPhoneAfterWeChatLoginShowsMain() {
        BindPhoneActivity bind = weChatLoginToBindPhone();
        ActivityBindPhoneBinding b = bind.binding;
        assertToast(b.tvGetcode, "手机号不能为空");
        b.etPhone.setText("159444");
        b.tvGetcode.performClick();
        // The bad-format toast is waited for rather than read at once, and the button stays
        // clickable, so no countdown has started.
        waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.tvGetcode.isClickable());
        b.etPhone.setText(PHONE);
        b.tvGetcode.performClick();
        waitUntil(() -> server.sentCode(PHONE) != null && "验证码发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.tvGetcode.isClickable());
        b.etCode.setText(server.sentCode(PHONE));
        b.tvLogin.performClick();
        waitUntil(bind::isFinishing);
        assertEquals(PHONE, user().getMobile());
        assertFalse(user().getOpenid().isEmpty());
        // A successful bind keeps the openid, stores the phone and opens MainActivity.
        open(bind, MainActivity.class);
    }

    @Test
    public void bindPhoneRefusedLogsOutToLogin() {
        BindPhoneActivity bind = weChatLoginToBindPhone();
        bind.binding.etPhone.setText(PHONE);
        bind.binding.etCode.setText("000000");
        bind.binding.tvLogin.performClick();
        // A refused bind closes the screen, clears the stored user and opens LoginActivity again.
        waitUntil(bind::isFinishing);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(user());
        open(bind, LoginActivity.class);
    }

    @Test
    public void profileShowsAndChangesNicknameSexBirthday() {
        PersonActivity person = loginAndOpenProfile(MEMBER);
        ActivityPersonalBinding b = person.binding;
        // These are the seed member's fields as the server holds them; an unbound WeChat row stays
        // enabled so it can be tapped to bind.
        assertEquals("小菜", b.tvNickname.getText().toString());
        assertEquals(MEMBER, b.tvPhone.getText().toString());
        assertEquals("未知", b.tvSex.getText().toString());
        assertEquals("未绑定", b.tvWeixin.getText().toString());
        assertTrue(b.llWeixin.isEnabled());

        b.llNickname.performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        EditText et = find(input.getWindow().getDecorView(), EditText.class, null);
        assertEquals("小菜", et.getText().toString());
        et.setText("");
        // An empty nickname is rejected with a toast, and the input dialog stays open.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        et.setText("大菜");
        // Counting toasts before the tap lets the wait detect the toast from the server's answer
        // rather than an older one.
        int toasts = ShadowToast.shownToastCount();
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        b.llSex.performClick();
        // Item 1 of the sex list is female; the text changes at once, and the test then waits for
        // the toast from the server's answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", b.tvSex.getText().toString());
        int toasts2 = ShadowToast.shownToastCount();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts2);

        b.llBirthday.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // today is past the picker's range, so it stands on its last day
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("2019-12-31", b.tvBirthday.getText().toString());
        int toasts3 = ShadowToast.shownToastCount();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reopening fetches the profile from the server again, which shows that all three changes
        // were saved there.
        PersonActivity again = reopenProfile(person);
        assertEquals("大菜", again.binding.tvNickname.getText().toString());
        assertEquals("女", again.binding.tvSex.getText().toString());
        assertEquals("2019-12-31", again.binding.tvBirthday.getText().toString());
    }

    @Test
    public void avatarFromGalleryAndCameraIsCroppedAndUploaded() throws Exception {
        PersonActivity person = loginAndOpenProfile(MEMBER);
        String before = person.getModel().getAvatar();

        person.binding.llHead.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // Item 0 of the avatar dialog picks from the gallery; the picked URI must come back as the
        // crop request's source.
        ShadowActivity.IntentForResult gallery = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(person).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        cropAnswers(person, Uri.parse("content://media/external/images/media/7"));
        person = reopenProfile(person);
        String fromGallery = person.getModel().getAvatar();
        // After the crop and upload, the server's avatar differs from the one before.
        assertFalse(fromGallery.equals(before));

        person.binding.llHead.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult camera = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Robolectric's media store keeps the photo as its image 1; the test holds the bytes, as
        // closing the store's own file needs java.io opened to Robolectric on this JDK
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // The stream collects the bytes the app writes for the camera bitmap into media store
        // image 1, which then becomes the crop source.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        shadowOf(person.getContentResolver()).registerOutputStream(stored, photo);
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // The app must have written the photo before it asks for the crop.
        assertTrue(photo.size() > 0);
        cropAnswers(person, stored);
        assertFalse(reopenProfile(person).getModel().getAvatar().equals(fromGallery));
    }

    @Test
    public void bindWeChatFromProfileWhenUnbound() {
        PersonActivity person = loginAndOpenProfile(MEMBER);
        // Item 0 of the WeChat dialog binds; without WeChat installed, it only shows a toast.
        person.binding.llWeixin.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat();
        person.binding.llWeixin.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        waitUntil(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user().getOpenid().isEmpty());

        PersonActivity again = reopenProfile(person);
        // Once bound, the row shows as bound and is disabled, so it cannot be bound a second time.
        assertEquals("已绑定", again.binding.tvWeixin.getText().toString());
        assertFalse(again.binding.llWeixin.isEnabled());
    }

    @Test
    public void agreementShowsServerTextAndBackCloses() {
        LoginActivity login = openLogin();
        login.binding.tvAgreement.performClick();
        AgreementActivity agreement = open(login, AgreementActivity.class);
        TextView title = agreement.findViewById(R.id.tv_title);
        assertEquals("生鲜速达服务协议", title.getText().toString());
        // The agreement text arrives from the server asynchronously, so the test waits until the
        // WebView has been loaded.
        waitUntil(() -> shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<body>") && page.contains("使用本服务即表示您同意本协议的全部条款。"));
        // The page template's placeholder must have been replaced by the server text.
        assertFalse(page.contains("ReplaceContent"));
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());
    }

    // ---- the user's steps ----

    private LoginActivity openLogin() {
        // Keeps the main activity in the field for the later helpers.
        main = startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        return open(main, LoginActivity.class);
    }

    /** Logs in with the code the server sends by SMS, then taps the avatar on the mine tab. */
    private PersonActivity loginAndOpenProfile(String phone) {
        LoginActivity login = openLogin();
        login.binding.etPhone.setText(phone);
        login.binding.tvGetcode.performClick();
        waitUntil(() -> server.sentCode(phone) != null);
        login.binding.etCode.setText(server.sentCode(phone));
        login.binding.tvLogin.performClick();
        waitUntil(login::isFinishing);
        // The finished login is destroyed, as the system would, before main is used again.
        close(login);
        main.findViewById(R.id.ll_tab4).performClick();
        // The avatar view exists only once the mine tab shows its logged-in layout.
        waitUntil(() -> main.findViewById(R.id.iv_header) != null);
        main.findViewById(R.id.iv_header).performClick();
        PersonActivity person = open(main, PersonActivity.class);
        // The profile model arrives from the server, so the test waits for it before any field is
        // read.
        waitUntil(() -> person.getModel() != null);
        return person;
    }

    /** Back to the mine tab and the avatar again: the profile as the server now holds it. */
    private PersonActivity reopenProfile(PersonActivity person) {
        person.binding.ivBack.performClick();
        assertTrue(person.isFinishing());
        close(person);
        main.findViewById(R.id.iv_header).performClick();
        PersonActivity again = open(main, PersonActivity.class);
        waitUntil(() -> again.getModel() != null);
        return again;
    }

    private BindPhoneActivity weChatLoginToBindPhone() {
        LoginActivity login = openLogin();
        installWeChat();
        login.binding.llWechatLogin.performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-3");
        waitUntil(login::isFinishing);
        return open(login, BindPhoneActivity.class);
    }

    // ---- the host's part: WeChat, the system crop ----

    /** WeChat takes the SendAuth request and answers through the OpenSDK's channel to WXEntryActivity. */
    private void weChatAnswers(int errCode, String code) {
        // The app's auth request appears as an activity started in WeChat's package; the request
        // is rebuilt from its extras, and its scope must be snsapi_userinfo.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertNotNull("no request to WeChat", request);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The answer carries the request's state along with the given code and error code.
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        weChatSends(bundle, WXEntryActivity.class);
        // The channel starts the entry from the application, so the entry is taken from the app's
        // started activities; it finishes itself, and idling the main looper then runs whatever
        // the answer posted.
        WXEntryActivity entry = open(null, WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    /** The crop app writes its 300x300 result where the request says and answers OK. */
    private void cropAnswers(PersonActivity person, Uri source) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(source, crop.intent.getData());
        // The crop output must be small.jpg under external storage; the test writes a 300x300 JPEG
        // there and answers OK with no data, as a crop app would.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(out.getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "small.jpg").getCanonicalPath(), file.getCanonicalPath());
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        int toasts = ShadowToast.shownToastCount();
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload's toast comes after the server answers, so the test waits for a new toast
        // rather than reading the last one.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private <T extends Activity> T open(Activity from, Class<T> type) {
        // With no source activity, only the application's started activities are read.
        Intent intent = from != null ? nextStarted(from) : shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** A finished screen is destroyed, as the system would. */
    private void close(Activity finished) {
        // Only activities built by open are found here, and any other is ignored; returning right
        // after the removal ends the iteration over the list being changed.
        for (ActivityController<?> c : opened) {
            if (c.get() == finished) {
                opened.remove(c);
                c.pause().stop().destroy();
                return;
            }
        }
    }

    /**
     * This is null while no one is logged in, which the logout checks rely on.
     */
    private static UserModel user() {
        return SPState.Companion.getInstance().getUser();
    }

    private static void assertToast(View v, String text) {
        // Clearing earlier toasts makes a click that shows none yield null and fail, instead of
        // matching an old toast.
        ShadowToast.reset();
        v.performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth first in child order and returns the first match; a non-null text casts the
     * view to TextView, so text matching needs a TextView type.
     */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
