/*
 * Drives RegisterActivity under Robolectric against a fresh MemberServer for each test. Retrofit
 * delivers callbacks by posting to the main looper, so every wait idles that looper while the
 * request runs on a background thread. Verification codes are read from the server's map.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.com.gallelia.hm.common.utils.Md5Util;
import cn.com.gallelia.hm.common.utils.SPUtil;
import memberservice.MemberServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The key the server stores its maps under, so tests can read codes and member numbers back.
     */
    private static final String PHONE = "13800138000";
    private MemberServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new server per test means empty maps each time; tearDown must stop it so the next test
        // can bind the same port.
        server = new MemberServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the looper has run
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
     * so posted Retrofit callbacks run. The final assert fails the test if the condition never
     * held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void toasts(String text) {
        click(activity.btn_register);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Resetting toasts first makes the wait end only on the reply to this request; the returned
     * code is null when the server refused to send one.
     */
    private String getCode() throws InterruptedException {
        activity.et_mobilePhone.setText(PHONE);
        ShadowToast.reset();
        click(activity.tv_getcode);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return server.codes.get(PHONE);
    }

    private void fillForm(String invitationCode) throws InterruptedException {
        activity.et_code.setText(getCode());
        activity.et_password.setText("Abc123");
        activity.et_passwordagin.setText("Abc123");
        activity.et_invitationCode.setText(invitationCode);
    }

    @Test
    public void opensWithTitleTermsAndGroupedNumber() {
        // The extra key is spelled mobliePhone; the test expects the number to show grouped 3-4-4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("mobliePhone", PHONE);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("注册", activity.tvTitle.getText().toString());
        assertEquals("《" + activity.getString(R.string.app_name) + "会员服务条款》", activity.mRead.getText().toString());
        assertEquals("138 0013 8000", activity.et_mobilePhone.getText().toString());
    }

    @Test
    public void agreementBoxSwitchesRegisterButton() {
        // The first click unchecks the box, so it starts checked. While it is unchecked, register
        // uses the no drawable and clicking it toasts nothing.
        click(activity.cboLoginRead);
        assertEquals(R.drawable.shape_login_bg_no, shadowOf(activity.btn_register.getBackground()).getCreatedFromResId());
        click(activity.btn_register);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(activity.cboLoginRead);
        assertEquals(R.drawable.shape_login_bg, shadowOf(activity.btn_register.getBackground()).getCreatedFromResId());
        toasts("请输入手机号");
    }

    @Test
    public void linksOpenWebPagesAndBackCloses() {
        // Pairs of a view id and the from extra it should send to WebViewActivity.
        int[] links = {R.id.tv_read, 1, R.id.tv_userprivate, 20};
        for (int i = 0; i < links.length; i += 2) {
            activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            click(activity.findViewById(links[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertFalse(activity.isFinishing());
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(links[i + 1], next.getIntExtra("from", 0));
        }
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.ivBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getCodeChecksTheNumberFirst() {
        click(activity.tv_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // 12800138000 has 2 as its second digit, outside 3-9, so it is rejected.
        activity.et_mobilePhone.setText("12800138000");
        click(activity.tv_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getCodeCountsDown() throws InterruptedException {
        getCode();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.tv_getcode.getText().toString().matches("\\d+秒后重发"));
        assertFalse(activity.tv_getcode.isEnabled());
        // Idling 61 seconds of looper time runs the whole countdown, which the test expects to
        // reset the label and re-enable the button.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", activity.tv_getcode.getText().toString());
        assertTrue(activity.tv_getcode.isEnabled());
    }

    @Test
    public void registerSavesMemberAndAsksForFavour() throws InterruptedException {
        // Set before registering; the test then expects a checkFavourable request for the new
        // member.
        SPUtil.put("isFavourable", 1);
        fillForm("");
        click(activity.btn_register);
        waitFor(activity::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        String memberNo = server.memberNos.get(PHONE);
        // The server stores the password after AES decryption, so equality with the MD5 of Abc123
        // shows that the app sends the AES of that MD5.
        assertEquals(Md5Util.GetMD5Code("Abc123"), server.passwords.get(PHONE));
        SharedPreferences sp = activity.getSharedPreferences("config", 0);
        assertEquals(memberNo, sp.getString("memberNo", null));
        assertEquals(PHONE, sp.getString("mobilePhone", null));
        assertTrue(sp.getString("icon_member", "").contains(memberNo));
        waitFor(() -> server.favoured.contains(memberNo));
    }

    @Test
    public void unknownInvitationCodeAsksToRetryWithout() throws InterruptedException {
        fillForm("999999");
        click(activity.btn_register);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // 999999 matches no member number, so the server refuses it. The test expects the field
        // cleared and a retry dialog whose message ends with a space.
        assertEquals("", activity.et_invitationCode.getText().toString());
        assertEquals("邀请码不存在，是否重试？ ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(activity::isFinishing);
        assertTrue(server.memberNos.containsKey(PHONE));
    }

    @Test
    public void refusalAndNetworkFailureAreToasted() throws InterruptedException {
        // Pre-registering the number makes sendCode refuse it.
        server.memberNos.put(PHONE, "100001");
        getCode();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // With the server stopped the connection fails, so RspCallback.onFailure supplies the
        // toast text.
        server.stop();
        getCode();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksEachFieldBeforeSending() throws InterruptedException {
        // The checks run in a fixed order, each toast naming the first field that fails, so the
        // form is filled one field at a time.
        toasts("请输入手机号");
        activity.et_mobilePhone.setText("1380013800");
        toasts("请输入正确的手机号");
        activity.et_mobilePhone.setText(PHONE);
        toasts("请先获取验证码");
        String code = getCode();
        toasts("请输入验证码");
        activity.et_code.setText("123");
        toasts("请输入4位验证码");
        // A four-digit code that surely differs from the real one, so the server answers with its
        // wrong-code reply.
        activity.et_code.setText(code.equals("0000") ? "1111" : "0000");
        toasts("请输入密码");
        activity.et_password.setText("abcdef");
        toasts("请输入6-20位字母加数字的密码");
        activity.et_password.setText("Abc123");
        toasts("请再次输入密码");
        // Differs from the password only in letter case, which still counts as a mismatch.
        activity.et_passwordagin.setText("abc123");
        toasts("两次密码输入不一致");
        activity.et_passwordagin.setText("Abc123");
        click(activity.btn_register);
        waitFor(() -> "验证码错误，请重新验证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
