/*
 * Declares a two-step exchange between view and presenter. getSMSCode requests a code for a phone
 * number and is answered by showSmsCode or showSmsCodeError. bindNewPhone submits token, uid,
 * mobile and a code and is answered by showBindNewPhone or showBindNewPhoneError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bean.BindNewPhoneBean;

public interface BindNewPhoneContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showSmsCode(StatusBean statusBean);
        void showSmsCodeError(Throwable throwable);
        void showBindNewPhone(BindNewPhoneBean bindNewPhoneBean);
        void showBindNewPhoneError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<BindNewPhoneContract.View> {
        void getSMSCode(String token,String phone);
        void bindNewPhone(String token, int uid, String mobile, String code);
    }


}
