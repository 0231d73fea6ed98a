/*
 * Drives the account screens end to end through the inherited helpers: each test opens an
 * activity, clicks and types into its views, then checks the toast shown, the next activity
 * started and the record the test server holds. SMS codes come from server.smsCode with a second
 * argument that differs per flow, 1 for registering, 2 for finding the password and 3 for the pay
 * password. Sign-in state lives in the token stored in AppConfig, which tests overwrite to act as
 * a session replaced on another phone. MyApplication.appKey is static, so the test that changes it
 * puts it back in a finally block. The last two tests call the agreement page's WebViewClient and
 * BitmapUtil directly.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvoto.xiuhu.activity.AccountManageActivity;
import com.fenvoto.xiuhu.activity.ChangeInsertActivity;
import com.fenvoto.xiuhu.activity.ChangeNickNameActivity;
import com.fenvoto.xiuhu.activity.FindPassWordFristActivity;
import com.fenvoto.xiuhu.activity.FindPassWordSecondActivity;
import com.fenvoto.xiuhu.activity.LoginActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.PayInsertActivity;
import com.fenvoto.xiuhu.activity.RegisterActivity;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.base.WebViewActivity;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.locas.library.pulltorefresh.PullToRefreshWebView;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Registering, finding the password, the account screens, and the server's Sign and token rule. */
public class AccountTest extends AppTest {

