/*
 * Runs the member requests for the register screen. Each method enqueues one RemoteService call,
 * and RspCallback passes the outcome to the matching View method on the main thread. A missing
 * body or a failed connection becomes a code -1 RspModel, so the View always gets a model to
 * check. The service is built once, when the presenter is constructed.
 */
package cn.com.gallelia.hm.factory.presenter;

import java.util.function.Consumer;

import cn.com.gallelia.hm.common.net.Network;
import cn.com.gallelia.hm.common.net.RemoteService;
import cn.com.gallelia.hm.common.net.RspModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterContract.Presenter {
    private final RegisterContract.View view;
    private final RemoteService service = Network.remote();

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void sendVerificationCode(String mobilePhone, String timeStamp, String sign, String type, String source) {
        service.sendVerificationCode(mobilePhone, timeStamp, sign, type, source).enqueue(new RspCallback<>(view::onCodeSent));
    }

    @Override
    public void register(String mobile, String password, String code, String invitationCode, String latitude, String longitude) {
        service.register(mobile, password, code, invitationCode, latitude, longitude).enqueue(new RspCallback<>(view::onRegisterResult));
    }

    @Override
    public void checkFavourable(String memberNo, String type) {
        service.checkFavourable(memberNo, type).enqueue(new RspCallback<>(view::onCheckResult));
    }

    /**
     * 请求失败时交给界面一个失败的 RspModel
     */
    private static class RspCallback<T> implements Callback<RspModel<T>> {
        private final Consumer<RspModel<T>> onResult;

        RspCallback(Consumer<RspModel<T>> onResult) {
            this.onResult = onResult;
        }

        @Override
        public void onResponse(Call<RspModel<T>> call, Response<RspModel<T>> response) {
            // body() is null for a non-2xx status, and that case gets its own failure message,
            // distinct from the one onFailure gives.
            RspModel<T> body = response.body();
            onResult.accept(body != null ? body : new RspModel<T>(-1, "网络请求失败"));
        }

        @Override
        public void onFailure(Call<RspModel<T>> call, Throwable t) {
            // Reached when no response arrived, for example when the connection was refused, or
            // when the body could not be converted.
            onResult.accept(new RspModel<T>(-1, "网络连接失败，请检查网络"));
        }
    }
}
