package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * The contribute page MeFragment opens (no extras): its title and a back button, which is all the
 * code names for it (no contract, endpoint or extra).
 */
public class ContributeActivity extends BaseActivity {

    @BindView(R.id.activity_contribute_back)
    ImageView backImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contribute;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
