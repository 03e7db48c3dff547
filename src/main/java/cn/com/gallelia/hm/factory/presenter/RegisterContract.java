/*
 * Contract between the register screen and its presenter. Each Presenter method starts one member
 * request, and its reply comes back to the matching View method as an RspModel, which
 * RegisterPresenter never passes as null.
 */
package cn.com.gallelia.hm.factory.presenter;

import cn.com.gallelia.hm.common.bean.PersonalCenterBean;
import cn.com.gallelia.hm.common.net.RspModel;
import cn.com.gallelia.hm.common.presenter.BaseContract;

public interface RegisterContract {
    interface View extends BaseContract.View {
        void onCheckResult(RspModel<Object> rspModel);

        void onCodeSent(RspModel<Object> rspModel);

        void onRegisterResult(RspModel<PersonalCenterBean> rspModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void sendVerificationCode(String mobilePhone, String timeStamp, String sign, String type, String source);

        void register(String mobile, String password, String code, String invitationCode, String latitude, String longitude);

        void checkFavourable(String memberNo, String type);
    }
}
