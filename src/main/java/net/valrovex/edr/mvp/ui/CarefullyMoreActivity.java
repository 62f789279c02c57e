package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * The "more" list of a featured module, started with the extras "modelId" (int) and "modelTitle"
 * (String). For now it only shows its layout and closes on back; the paged list
 * (CarefullyMoreContract, CarefullyMoreAdapter) comes with the featured tab's jobs.
 */
public class CarefullyMoreActivity extends BaseActivity {

    @BindView(R.id.activity_carefully_more_back)
    ImageView backImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carefully_more;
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
