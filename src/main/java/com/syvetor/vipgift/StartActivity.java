/*
 * A trampoline activity that navigates to a fixed ARouter route as soon as its view setup runs,
 * then finishes itself so it does not stay on the back stack.
 */
package com.syvetor.vipgift;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;

import unnamed.TitleBarOptions;
import unnamed.StringCipher;

public class StartActivity extends BaseTitleBarActivity {

    @Override
    public int layoutResID() {
        return 0;
    }

    @Override
    public void initView() {
        ARouter.getInstance().build(StringCipher.decrypt(new byte[]{}, new byte[]{})).navigation();
        finish();
    }

    @Nullable
    @Override
    public TitleBarOptions titleBarOptions() {
        return null;
    }
}
