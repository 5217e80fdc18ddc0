/*
 * Sets up an activity from three subclass hooks in a fixed order: window title options first, then
 * the layout, then initView. initView therefore runs after any content view is set, and a layout
 * id of 0 skips setContentView.
 */
package com.syvetor.basis.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import unnamed.TitleBarOptions;

public abstract class BaseTitleBarActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarOptions options = titleBarOptions();
        // A window feature must be requested before setContentView, which is why the title options
        // are handled before the layout.
        if (options == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(options.getTitle());
        }
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        initView();
    }

    public abstract int layoutResID();

    public abstract void initView();

    @Nullable
    public abstract TitleBarOptions titleBarOptions();
}
