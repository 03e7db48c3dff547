/*
 * Base screen whose onCreate sets the subclass's layout, binds its ButterKnife views, then calls
 * initWidget, initData and initEvent in that order. Each hook can therefore use the bound views
 * and whatever the earlier hooks set up, and onDestroy releases the binding.
 */
package cn.com.gallelia.hm.common.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class Activity extends android.app.Activity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initWidget();
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
