/*
 * Declares a check on the old phone number. getSMSCode requests a code for a phone and is answered
 * by showSmsCode or showSmsCodeError. checkOldPhone sends the token, uid and a code and is
 * answered by showCheckOldPhone or showCheckOldPhoneError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bean.CheckOldPhoneBean;

public interface ChangeBindPhoneContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showSmsCode(StatusBean statusBean);
        void showSmsCodeError(Throwable throwable);
        void showCheckOldPhone(CheckOldPhoneBean checkOldPhoneBean);
        void showCheckOldPhoneError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<ChangeBindPhoneContract.View> {
        void getSMSCode(String token,String phone);
        void checkOldPhone(String token, int uid, String code);
    }


}
