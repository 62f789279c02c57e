package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bean.CheckOldPhoneBean;

public interface ChangeBindPhoneContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showSmsCode(StatusBean statusBean);
        void showSmsCodeError(Throwable throwable);
        /**
         * The CheckOldPhoneBean arrives under the name codeToken, which is also the first argument
         * of BindNewPhoneContract's bindNewPhone.
         */
        void showCheckOldPhone(CheckOldPhoneBean codeToken);
        void showCheckOldPhoneError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<ChangeBindPhoneContract.View> {
        void getSMSCode(String mobile,String type);
        void checkOldPhone(String token, int uid, String code);
    }


}
