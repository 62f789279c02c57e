package net.valrovex.edr.ui.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.ui.H5Activity;

/**
 * H5Activity that also shows the extra "title" in its title bar.
 */
public class AgreementActivity extends H5Activity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getIntent().getStringExtra("title"));
    }
}
