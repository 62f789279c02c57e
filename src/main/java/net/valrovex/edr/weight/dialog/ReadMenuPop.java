/*
 * Pop-up menu with two rows, auto-subscribe and download, whose labels are driven by setAutoBuy
 * and setDownStatus. The constructor inflates the layout and wires the views and handlers at once,
 * so the setters can be called before the menu is shown. The auto-subscribe row keeps no separate
 * state: its click handler reads back the label that setAutoBuy wrote and turns it into the code
 * passed to AutoBuyListener.
 */
package net.valrovex.edr.weight.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;

public class ReadMenuPop extends PopupWindow {

    private String TAG = "阅读菜单";

    private View view;

    private RelativeLayout autoBuyRl;
    private RelativeLayout downRl;

    private TextView autoBuyTv;
    private TextView downTv;

    private AutoBuyListener mAutoBuyListener;

    public void setAutoBuyListener(AutoBuyListener autoBuyListener) {
        this.mAutoBuyListener = autoBuyListener;
    }

    public void setDownListener(DownListener downListener) {
        this.downListener = downListener;
    }

    private DownListener downListener;

    public ReadMenuPop(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        view = LayoutInflater.from(context).inflate(R.layout.pop_read_more_menu, null, false);
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
        initView(view);
        initData();
    }

    /**
     * Maps 1 to the cancel label, 0 to the subscribe label and -1 to an empty label; any other
     * value leaves the current label unchanged.
     */
    public void setAutoBuy(int status){

        Log.d(TAG, "setAutoBuy: "+status);
        if (status == 1){
            // 自动订阅
            if (autoBuyTv != null){
                autoBuyTv.setText("取消订阅");
            }
        }else if (status == 0){
            if (autoBuyTv != null){
                autoBuyTv.setText("自动订阅");
            }
        }else if (status == -1){
            if (autoBuyTv != null){
                autoBuyTv.setText("");
            }
        }
    }

    /**
     * Maps 1 to the downloaded label, 0 to the in-progress label, and any other value, for example
     * 2 or -1, to the plain download label.
     */
    public void setDownStatus(int status){
        if (status == 1){
            // 已下载
            if (downTv != null){
                downTv.setText("已下载");
            }
        }else if (status == 0){
            if (downTv != null){
                downTv.setText("下载中");
            }
        }else {
            if (downTv != null){
                downTv.setText("下载");
            }
        }
    }

    private void initData() {
        autoBuyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAutoBuyListener != null) {
                    // The shown label decides the code. After setAutoBuy(0) the label is the
                    // subscribe text and a click sends 1; after setAutoBuy(1) a click sends 0; an
                    // empty or never-set label sends -1.
                    String buyText = autoBuyTv.getText().toString();
                    if ("自动订阅".equals(buyText))
                        mAutoBuyListener.click(1);
                    else if ("取消订阅".equals(buyText)) {
                        mAutoBuyListener.click(0);
                    }else {
                        mAutoBuyListener.click(-1);
                    }
                }
            }
        });
        downRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downListener != null)
                    downListener.click();
            }
        });
    }

    private void initView(View view) {
        autoBuyRl = view.findViewById(R.id.auto_buy_rl);
        downRl = view.findViewById(R.id.down_rl);
        autoBuyTv = view.findViewById(R.id.auto_buy_tv);
        downTv = view.findViewById(R.id.down_tv);
    }

    public interface AutoBuyListener{
        void click(int type);// 1 订阅 0 取消订阅 -1 其他
    }

    public interface DownListener{
        void click();
    }
}
