/*
 * Drives the sign-up screen: it checks the phone number, password and agreement input, asks the
 * presenter to send an SMS code, then submits registration with the password hashed and encrypted.
 * Field views come from the layout through the ButterKnife bindings, and clicks arrive at the
 * annotated handlers. The flow has a fixed order: getVerificationCode must succeed first, because
 * onCodeSent sets codeSent and starts a 60-second resend countdown, and register refuses to run
 * until then. onRegisterResult either stores the member data and closes the screen, or offers a
 * retry that reuses the mobile, password and code fields captured by register.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.gallelia.hm.common.app.Application;
import cn.com.gallelia.hm.common.app.PresenterActivity;
import cn.com.gallelia.hm.common.bean.PersonalCenterBean;
import cn.com.gallelia.hm.common.presenter.BaseContract;
import cn.com.gallelia.hm.common.net.RspModel;
import cn.com.gallelia.hm.common.utils.CommUtil;
import cn.com.gallelia.hm.common.utils.DialogUtil;
import cn.com.gallelia.hm.common.utils.LogUtil;
import cn.com.gallelia.hm.common.utils.Md5Util;
import cn.com.gallelia.hm.common.utils.SPUtil;
import cn.com.gallelia.hm.common.utils.StringUtil;
import cn.com.gallelia.hm.common.utils.TimeUtil;
import cn.com.gallelia.hm.common.utils.encryption.AESCipher;
import cn.com.gallelia.hm.common.widget.PhoneTextWatcher;
import cn.com.gallelia.hm.factory.presenter.RegisterContract;
import cn.com.gallelia.hm.factory.presenter.RegisterPresenter;

import java.util.Date;

/**
 * 注册
 */

