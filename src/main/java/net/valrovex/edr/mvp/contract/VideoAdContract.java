/*
 * Pairs one presenter request, fxAdCollect, which sends user, ad, IP, book and chapter
 * identifiers, with a view that receives either the reward result or the error.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AdvRewardBean;

public interface VideoAdContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void fxAdCollect(int userId, int advId, String ip, int bookId, int chapterId);

    }

    interface View extends BaseView {

        void showAdvReward(AdvRewardBean advRewardBean);

        void showAdvRewardError(Throwable e);

    }

}
