package net.valrovex.edr.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * Turns teen mode on or off, started with the extra "isMain" (boolean) by QsnInfoActivity. For now
 * it only shows its layout and closes on back; the password entry (QsnOpenCancelContract) comes
 * with the teen-mode screens.
 */
public class QsnOpenCancelActivity extends BaseActivity {

    @BindView(R.id.activity_qsn_open_cancel_back)
    ImageView backImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qsn_open_cancel;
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