public class RegisterActivity extends PresenterActivity implements RegisterContract.View {
    /**
     * Delegates to createPresenter, so the inherited presenter is a RegisterPresenter; the casts
     * to RegisterContract.Presenter in this class rely on that.
     */
    @Override
    protected BaseContract.Presenter providePresenter() {
        return createPresenter();
    }


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.et_mobilePhone)
    EditText et_mobilePhone;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.et_passwordagin)
    EditText et_passwordagin;
    @BindView(R.id.et_invitationCode)
    EditText et_invitationCode;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.cbo_login_read)
    CheckBox cboLoginRead;
    @BindView(R.id.tv_read)
    TextView mRead;
    @BindView(R.id.rl_btn_bg)
    LinearLayout rlBtnBg;

    /**
     * Created on each successful code send and cancelled in onDestroy, so no tick updates a view
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Becomes true only in onCodeSent on a successful response and is never reset afterwards.
     */
    private boolean codeSent;
    /**
     * The fields from here to invitationCode are filled by register and read again by the retry
     * dialog in onRegisterResult.
     */
    private String mobile;
    private String code;
    private String password;
    private String passwordAgain;
    private String invitationCode;// 邀请码
    /**
     * Starts true and then follows the checkbox; while it is false, register returns without any
     * message.
     */
    private boolean isAgreed = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra key is read exactly as spelled; the phone box is prefilled only when the value
        // is non-empty.
        String mobilePhone = getIntent().getStringExtra("mobliePhone");
        if (!TextUtils.isEmpty(mobilePhone)){
            et_mobilePhone.setText(mobilePhone);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("注册");
        mRead.setText("《"+getString(R.string.app_name)+"会员服务条款》");
        // Because the formatter may change the text, getVerificationCode and register both pass
        // the input through StringUtil.replaceBlank before validating it.
        et_mobilePhone.addTextChangedListener(new PhoneTextWatcher(et_mobilePhone));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick(R.id.iv_back)void onBack(){
        finish();
    }

    /**
     * A "from" value of 1 makes WebViewActivity show its user-agreement page.
     */
    @OnClick(R.id.tv_read)void read(){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * Swaps the register button background to reflect the state, and records it in isAgreed, which
     * register checks first.
     */
    @OnCheckedChanged(R.id.cbo_login_read)
    public void onCheckedChanged(boolean checked) {
        if (checked){
            btn_register.setBackgroundResource(R.drawable.shape_login_bg);
        }else{
            btn_register.setBackgroundResource(R.drawable.shape_login_bg_no);
        }
        this.isAgreed = checked;
    }

    /**
     * The local mobile shadows the field, so this handler never sets the field; register reads the
     * phone box again for itself.
     */
    @OnClick(R.id.tv_getcode)void getVerificationCode() {
        String phone = et_mobilePhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            String mobile = StringUtil.replaceBlank(phone);
            if (!StringUtil.isMobileNo(mobile)) {
                CommUtil.showToast(this, "请输入正确的手机号");
                return;
            }
            requestVerificationCode(mobile);
        } else {
            CommUtil.showToast(this, "请输入手机号");
        }
    }

    /**
     * A "from" value of 20 selects the privacy-policy page in WebViewActivity.
     */
    @OnClick(R.id.tv_userprivate)void tv_userprivate() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 20);
        startActivity(intent);
    }


    /**
     * Validation runs in a fixed order and stops at the first failure with a toast: agreement,
     * phone present and well formed, code already sent, code present and at least 4 characters,
     * password present and matching StringUtil.isPassWord, confirmation present and equal. For
     * example, a code of "123" stops at the length check; a 6-character code passes it.
     */
    @OnClick(R.id.btn_register)void register() {
        if (!isAgreed){
            return;
        }

        mobile = et_mobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            CommUtil.showToast(this,"请输入手机号");
            return;
        }
        mobile = StringUtil.replaceBlank(mobile);
        if (!StringUtil.isMobileNo(mobile)){
            CommUtil.showToast(this,"请输入正确的手机号");
            return;
        }

        if (!codeSent){
            CommUtil.showToast(this,"请先获取验证码");
            return;
        }
        code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)){
            CommUtil.showToast(this,"请输入验证码");
            return;
        }
        if (code.length() < 4){
            CommUtil.showToast(this,"请输入4位验证码");
            return;
        }
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)){
            CommUtil.showToast(this,"请输入密码");
            return;
        }
        if(!StringUtil.isPassWord(password)){
            CommUtil.showToast(this,"请输入6-20位字母加数字的密码");
            return;
        }
        passwordAgain = et_passwordagin.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)){
            CommUtil.showToast(this,"请再次输入密码");
            return;
        }
        if(!password.equals(passwordAgain)){
            CommUtil.showToast(this,"两次密码输入不一致");
            return;
        }
        invitationCode = et_invitationCode.getText().toString();
        // The raw text goes through StringUtil.toStringValues before it is sent.
        invitationCode = StringUtil.toStringValues(invitationCode);//将邀请码转为字符串
        //提交注册
        try {
            // keep the encrypted form so a retry sends the same value
            password = AESCipher.aesEncryptString(Md5Util.GetMD5Code(password),"AES_KEY_16_BYTES");
            ((RegisterContract.Presenter) presenter).register(mobile,password,code,invitationCode,
                    Application.instance.location == null ? "" : Application.instance.location.getLatitude() + "",
                    Application.instance.location == null ? "" : Application.instance.location.getLongitude() + "");
        } catch (Exception e) {
            // Any exception from hashing, encrypting or the presenter call is only printed; the
            // user sees no message.
            e.printStackTrace();
        }

    }

    /**
     * Disables the resend control, then ticks every 1000 ms over 60000 ms. Each tick shows whole
     * seconds left, so 59500 ms remaining shows as 59. onFinish re-enables the control. Because
     * the control stays disabled meanwhile, two timers never run at once from its clicks.
     */
    private void startCountDown(){
        tv_getcode.setEnabled(false);
        countDownTimer = new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode.setText(millisUntilFinished/1000+"秒后重发");
            }

            @Override
            public void onFinish() {
                tv_getcode.setText("重新获取");
                tv_getcode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }


    /**
     * Builds the request signature: the MD5 of the phone number, the millisecond timestamp and a
     * fixed suffix, in that order. Every character is then passed through
     * TimeUtil.charToUpperCase, and the same timestamp string is sent alongside the signature.
     */
    private void requestVerificationCode(String mobilePhone) {
        String timeStamp = String.valueOf(new Date().getTime());
        String sign = Md5Util.GetMD5Code(mobilePhone+timeStamp+"SIGN_SALT_PLACEHOLDER");
        char[] chars = sign.toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            buffer.append(TimeUtil.charToUpperCase(chars[i]));
        }
        sign = buffer.toString();
        LogUtil.e("sign:" + sign);
        LogUtil.e("timeStamp:" + timeStamp);
        ((RegisterContract.Presenter) presenter).sendVerificationCode(mobilePhone,timeStamp,sign,"2","1");
    }

    @Override
    public void onCheckResult(RspModel<Object> rspModel) {

    }

    /**
     * The server message is shown whether or not the send succeeded. On failure the countdown does
     * not start and the resend control stays enabled.
     */
    @Override
    public void onCodeSent(RspModel<Object> rspModel) {
        CommUtil.showToast(this,rspModel.getMsg());
        if (rspModel.success()){
            codeSent = true;
            startCountDown();
        }
    }

    /**
     * On success it saves memberNo, mobilePhone and the whole bean under "icon_member". It calls
     * checkFavourable only when "isFavourable" is stored as 1; the default of -1 covers a missing
     * value. The screen then finishes without waiting for that call.
     */
    @Override
    public void onRegisterResult(RspModel<PersonalCenterBean> rspModel) {
        if (rspModel.success()){
            SPUtil.put("memberNo", rspModel.getData().getMemberNo());
            SPUtil.put("mobilePhone", rspModel.getData().getMobilePhone());

            SPUtil.setObject("icon_member", rspModel.getData());

            if (SPUtil.getInt("isFavourable", -1) == 1) {
                ((RegisterContract.Presenter) presenter).checkFavourable(rspModel.getData().getMemberNo(),"1");
            }

            CommUtil.showToast(this,"注册成功，请登录");
            finish();
        }else  if (rspModel.getCode()==5){
            invitationCode = "";
            et_invitationCode.setText("");
            DialogUtil.showHintDialog(this, "邀请码不存在，是否重试？ ", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View v) {
                    ((RegisterContract.Presenter) presenter).register(mobile,password,code,invitationCode,
                            Application.instance.location == null ? "" : Application.instance.location.getLatitude() + "",
                            Application.instance.location == null ? "" : Application.instance.location.getLongitude() + "");

                }

                @Override
                public void onClose(View v) {

                }
            });
        } else {
            // Any other failure only shows the server message, and all input is left in place.
            CommUtil.showToast(this,rspModel.getMsg());
        }
    }

    /**
     * Cancelling the timer here stops onTick and onFinish from touching tv_getcode after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
