package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * The contribute page MeFragment opens (no extras). For now it only shows its layout and closes on
 * back.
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
