/*
 * Reply envelope of every member call: a numeric code, a message and typed data, where only code 0
 * counts as success.
 */
package cn.com.gallelia.hm.common.net;

public class RspModel<T> {
    private int code;
    private String msg;
    private T data;

    public RspModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return code == 0;
    }
}
