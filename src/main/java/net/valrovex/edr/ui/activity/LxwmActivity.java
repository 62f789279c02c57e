/*
 * Mostly static page built from the activity_lxwm layout. Its only behaviour is closing itself
 * when the back bar is tapped, and initView adds no further setup.
 */
package net.valrovex.edr.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

public class LxwmActivity extends BaseActivity {

    @BindView(R.id.activity_set_back)
    RelativeLayout backRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lxwm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
