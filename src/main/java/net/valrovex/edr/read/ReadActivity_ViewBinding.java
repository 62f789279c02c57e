/*
 * Binds the reader screen's views to ReadActivity fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the window's decor view, so it has to run
 * after the activity's content view is set. Every lookup is required, so a missing id or a view of
 * another type throws during construction. unbind may run only once: a second call throws
 * IllegalStateException.
 */
package net.valrovex.edr.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.read.page.PageView;
import net.valrovex.edr.weight.MyProgressBar;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private ReadActivity target;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // The decor view spans the whole window, so any id in the activity's inflated layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts the view to the given class. The quoted
    // field name is used in the error when the view is missing or has the wrong type.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", RelativeLayout.class);
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // This id, like the one for mTvNextChapter, is bound as ImageView, so the layout must declare
    // an ImageView or a subclass of it there.
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", ImageView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", MyProgressBar.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", ImageView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    target.cataLogTv = Utils.findRequiredViewAsType(source, R.id.read_tv_catalog, "field 'cataLogTv'", TextView.class);
    target.addCollectTv = Utils.findRequiredViewAsType(source, R.id.read_tv_collect, "field 'addCollectTv'", TextView.class);
    target.delCollectTv = Utils.findRequiredViewAsType(source, R.id.read_tv_del_collect, "field 'delCollectTv'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_set, "field 'mTvSetting'", TextView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.read_book_name, "field 'bookNameTv'", TextView.class);
    target.chapterNameTv = Utils.findRequiredViewAsType(source, R.id.read_book_chapter_name, "field 'chapterNameTv'", TextView.class);
    // backImg is bound as a RelativeLayout, not an ImageView, so the layout element behind this id
    // must match.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_read_back, "field 'backImg'", RelativeLayout.class);
    target.downRl = Utils.findRequiredViewAsType(source, R.id.activity_read_down, "field 'downRl'", RelativeLayout.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.activity_read_down_img, "field 'downImg'", ImageView.class);
    target.downLoadImg = Utils.findRequiredViewAsType(source, R.id.activity_read_down_load, "field 'downLoadImg'", ImageView.class);
    target.toXqImg = Utils.findRequiredViewAsType(source, R.id.to_xq_img, "field 'toXqImg'", ImageView.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be nulled first, which makes any later call hit the
    // guard below.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding views after the bindings are
    // cleared.
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mPvPage = null;
    target.mTvPageTip = null;
    target.mLlBottomMenu = null;
    target.mTvPreChapter = null;
    target.myProgressBar = null;
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.mTvNightMode = null;
    target.cataLogTv = null;
    target.addCollectTv = null;
    target.delCollectTv = null;
    target.mTvSetting = null;
    target.bookNameTv = null;
    target.chapterNameTv = null;
    target.backImg = null;
    target.downRl = null;
    target.downImg = null;
    target.downLoadImg = null;
    target.toXqImg = null;
    target.mLvCategory = null;
  }
}
