/*
 * Checks the mobile number and password rules at their edges, and the 3-4-4 grouping as digits are
 * typed one by one.
 */
package cn.com.gallelia.account;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.gallelia.hm.common.utils.StringUtil;
import cn.com.gallelia.hm.common.widget.PhoneTextWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void mobileNumberPasswordAndGrouping() {
        assertTrue(StringUtil.isMobileNo("19912345678"));
        // These fail in turn on a second digit of 2, ten digits, twelve digits and a letter.
        for (String bad : new String[]{"12912345678", "1991234567", "199123456789", "1991234567a"}) {
            assertFalse(bad, StringUtil.isMobileNo(bad));
        }
        assertTrue(StringUtil.isPassWord("a12345"));
        assertTrue(StringUtil.isPassWord("Abcdefghij1234567890"));
        // Five characters, 21 characters, no digit, no letter and a symbol each fail.
        for (String bad : new String[]{"a1234", "Abcdefghij12345678901", "abcdef", "123456", "abc12!"}) {
            assertFalse(bad, StringUtil.isPassWord(bad));
        }
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new PhoneTextWatcher(editText));
        String[] shown = {"1", "13", "138", "138 0", "138 00", "138 001", "138 0013", "138 0013 8"};
        for (int i = 0; i < shown.length; i++) {
            // Each digit is inserted at the cursor, as in typing; the watcher must regroup and
            // leave the cursor at the end, so the fourth digit gives 138 0.
            editText.getText().insert(editText.getSelectionEnd(), "13800138".substring(i, i + 1));
            assertEquals(shown[i], editText.getText().toString());
            assertEquals(shown[i].length(), editText.getSelectionEnd());
        }
    }
}
