/*
 * Drives the login screen against the test server: with a wrong password the screen answers with
 * an error toast, and with the right one it shows a success toast, stores the account's token and
 * moves on to the main screen.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;

import com.fenvoto.xiuhu.activity.LoginActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.database.AppConfig;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void signsInAndOpensMain() {
        server.signUp("13800000001", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.activity_login_et_account, "13800000001");
        type(login, R.id.activity_login_et_insert, "wrong");
        click(login, R.id.activity_login_tv_login);
        assertEquals("手机号或密码错误", toast());

        type(login, R.id.activity_login_et_insert, "secret1");
        click(login, R.id.activity_login_tv_login);
        assertEquals("登录成功", toast());
        // The token the app keeps in its config must equal the Token field of the server's record
        // for the same mobile number.
        assertEquals(server.user("13800000001").get("Token"), AppConfig.getAppConfig("token"));
        next(login, MainActivity.class);
    }
}
