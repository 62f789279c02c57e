package net.valrovex.edr.ui.activity.bookdetails;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * Book details, started with the extra "bookId" (int) and, from the splash, "isWelcome"
 * (boolean). For now it only shows its layout and closes on back; the details, catalogue,
 * collect, download, comment and gift jobs (BookDetailsContract) come with the book pages.
 */
public class BookdetailsActivity extends BaseActivity {

    @BindView(R.id.activity_book_details_back)
    ImageView backImg;
    @BindView(R.id.activity_book_details_img)
    ImageView bookImg;
    @BindView(R.id.activity_book_details_name)
    TextView bookNameTv;
    @BindView(R.id.activity_book_details_author)
    TextView authorTv;
    @BindView(R.id.activity_book_details_tag_one_rl)
    RelativeLayout flowRl;
    @BindView(R.id.activity_book_details_tag_one_tv)
    TextView flowTv;
    @BindView(R.id.activity_book_details_click_num)
    TextView clickNumTv;
    @BindView(R.id.activity_book_details_collection_num)
    TextView collectionNumTv;
    @BindView(R.id.activity_book_details_book_num)
    TextView bookNumTv;
    @BindView(R.id.activity_book_details_is_end)
    TextView isEndTv;
    @BindView(R.id.rl_five)
    RelativeLayout commentRl;
    @BindView(R.id.activity_book_details_introduce)
    TextView introduceTv;
    @BindView(R.id.activity_book_details_zk)
    TextView zkTv;
    @BindView(R.id.activity_book_details_gift_rv)
    RecyclerView giftRv;
    @BindView(R.id.activity_book_details_other_book_rv)
    RecyclerView otherBookRv;
    @BindView(R.id.rl_four)
    RelativeLayout catalogRl;
    @BindView(R.id.no_gift_ll)
    LinearLayout noGiftLl;
    @BindView(R.id.activity_book_details_catalog_time)
    TextView catalogTimeTv;
    @BindView(R.id.activity_book_details_vip)
    TextView vipTv;
    @BindView(R.id.activity_book_details_spare)
    TextView spareTv;
    @BindView(R.id.activity_book_details_read_rl)
    RelativeLayout readRl;
    @BindView(R.id.read_tv)
    TextView readTv;
    @BindView(R.id.activity_book_details_down_rl)
    RelativeLayout downLoadRl;
    @BindView(R.id.down_tv)
    TextView downTv;
    @BindView(R.id.rl)
    RelativeLayout recommRl;
    @BindView(R.id.activity_book_details_xmt)
    TextView recommTv;
    @BindView(R.id.down_load_tv)
    TextView downLoadTv;
    @BindView(R.id.activity_book_details_add_shelf_bottom_rl)
    RelativeLayout collectRl;
    @BindView(R.id.add_shelf_one)
    TextView addCollectTv;
    @BindView(R.id.add_shelf_two)
    TextView delCollectTv;
    @BindView(R.id.bqly)
    TextView bqlyTv;
    @BindView(R.id.bqsm)
    TextView bqsmTv;
    @BindView(R.id.activity_book_details_gift_details_ll)
    LinearLayout toGiftDetailsLl;
    @BindView(R.id.activity_book_details_gift_size)
    TextView giftSizeTv;
    @BindView(R.id.container)
    ViewGroup adContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details;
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
