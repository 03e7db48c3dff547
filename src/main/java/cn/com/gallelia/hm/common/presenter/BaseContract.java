/*
 * Empty marker interfaces that screen-specific View and Presenter contracts extend.
 */
package cn.com.gallelia.hm.common.presenter;

public interface BaseContract {
    interface View {
    }

    interface Presenter {
    }
}
