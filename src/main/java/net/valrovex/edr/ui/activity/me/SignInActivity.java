/*
 * Shows a month calendar of the user's daily sign-ins and lets a logged-in user sign in for today.
 * initView reads the stored user id and token, builds the year-month key from the calendar's
 * displayed month and asks the presenter for that month's list. The presenter answers through
 * showSignInList, showSignIn or showError, and each of these dismisses the loading dialog. The
 * list answer marks signed days on the calendar and swaps the sign button for the signed one when
 * today is among them; a successful sign-in requests the list again. EventBus events received
 * between initView and onDestroy replace the user and reload the list, or open a reward dialog.
 */
package net.valrovex.edr.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.NoBarBaseMVPActivity;
import net.valrovex.edr.mvp.contract.SignInContract;
import net.valrovex.edr.mvp.mode.bean.SignInBean;
import net.valrovex.edr.mvp.mode.bean.SignInStatusBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.SignInPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.SignCalendar;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */
public class SignInActivity extends NoBarBaseMVPActivity<SignInContract.Presenter> implements SignInContract.View {
    @BindView(R.id.activity_sign_back)
    ImageView backImg;
    @BindView(R.id.activity_sign_right)
    ImageView rightImg;
    @BindView(R.id.activity_sign_left)
    ImageView leftImg;
    @BindView(R.id.activity_sign_btn)
    Button signBtn;
    @BindView(R.id.activity_signed_btn)
    Button signEdBtn;
    @BindView(R.id.activity_sign_time)
    TextView dayTv;
    @BindView(R.id.acitiviy_sign_day_num)
    TextView signInNum;
    @BindView(R.id.activity_sign_calendar)
    SignCalendar calendar;
    /**
     * Zero stands for no logged-in user: the sign button then opens LoginActivity, and initView
     * requests no list.
     */
    private int uid;
    private String token;
    /**
     * years and month copy what the calendar currently displays and are re-read from it before
     * each use.
     */
    private int years;
    private int month;
    /**
     * Today's date string, compared with each signed day in showSignInList.
     */
    private String date;
    /**
     * Only written to the log.
     */
    private String today;
    /**
     * Day strings passed to calendar.addMarks, built in the same form as date.
     */
    private List<String> signInList = new ArrayList<>();
    private String day;
    private String nowMonth;
    /**
     * Request key made of the year followed by two month digits; month 7 gives nowMonth "07",
     * which is appended to the year.
     */
    private String yearMonth;
    /**
     * Shown before list or sign-in requests started from initView or a click, and dismissed by
     * each presenter callback here.
     */
    private LoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).transparentStatusBar().init();
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        // Paired with unregister in onDestroy; the subscriber methods below only receive events
        // between the two calls.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        // date must come out in the same year-month-day form built in showSignInList, or the
        // signed-today check there never matches.
        date = StringUtils.getTime(System.currentTimeMillis(), 2);
        today = StringUtils.getTime(StringUtils.getSecondTimestamp(new Date()), 5);
        Log.d("签到", "initView: " + today);
        years = calendar.getCalendarYear();
        month = calendar.getCalendarMonth();
        dayTv.setText(years + "年" + month + "月");
        // Pads the month to two digits so the key always ends in two digits: month 3 gives "03",
        // and month 12 stays "12".
        if (month < 10) {
            nowMonth = "0" + month;
        } else {
            nowMonth = "" + month;
        }
        yearMonth = years + nowMonth;
        if (uid != 0) {
            dialog.show();
            mPresenter.getSignInList(uid, yearMonth);
        } else {
            signBtn.setVisibility(View.VISIBLE);
            signEdBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid == 0) {
                    Intent intent = new Intent(SignInActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    dialog.show();
                    // The result arrives in showSignIn, or in showError on failure; both dismiss
                    // the dialog.
                    mPresenter.getSignIn(1, uid, token);
                }
            }
        });

        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the header follows the calendar here: yearMonth keeps its last value and no
                // list is requested, unlike with the left arrow.
                calendar.nextMonth();

                years = calendar.getCalendarYear();
                month = calendar.getCalendarMonth();
                dayTv.setText(years + "年" + month + "月");
            }
        });

        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();

                years = calendar.getCalendarYear();
                month = calendar.getCalendarMonth();
                dayTv.setText(years + "年" + month + "月");

                if (month < 10) {
                    nowMonth = "0" + month;
                } else {
                    nowMonth = "" + month;
                }
                // The key is rebuilt for the newly shown month, so this request and later reloads
                // from events use it.
                yearMonth = years + nowMonth;
                if (uid != 0) {
                    dialog.show();
                    mPresenter.getSignInList(uid, yearMonth);
                }

            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // Dismissing first keeps a failed list or sign-in request from leaving the loading dialog
        // on screen.
        dialog.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSignIn(SignInStatusBean bean) {
        dialog.dismiss();
        // Status 1 counts as success; any other status only shows the server message.
        if (bean.getStatus() == 1) {
            signEdBtn.setVisibility(View.VISIBLE);
            signBtn.setVisibility(View.GONE);
            // The key is rebuilt from the calendar because the user may have moved off the last
            // requested month; this reload runs without showing the dialog again.
            years = calendar.getCalendarYear();
            month = calendar.getCalendarMonth();
            if (month < 10) {
                nowMonth = "0" + month;
            } else {
                nowMonth = "" + month;
            }
            yearMonth = years + nowMonth;
            mPresenter.getSignInList(uid, yearMonth);
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSignInList(SignInBean bean) {
        dialog.dismiss();
        if (bean.getStatus() == 1) {
            signInNum.setText(bean.getMaxterm() + "");
            years = calendar.getCalendarYear();
            month = calendar.getCalendarMonth();
            if (month < 10) {
                newMonth = "0" + month;
            } else {
                newMonth = "" + month;
            }
            if (bean.getDays() != null && bean.getDays().size() > 0) {
                // Each entry in days is one day of the month, in order, and index i holding 1
                // means day i+1 was signed. For days [0, 1, 0, 1], the loop adds day "02" and day
                // "04" of the shown month.
                for (int i = 0; i < bean.getDays().size(); i++) {
                    if (bean.getDays().get(i) == 1) {
                        int k = i + 1;
                        if (k < 10) {
                            day = "0" + k;
                        } else {
                            day = k + "";
                        }
                        // Only a match with today's string switches to the signed button; a list
                        // for another month never matches, so the buttons keep their current
                        // state.
                        if ((years + "-" + newMonth + "-" + day).equals(date)) {
                            signEdBtn.setVisibility(View.VISIBLE);
                            signBtn.setVisibility(View.GONE);
                        }
                        String signInDate = years + "-" + newMonth + "-" + day;
                        signInList.add(signInDate);
                    }
                }
                Log.d("签到", "signInList：" + signInList);
                // Marks are applied once, after every signed day in the response has been
                // collected.
                calendar.addMarks(signInList, 0);
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Zero-padded month used only by showSignInList to build each day string.
     */
    private String newMonth;

    @Override
    protected SignInContract.Presenter bindPresenter() {
        return new SignInPresenter();
    }

    /**
     * Sign-out drops the token. Without a user the unsigned button is shown, as in initView;
     * otherwise the list for the last requested month is reloaded for the event's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        token = "";
        if (uid != 0) {
            mPresenter.getSignInList(uid, yearMonth);
        } else {
            signBtn.setVisibility(View.VISIBLE);
            signEdBtn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bus) {
        // Both the id and the token come from the event, and yearMonth is reloaded without the
        // zero-id check that initView makes.
        uid = bus.getUserId();
        token = bus.getToken();
        dialog.show();
        mPresenter.getSignInList(uid, yearMonth);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent event) {
        showReWardDialog(event.getMsg());
    }

    /**
     * A new dialog is created for each event, and its own close listener dismisses it.
     */
    private void showReWardDialog(String msg) {
        ReWardDialog reWardDialog = new ReWardDialog(this);
        reWardDialog.setContent(msg);
        reWardDialog.show();
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering further events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