    /**
     * Follows the merchant path: opens the agreement, fills every field, uploads a picked licence
     * picture and checks each stored value, including that the bytes served from the stored
     * licence URL equal the picked ones.
     */
    @Test
    public void registersMerchantWithLicence() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.activity_login_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);

        click(register, R.id.activity_register_tv_content);
        WebViewActivity agreement = next(register, WebViewActivity.class);
        assertEquals("蓝鹰注册协议", text(agreement, R.id.web_aty_title));
        // The WebView sits inside the pull-to-refresh wrapper, so the shadow is taken of the inner
        // refreshable view to read the URL it loaded.
        WebView page = ((PullToRefreshWebView) agreement.findViewById(R.id.web_pull_refresh_webview))
                .getRefreshableView();
        assertEquals("http://docs.example/AgreementForB.html", shadowOf(page).getLastLoadedUrl());

        // The trailing space is typed on purpose; the Name checked on the server below has no
        // trailing space.
        type(register, R.id.activity_register_et_user_name, "蓝鹰制冷 ");
        type(register, R.id.activity_register_et_account, "13800000002");
        click(register, R.id.activity_register_tv_get_code);
        assertEquals("短信已发送", toast());
        type(register, R.id.activity_register_et_code, server.smsCode("13800000002", "1"));
        type(register, R.id.activity_register_et_insert, "secret2");
        type(register, R.id.activity_register_et_insert2, "secret2");
        type(register, R.id.activity_register_et_pay_insert, "246810");
        type(register, R.id.activity_register_et_business_license_number, "91310000MA1K");
        click(register, R.id.activity_register_iv_business_license);
        byte[] licence = pickPicture(register);
        assertEquals("图片上传成功", toast());
        click(register, R.id.activity_register_iv_agree);
        click(register, R.id.activity_register_tv_register);
        assertEquals("注册成功", toast());

        Map<String, Object> user = server.user("13800000002");
        // A merchant is stored with UserType 2; the personal registration in the next test stores
        // 1.
        assertEquals("2", user.get("UserType"));
        assertEquals("蓝鹰制冷", user.get("Name"));
        assertEquals("91310000MA1K", user.get("BusinessNo"));
        assertEquals("246810", user.get("PayPassword"));
        assertArrayEquals(licence, fetch((String) user.get("BusinessLicense")));
        // On success the register screen starts the login screen and finishes itself.
        next(register, LoginActivity.class);
        assertTrue(register.isFinishing());
    }

    /**
     * Submits after each missing or wrong field in turn, so each check fires in the order the
     * screen applies them: name, phone, code, password length 6 to 12, match, six-digit pay
     * password, licence number, licence picture.
     */
    @Test
    public void registerChecksEachFieldAndTheCode() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.activity_register_tv_register);
        assertEquals("用户名不能为空", toast());
        type(register, R.id.activity_register_et_user_name, "张三");
        // A seven-digit number fails the phone check both when asking for a code and on submit.
        type(register, R.id.activity_register_et_account, "1380000");
        click(register, R.id.activity_register_tv_get_code);
        assertEquals("请输入正确的手机号码", toast());
        click(register, R.id.activity_register_tv_register);
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.activity_register_et_account, "13800000003");
        click(register, R.id.activity_register_tv_register);
        assertEquals("验证码不能为空", toast());
        // Any non-empty code passes this step; whether it is right is only checked once every
        // other field is valid, further down.
        type(register, R.id.activity_register_et_code, "12345");
        click(register, R.id.activity_register_tv_register);
        assertEquals("密码不能为空", toast());
        type(register, R.id.activity_register_et_insert, "12345");
        click(register, R.id.activity_register_tv_register);
        // Five characters is one short of the minimum, and the 13-character password next is one
        // over the maximum of 12.
        assertEquals("密码至少为6位字符", toast());
        type(register, R.id.activity_register_et_insert, "1234567890123");
        click(register, R.id.activity_register_tv_register);
        assertEquals("密码不能超过12位字符", toast());
        type(register, R.id.activity_register_et_insert, "secret3");
        type(register, R.id.activity_register_et_insert2, "secret4");
        click(register, R.id.activity_register_tv_register);
        assertEquals("两次密码输入不一致", toast());
        type(register, R.id.activity_register_et_insert2, "secret3");
        click(register, R.id.activity_register_tv_register);
        assertEquals("请输入支付密码", toast());
        type(register, R.id.activity_register_et_pay_insert, "1234");
        click(register, R.id.activity_register_tv_register);
        assertEquals("请输入6位数字支付密码", toast());
        type(register, R.id.activity_register_et_pay_insert, "123456");
        click(register, R.id.activity_register_tv_register);
        assertEquals("营业执照编号不能为空", toast());
        type(register, R.id.activity_register_et_business_license_number, "91310000MA1K");
        click(register, R.id.activity_register_tv_register);
        assertEquals("请上传营业执照", toast());

        // a personal account needs no name nor licence, but the agreement and a right code
        click(register, R.id.activity_register_rl_personage_user);
        // Switching to personal hides the name row, and the licence checks stop blocking the
        // submit.
        assertEquals(View.GONE, register.findViewById(R.id.activity_register_ll_user_name).getVisibility());
        click(register, R.id.activity_register_tv_register);
        assertEquals("请勾选同意", toast());
        click(register, R.id.activity_register_iv_agree);
        click(register, R.id.activity_register_tv_get_code);
        assertEquals("短信已发送", toast());
        // The code field still holds 12345 from above, which the server rejects now that every
        // other field passes.
        click(register, R.id.activity_register_tv_register);
        assertEquals("验证码错误", toast());
        type(register, R.id.activity_register_et_code, server.smsCode("13800000003", "1"));
        click(register, R.id.activity_register_tv_register);
        assertEquals("注册成功", toast());
        assertEquals("1", server.user("13800000003").get("UserType"));
        assertEquals("secret3", server.user("13800000003").get("PassWord"));

        // A fresh screen asking a code for the number just registered gets the already-registered
        // toast.
        RegisterActivity again = open(RegisterActivity.class);
        type(again, R.id.activity_register_et_account, "13800000003");
        click(again, R.id.activity_register_tv_get_code);
        assertEquals("该手机号已注册", toast());
    }

    /**
     * A wrong code keeps the first step open, the right one moves on, and a successful reset
     * finishes both steps, so the login screen beneath can sign in with the new password.
     */
    @Test
    public void findsPasswordAndSignsInWithTheNewOne() {
        server.signUp("13800000004", "forgot4");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.activity_login_tv_find_insert);
        FindPassWordFristActivity first = next(login, FindPassWordFristActivity.class);
        type(first, R.id.activity_find_password_frist_et_account, "13800000004");
        click(first, R.id.activity_find_password_frist_tv_get_code);
        assertEquals("短信已发送", toast());
        type(first, R.id.activity_find_password_frist_et_code, "12345");
        click(first, R.id.activity_find_password_frist_tv_next);
        assertEquals("验证码错误", toast());

        type(first, R.id.activity_find_password_frist_et_code, server.smsCode("13800000004", "2"));
        click(first, R.id.activity_find_password_frist_tv_next);
        final FindPassWordSecondActivity second = nextWhenStarted(first, FindPassWordSecondActivity.class);
        type(second, R.id.activity_find_password_second_et_insert1, "renewed4");
        type(second, R.id.activity_find_password_second_et_insert2, "renewed4");
        click(second, R.id.activity_find_password_second_tv_sure);
        assertEquals("密码修改成功", toast());
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());

        // The login activity opened at the start is still alive under the finished steps, so the
        // test types into it directly.
        type(login, R.id.activity_login_et_account, "13800000004");
        type(login, R.id.activity_login_et_insert, "renewed4");
        click(login, R.id.activity_login_tv_login);
        assertEquals("登录成功", toast());
        next(login, MainActivity.class);
    }

    /**
     * Each change is checked on the server, on the account screen and on the My tab of the main
     * screen that stays open beneath it.
     */
    @Test
    public void profileChangesAreStoredAndShown() throws Exception {
        signedIn("13800000005", "secret5");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_my);
        // The masked phone keeps the first three and last four digits.
        waitFor("My tab's account", textIs(main, R.id.fragment_my_tv_phone, "138****0005"));
        click(main, R.id.fragment_my_ll_account_manage);
        AccountManageActivity account = next(main, AccountManageActivity.class);
        assertEquals("138****0005", text(account, R.id.activity_account_manage_tv_account));
        assertEquals(server.user("13800000005").get("InviteCode"),
                text(account, R.id.activity_account_manage_tv_invite_code));

        click(account, R.id.activity_account_manage_rl_head);
        byte[] head = pickPicture(account);
        assertEquals("头像上传成功", toast());
        String headUrl = (String) server.user("13800000005").get("HeadPortrait");
        assertArrayEquals(head, fetch(headUrl));
        // The upload's URL is also written to AppConfig under headPortrait.
        assertEquals(headUrl, AppConfig.getAppConfig("headPortrait"));
        shownPicture(account, R.id.activity_account_manage_civ_head);
        shownPicture(main, R.id.fragment_my_civ_head);

        click(account, R.id.activity_account_manage_rl_sex);
        popView(R.id.ll_weman).performClick();
        assertEquals("性别修改成功", toast());
        assertEquals("女士", text(account, R.id.activity_account_manage_tv_sex));
        assertEquals("女", server.user("13800000005").get("Sex"));

        click(account, R.id.activity_account_manage_rl_nickname);
        // The nickname screen is started for a result: the test opens it from the recorded intent
        // and later hands its result code back to the account screen with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ChangeNickNameActivity.class.getName(), started.intent.getComponent().getClassName());
        ChangeNickNameActivity nick = open(ChangeNickNameActivity.class, started.intent);
        click(nick, R.id.activity_change_nick_name_tv_save);
        assertEquals("请输入昵称", toast());
        type(nick, R.id.activity_change_nick_name_et_nickname, "小蓝");
        click(nick, R.id.activity_change_nick_name_tv_save);
        assertEquals("昵称修改成功", toast());
        assertTrue(nick.isFinishing());
        shadowOf(account).receiveResult(started.intent, shadowOf(nick).getResultCode(), null);
        assertEquals("小蓝", text(account, R.id.activity_account_manage_tv_nickname));
        assertEquals("小蓝", text(main, R.id.fragment_my_tv_name));
        assertEquals("小蓝", server.user("13800000005").get("Name"));

        // Logging out finishes both the account screen and main, stores an empty token and starts
        // the login screen.
        click(account, R.id.activity_account_manage_tv_login_out);
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", AppConfig.getAppConfig("token"));
        next(account, LoginActivity.class);
    }

    /**
     * Sets the pay password on a screen that needs an SMS code, then changes the login password,
     * which needs the old one.
     */
    @Test
    public void changesLoginAndPayPasswords() {
        signedIn("13800000006", "secret6");
        MainActivity main = open(MainActivity.class);
        AccountManageActivity account = open(AccountManageActivity.class);

        click(account, R.id.activity_account_manage_rl_pay_insert);
        PayInsertActivity pay = next(account, PayInsertActivity.class);
        type(pay, R.id.activity_pay_insert_et_account, "13800000006");
        click(pay, R.id.activity_pay_insert_tv_get_code);
        assertEquals("短信已发送", toast());
        type(pay, R.id.activity_pay_insert_et_code, server.smsCode("13800000006", "3"));
        type(pay, R.id.activity_pay_insert_et_insert1, "654321");
        type(pay, R.id.activity_pay_insert_et_insert2, "654320");
        click(pay, R.id.activity_pay_insert_tv_sure);
        assertEquals("两次密码输入不一致", toast());
        type(pay, R.id.activity_pay_insert_et_insert2, "654321");
        click(pay, R.id.activity_pay_insert_tv_sure);
        assertEquals("支付密码设置成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals("654321", server.user("13800000006").get("PayPassword"));

        click(account, R.id.activity_account_manage_rl_account_safe);
        ChangeInsertActivity change = next(account, ChangeInsertActivity.class);
        // A wrong old password leaves the screen open for a retry with the right one.
        type(change, R.id.activity_change_insert_et_old_insert, "secret0");
        type(change, R.id.activity_change_insert_et_new_insert, "renewed6");
        type(change, R.id.activity_change_insert_et_new_insert2, "renewed6");
        click(change, R.id.activity_change_insert_tv_sure);
        assertEquals("原密码错误", toast());
        type(change, R.id.activity_change_insert_et_old_insert, "secret6");
        click(change, R.id.activity_change_insert_tv_sure);
        assertEquals("密码修改成功", toast());
        assertEquals("renewed6", server.user("13800000006").get("PassWord"));
        // the session ends: the account screen and Main close, back to the login screen beneath
        assertTrue(change.isFinishing());
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
    }

    /**
     * A token replaced by a later sign-in and a request signed with another app key are both
     * refused, and neither stores the nickname.
     */
    @Test
    public void serverRefusesAStaleTokenAndAWrongSign() {
        signedIn("13800000007", "secret7");
        // Keeps the current token, signs in again so the server issues another, then puts the old
        // one back.
        String stale = AppConfig.getAppConfig("token");
        // the same account signs in on another phone: the server issues a new token
        LoginActivity other = open(LoginActivity.class);
        click(other, R.id.activity_login_tv_login);
        assertEquals("登录成功", toast());
        AppConfig.setAppConfig("token", stale);

        ChangeNickNameActivity nick = open(ChangeNickNameActivity.class);
        type(nick, R.id.activity_change_nick_name_et_nickname, "小蓝");
        click(nick, R.id.activity_change_nick_name_tv_save);
        assertEquals("登录已失效，请重新登录", toast());

        // Restores the live token so the signature is the only remaining fault.
        AppConfig.setAppConfig("token", (String) server.user("13800000007").get("Token"));
        // appKey is static and shared with every other test; the finally block restores it even
        // when the assertion fails.
        String appKey = MyApplication.appKey;
        MyApplication.appKey = "ZS-AMS-YD2015"; // a build signing with another key
        try {
            click(nick, R.id.activity_change_nick_name_tv_save);
            assertEquals("签名错误", toast());
        } finally {
            MyApplication.appKey = appKey;
        }
        // Neither refused save changed the stored name, and the screen stays open.
        assertEquals("", server.user("13800000007").get("Name"));
        assertFalse(nick.isFinishing());
    }

    /**
     * With a stale token both the head upload and the sex change fail with the expiry toast and
     * leave the server record empty; after the failed upload the dialog from dialog() is no longer
     * showing.
     */
    @Test
    public void refusedProfileChangesSayWhyAndKeepNothing() throws Exception {
        signedIn("13800000008", "secret8");
        String stale = AppConfig.getAppConfig("token");
        AccountManageActivity account = open(AccountManageActivity.class);
        // the same account signs in on another phone: this one's token goes stale
        LoginActivity other = open(LoginActivity.class);
        click(other, R.id.activity_login_tv_login);
        assertEquals("登录成功", toast());
        AppConfig.setAppConfig("token", stale);

        click(account, R.id.activity_account_manage_rl_head);
        pickPicture(account);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(dialog().isShowing());
        assertEquals("", server.user("13800000008").get("HeadPortrait"));

        // The shown sex is read first so the refused change can be checked against it.
        String sex = text(account, R.id.activity_account_manage_tv_sex);
        click(account, R.id.activity_account_manage_rl_sex);
        popView(R.id.ll_weman).performClick();
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(sex, text(account, R.id.activity_account_manage_tv_sex));
        assertEquals("", server.user("13800000008").get("Sex"));
    }

    /**
     * Calls the page's WebViewClient directly: a tel: link is handed to another activity instead
     * of being loaded, and the loading bar stops moving once the screen is destroyed.
     */
    @Test
    public void agreementPageOpensPhoneLinksAndStopsItsBarWhenClosed() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.activity_register_tv_content);
        // Built with an ActivityController so the test can run pause, stop and destroy on it
        // later.
        ActivityController<WebViewActivity> agreement = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(register).getNextStartedActivity()).setup();
        WebView page = ((PullToRefreshWebView) agreement.get().findViewById(R.id.web_pull_refresh_webview))
                .getRefreshableView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // a phone link on the page
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:4008001234"));
        assertEquals("tel:4008001234",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // the page starts loading, and the screen is closed before it finishes
        final ProgressBar bar = (ProgressBar) agreement.get().findViewById(R.id.web_loading_bar);
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // Progress above zero shows the bar is already being advanced before the screen closes.
        waitFor("the loading bar moving", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bar.getProgress() > 0;
            }
        });
        agreement.pause().stop().destroy();
        // Records progress at destruction, lets 300ms of real time pass and runs whatever is
        // queued on the main looper; an unchanged value means no update is still pending.
        int progress = bar.getProgress();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void pictureThatCantBeShrunkIsKeptAsItIs() throws Exception {
        // a photo of 800 KB, and storage on which the app's folder for smaller copies can't be made
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_big.png");
        // Arrays.copyOf pads or cuts the sample picture to exactly 819200 bytes.
        write(photo, Arrays.copyOf(picture("device1.png"), 800 * 1024));
        // A plain empty file at BitmapUtil.path takes the folder's place, so getSimeFile must hand
        // back the same File.
        write(new File(Environment.getExternalStorageDirectory(), BitmapUtil.path), new byte[0]);
        assertEquals(photo, BitmapUtil.getSimeFile(photo));
    }
}
