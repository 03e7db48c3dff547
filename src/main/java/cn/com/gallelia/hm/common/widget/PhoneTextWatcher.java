/*
 * Regroups a phone number after every edit by stripping whitespace and inserting spaces before the
 * 4th and 8th characters, so 13800138000 shows as 138 0013 8000.
 */
package cn.com.gallelia.hm.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.com.gallelia.hm.common.utils.StringUtil;

/**
 * 手机号按 3-4-4 分组显示
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = StringUtil.replaceBlank(s.toString());
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Setting the text fires afterTextChanged again; the second pass finds the text already
        // grouped, which ends the cycle. The cursor moves to the end even when the edit was in the
        // middle.
        if (!grouped.toString().equals(s.toString())) {
            editText.setText(grouped);
            editText.setSelection(grouped.length());
        }
    }
}
