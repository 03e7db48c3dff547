/*
 * Declares the three form-encoded member POST calls, whose paths are resolved against the base
 * URL. Each returns a Call of an RspModel, with data typed as PersonalCenterBean only for
 * register.
 */
package cn.com.gallelia.hm.common.net;

import cn.com.gallelia.hm.common.bean.PersonalCenterBean;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 会员服务接口
 */
public interface RemoteService {
    @FormUrlEncoded
    @POST("member/sendCode")
    Call<RspModel<Object>> sendVerificationCode(@Field("mobilePhone") String mobilePhone, @Field("timeStamp") String timeStamp,
                                                @Field("sign") String sign, @Field("type") String type, @Field("source") String source);

    /**
     * Retrofit leaves out of the form any field whose argument is null, while an empty string is
     * still sent.
     */
    @FormUrlEncoded
    @POST("member/register")
    Call<RspModel<PersonalCenterBean>> register(@Field("mobilePhone") String mobilePhone, @Field("password") String password,
                                                @Field("code") String code, @Field("invitationCode") String invitationCode,
                                                @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("member/checkFavourable")
    Call<RspModel<Object>> checkFavourable(@Field("memberNo") String memberNo, @Field("type") String type);
}
