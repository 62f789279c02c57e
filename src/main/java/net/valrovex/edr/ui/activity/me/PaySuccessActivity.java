/*
 * Confirms a finished payment through two controls, the header back area and a button, which
 * behave the same. Each closes the screen and posts PaySuccessEventBus(1) on the default EventBus
 * for other subscribers. The activity never registers itself, and initView does nothing.
 */
package net.valrovex.edr.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.mvp.mode.event.PaySuccessEventBus;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.activity_pay_success_back)
    RelativeLayout backRl;

    @BindView(R.id.activity_pay_success_btn)
    RelativeLayout backBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the post on the next line still runs.
                finish();
                EventBus.getDefault().post(new PaySuccessEventBus(1));
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new PaySuccessEventBus(1));
            }
        });
    }
}
