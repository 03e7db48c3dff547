package cn.com.gallelia.hm.common.utils.encryption;

import cn.com.gallelia.hm.common.utils.Md5Util;

public class MD5 {
    public static String Md5_(String text) {
        return Md5Util.GetMD5Code(text);
    }
}
