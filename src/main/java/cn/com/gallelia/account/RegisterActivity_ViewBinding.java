/*
 * Connects RegisterActivity to its layout by finding each required view, casting it into the
 * matching activity field, and attaching listeners that forward clicks and checkbox changes to the
 * activity's handler methods. The constructor does all of this at once from a source view, and
 * unbind reverses it: it clears every field and detaches every listener. The view references kept
 * here exist only so unbind can remove those listeners, and unbind may run only once.
 */
package cn.com.gallelia.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * Each view with a listener is kept here so unbind can detach it. tv_userprivate has no activity
   * field, so this class holds its only reference.
   */
  private View viewIvBack;

  private View viewCboLoginRead;

  private View viewBtnRegister;

  private View viewTvGetcode;

  private View viewTvRead;

  private View viewTvUserprivate;

  /**
   * Must run on the UI thread. A missing or wrongly typed view makes the lookup helpers throw, and
   * the description string names the field or method involved.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back or register reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.et_mobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone, "field 'et_mobilePhone'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getVerificationCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.et_passwordagin = Utils.findRequiredViewAsType(source, R.id.et_passwordagin, "field 'et_passwordagin'", EditText.class);
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbo_login_read, "field 'cboLoginRead' and method 'onCheckedChanged'");
    target.cboLoginRead = Utils.castView(view, R.id.cbo_login_read, "field 'cboLoginRead'", CheckBox.class);
    viewCboLoginRead = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mRead' and method 'read'");
    target.mRead = Utils.castView(view, R.id.tv_read, "field 'mRead'", TextView.class);
    viewTvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read();
      }
    });
    target.rlBtnBg = Utils.findRequiredViewAsType(source, R.id.rl_btn_bg, "field 'rlBtnBg'", LinearLayout.class);
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_userprivate, "method 'tv_userprivate'");
    viewTvUserprivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_userprivate();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was nulled by the first. Fields are
   * cleared before listeners are detached, and all detach steps assume the constructor completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.iv0 = null;
    target.et_mobilePhone = null;
    target.iv1 = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.iv3 = null;
    target.et_password = null;
    target.iv4 = null;
    target.et_passwordagin = null;
    target.et_invitationCode = null;
    target.btn_register = null;
    target.cboLoginRead = null;
    target.mRead = null;
    target.rlBtnBg = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    ((CompoundButton) viewCboLoginRead).setOnCheckedChangeListener(null);
    viewCboLoginRead = null;
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewTvUserprivate.setOnClickListener(null);
    viewTvUserprivate = null;
  }
}
