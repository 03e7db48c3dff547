/*
 * Base screen that obtains its presenter before the base onCreate runs, so the presenter already
 * exists when the widget, data and event hooks use it.
 */
package cn.com.gallelia.hm.common.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.gallelia.hm.common.presenter.BaseContract;

public abstract class PresenterActivity extends Activity {
    protected BaseContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = providePresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract BaseContract.Presenter providePresenter();
}
