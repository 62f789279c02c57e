package net.valrovex.edr.read;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.read.page.PageView;
import net.valrovex.edr.weight.MyProgressBar;

/**
 * The reader, started with the extras "bookId" (int), "bookImg", "bookName" (String),
 * "newCollectBean" (NewCollBookBean) and sometimes "catalogChapterId", "userId" (int) and
 * "isCollect" (boolean). For now it only shows its layout and closes on back; loading and turning
 * pages (ReadContract) comes with the reader.
 */
public class ReadActivity extends BaseActivity {

    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    RelativeLayout mAblTopMenu;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_tv_pre_chapter)
    ImageView mTvPreChapter;
    @BindView(R.id.myProgressBar)
    MyProgressBar myProgressBar;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    ImageView mTvNextChapter;
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.read_tv_catalog)
    TextView cataLogTv;
    @BindView(R.id.read_tv_collect)
    TextView addCollectTv;
    @BindView(R.id.read_tv_del_collect)
    TextView delCollectTv;
    @BindView(R.id.read_tv_set)
    TextView mTvSetting;
    @BindView(R.id.read_book_name)
    TextView bookNameTv;
    @BindView(R.id.read_book_chapter_name)
    TextView chapterNameTv;
    @BindView(R.id.activity_read_back)
    RelativeLayout backImg;
    @BindView(R.id.activity_read_down)
    RelativeLayout downRl;
    @BindView(R.id.activity_read_down_img)
    ImageView downImg;
    @BindView(R.id.activity_read_down_load)
    ImageView downLoadImg;
    @BindView(R.id.to_xq_img)
    ImageView toXqImg;
    @BindView(R.id.read_iv_category)
    RecyclerView mLvCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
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
