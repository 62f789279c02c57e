/*
 * Binds a curated book feed to a RecyclerView by giving each row a layout chosen by its numeric
 * item type, 3 to 8, and filling it from the row bean's data bean: name, id, booklist, shownum,
 * image and reason. Most sections hand their booklist to a nested adapter and attach its click
 * callback, while types 3 and 5 also fill a featured first book themselves. Every click goes
 * through FastClickUtils.isFastClick() before calling toBookDetails, toMoreList or, for the type 5
 * read button, starting ReadActivity directly. Several sections read the user id from SPUtils
 * under "userId" with a default of 0, and type 7 uses createRandomList to shuffle its background
 * drawables.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.ui.CarefullyMoreActivity;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.FlowAdapter;
import net.valrovex.edr.ui.bean.NewCarefullyChoseBean;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;

/**
 * description:精选适配器
 * 碎片:1.每日必读:typeId:3
 * 2.编辑推荐:typeId:4
 * 3.经典小说:typeId:5
 * 4.猜你喜欢:typeId:6
 * 5.随机推荐:typeId:7
 * 6.新书上架:typeId:8
 */
public class CarefullyChoseAdapter extends BaseMultiItemQuickAdapter<NewCarefullyChoseBean, BaseViewHolder> {

    /**
     * Maps each item type id to its row layout. BaseMultiItemQuickAdapter inflates a row from the
     * type its bean reports as a MultiItemEntity, so a bean's type must be one of these six ids to
     * get a layout, and the same ids are the cases of the switch in convert.
     */
    public CarefullyChoseAdapter() {
        super();
        addItemType(3, R.layout.item_jrbd);//每日必读
        addItemType(4,R.layout.item_one_model);//1.编辑推荐
        addItemType(5, R.layout.item_two_model);//2.经典小说
        addItemType(6, R.layout.item_three_model);//3.猜你喜欢
        addItemType(7,R.layout.item_five_model);//4.随机推荐
        addItemType(8,R.layout.item_four_model);//5.新书上架
    }

    /**
     * Runs on every bind of a row, including rebinds of recycled holders, so each call builds new
     * nested adapters and listeners and replaces those set before. Types outside 3 to 8 match no
     * case and leave the row untouched. Every view lookup uses ids from the layout registered for
     * that type, so a case must only read ids that exist in its own layout.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewCarefullyChoseBean newCarefullyChoseBean) {
        switch (holder.getItemViewType()) {
            case 3://每日必读
                TextView jrbd_model_name = holder.getView(R.id.jrbd_model_name);
                TextView jrbd_one_book_name = holder.getView(R.id.jrbd_one_book_name);
                TextView jrbd_one_book_introduce = holder.getView(R.id.jrbd_one_book_introduce);
                ImageView jrbd_one_img = holder.getView(R.id.jrbd_one_img);
                RelativeLayout jrbd_rl = holder.getView(R.id.jrbd_rl);
                final RecyclerView flow_rv = holder.getView(R.id.flow_rv);
                final RecyclerView jrbd_rv = holder.getView(R.id.jrbd_rv);
                // Type 3 splits the booklist: entry 0 fills the header card with name, intro,
                // cover and up to three labels, and the remaining entries go to a four-column
                // grid.
                CarefullyChoseBean dataBean = newCarefullyChoseBean.getDataBean();
                if (dataBean != null) {
                    jrbd_model_name.setText(dataBean.getName());
                    final List<CarefullyChoseBean.BooksBean> jrbdBookList = dataBean.getBooklist();
                    // A null or empty booklist skips both the header card and the grid, leaving
                    // only the section name set.
                    if (jrbdBookList != null && jrbdBookList.size() > 0) {
                        if (jrbdBookList.get(0) != null) {
                            jrbd_one_book_name.setText(jrbdBookList.get(0).getBookname());
                            jrbd_one_book_introduce.setText(jrbdBookList.get(0).getBookintro());
                            ImgLoadingUtils.loadingImg(getContext(), jrbdBookList.get(0).getBookimage(), jrbd_one_img, 5);
                            // books_label keeps the non-empty labels of the first book, and
                            // correct_label keeps at most the first three of them. For labels
                            // ["a", "", "b", "c", "d"], books_label becomes [a, b, c, d] and
                            // correct_label becomes [a, b, c]; for ["x", "y"] both hold [x, y].
                            List<String> books_label = new ArrayList<>();
                            List<String> correct_label = new ArrayList<>();
                            FlowAdapter flowAdapter = new FlowAdapter();
                            // The horizontal layout manager is set even when no label survives. In
                            // that case no FlowAdapter is attached on this bind.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            flow_rv.setLayoutManager(linearLayoutManager);
                            if (jrbdBookList.get(0).getBooklabel() != null
                                    && jrbdBookList.get(0).getBooklabel().size() > 0) {
                                for (String bean : jrbdBookList.get(0).getBooklabel()) {
                                    if (!StringUtils.isEmpty(bean)) {
                                        books_label.add(bean);
                                    }
                                }
                                if (books_label.size() > 0) {
                                    if (books_label.size() > 3) {
                                        // With more than three labels, only indices 0, 1 and 2
                                        // satisfy i <= 2. The loop still walks the whole list, so
                                        // the result is the first three labels in their original
                                        // order.
                                        for (int i = 0; i < books_label.size(); i++) {
                                            if (i <= 2) {
                                                correct_label.add(books_label.get(i));
                                            }
                                        }
                                        flowAdapter.setNewData(correct_label);
                                        flow_rv.setAdapter(flowAdapter);
                                    } else {
                                        for (String label : books_label) {
                                            correct_label.add(label);
                                        }
                                        flowAdapter.setNewData(correct_label);
                                        flow_rv.setAdapter(flowAdapter);
                                    }
                                }
                            }

                            // Tapping the header card opens book details for entry 0. The list is
                            // read again at click time, so it reflects the same list object that
                            // was bound.
                            jrbd_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (FastClickUtils.isFastClick()) {
                                        int bookId = jrbdBookList.get(0).getBookid();
                                        toBookDetails(bookId);
                                    }
                                }
                            });
                        }
                        // The grid starts at index 1 because entry 0 is shown in the header, and
                        // it skips null entries. With five books where index 3 is null, the grid
                        // gets indices 1, 2 and 4, which is three books. This runs even when entry
                        // 0 is null and the header was not filled.
                        List<CarefullyChoseBean.BooksBean> correctList = new ArrayList<>();
                        for (int i = 1; i < jrbdBookList.size(); i++) {
                            CarefullyChoseBean.BooksBean booksBean = jrbdBookList.get(i);
                            if (booksBean != null) {
                                correctList.add(booksBean);
                            }
                        }
                        // The grid has four columns and passes the section's shownum to
                        // DayReadAdapter. Each grid tap passes the tapped book id to the details
                        // screen.
                        jrbd_rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        DayReadAdapter dayReadAdapter = new DayReadAdapter(getContext());
                        dayReadAdapter.setDatas(correctList);
                        dayReadAdapter.setShowNums(dataBean.getShownum());
                        jrbd_rv.setAdapter(dayReadAdapter);
                        dayReadAdapter.setListener(new DayReadAdapter.OnItemClickListener() {
                            @Override
                            public void click(int position, int bookId) {
                                if (FastClickUtils.isFastClick()) {
                                    toBookDetails(bookId);
                                }
                            }
                        });
                    }
                }
                break;
            // For type 4, the title is set only when the name is non-empty. The "more" link is
            // wired whenever the data bean exists, even if its booklist is empty, and it reads the
            // section id and name at click time.
            case 4://编辑推荐
                TextView itemOneModelTitle = holder.getView(R.id.item_one_model_title);
                TextView itemOneModelMore = holder.getView(R.id.item_one_model_more);
                RecyclerView itemOneModelRV = holder.getView(R.id.item_one_model_rv);
                if (newCarefullyChoseBean.getDataBean() != null) {
                    if (!StringUtils.isEmpty(newCarefullyChoseBean.getDataBean().getName())) {
                        itemOneModelTitle.setText(newCarefullyChoseBean.getDataBean().getName());
                    }
                    itemOneModelMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                int modelId = newCarefullyChoseBean.getDataBean().getId();
                                String modelTitle = newCarefullyChoseBean.getDataBean().getName();
                                toMoreList(modelId, modelTitle);
                            }
                        }
                    });
                    // The vertical nested list is built only for a non-empty booklist. Nested
                    // scrolling is turned off so the inner list does not run its own nested scroll
                    // inside the outer feed. The adapter receives shownum and the stored user id.
                    if (newCarefullyChoseBean.getDataBean().getBooklist() != null && newCarefullyChoseBean.getDataBean().getBooklist().size() > 0) {
                        OneModelAdapter oneModelAdapter = new OneModelAdapter(getContext());
                        oneModelAdapter.setDatas(newCarefullyChoseBean.getDataBean().getBooklist());
                        oneModelAdapter.setShowNums(newCarefullyChoseBean.getDataBean().getShownum());
                        itemOneModelRV.setLayoutManager(new LinearLayoutManager(getContext()));
                        itemOneModelRV.setAdapter(oneModelAdapter);
                        itemOneModelRV.setNestedScrollingEnabled(false);
                        oneModelAdapter.setListener(new OneModelAdapter.OneModelListener() {
                            @Override
                            public void click(int position, int bookId) {
                                if (FastClickUtils.isFastClick()) {
                                    toBookDetails(bookId);
                                }
                            }
                        });
                        // SPUtils.get returns an Object that is unboxed by the int cast, and 0 is
                        // passed as the default when reading "userId".
                        oneModelAdapter.setUid((int)SPUtils.get(getContext(),"userId", 0));
                    }
                }
                break;
            case 5://经典小说
                // Type 5 shows one featured book. The section image becomes a rounded background,
                // entry 0 supplies author, name and cover, a tap on the row opens details, and the
                // read button opens the reader.
                ImageView item_two_model_bg = holder.getView(R.id.item_two_model_bg);
                TextView item_two_model_reason = holder.getView(R.id.item_two_model_reason);
                ImageView item_two_model_book_img = holder.getView(R.id.item_two_model_book_img);
                TextView item_two_model_book_name = holder.getView(R.id.item_two_model_book_name);
                TextView item_two_model_author_name = holder.getView(R.id.item_two_model_author_name);
                Button item_two_model_read_btn = holder.getView(R.id.item_two_model_read_btn);
                if (newCarefullyChoseBean.getDataBean() != null
                        && newCarefullyChoseBean.getDataBean().getBooklist() != null
                        && newCarefullyChoseBean.getDataBean().getBooklist().size() > 0) {
                    // The image is loaded into a custom target that applies it with setBackground,
                    // not setImageDrawable. This lets the background fill the view while the book
                    // cover sits on top. Glide's RoundedCorners(12) rounds the bitmap with a
                    // radius of 12 pixels before it arrives here.
                    SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            item_two_model_bg.setBackground(resource);
                        }
                    };
                    // 指定圆角的半径
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
                    Glide.with(getContext())
                            .load(newCarefullyChoseBean.getDataBean().getImage())
                            .apply(options)
                            .into(target);
                    // When entry 0 is null, the background is still requested but no text, cover
                    // or click listener is set for this bind.
                    if (newCarefullyChoseBean.getDataBean().getBooklist().get(0) != null) {
                        item_two_model_author_name.setText(newCarefullyChoseBean.getDataBean().getBooklist().get(0).getAuthor());
                        item_two_model_book_name.setText(newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookname());
                        item_two_model_reason.setText(newCarefullyChoseBean.getDataBean().getReason());
                        ImgLoadingUtils.loadingImg(getContext(),
                                newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookimage(),
                                item_two_model_book_img, 5);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtils.isFastClick()) {
                                    int bookId = newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookid();
                                    toBookDetails(bookId);
                                }
                            }
                        });
                        item_two_model_read_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtils.isFastClick()) {
                                    int bookId = newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookid();
                                    String bookName = newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookname();
                                    String bookImg = newCarefullyChoseBean.getDataBean().getBooklist().get(0).getBookimage();
                                    newCarefullyChoseBean.getDataBean().getBooklist().get(0).getIsCollect();
                                    // The reader receives the user's saved record for this book if
                                    // BookRepository returns one, or otherwise a new record built
                                    // by getNewCollBookBean. Both branches pass the same bookId,
                                    // bookImg and bookName extras, and only the "newCollectBean"
                                    // value differs. Passing NewCollBookBean through putExtra
                                    // requires it to be Parcelable or Serializable.
                                    int uid = (int) SPUtils.get(getContext(), "userId", 0);
                                    NewCollBookBean newCollBook = BookRepository.getInstance().getNewCollBean(bookId,uid);
                                    if(newCollBook != null){
                                        Intent intent = new Intent(getContext(), ReadActivity.class);
                                        intent.putExtra("bookId",bookId);
                                        intent.putExtra("bookImg",bookImg);
                                        intent.putExtra("bookName",bookName);
                                        intent.putExtra("newCollectBean",newCollBook);
                                        getContext().startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getContext(), ReadActivity.class);
                                        intent.putExtra("bookId",bookId);
                                        intent.putExtra("bookImg",bookImg);
                                        intent.putExtra("bookName",bookName);
                                        intent.putExtra("newCollectBean",getNewCollBookBean(uid,bookId,bookName,bookImg));
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case 6://猜你喜欢
                // For type 6, the title is set from the name without an empty check. The grid has
                // four columns, and setShowNum is called after the adapter is attached. The "more"
                // link is wired even when the booklist is empty.
                TextView itemThreeModeMore = holder.getView(R.id.item_three_model_more);
                TextView itemThreeModelTitle = holder.getView(R.id.item_three_model_title);
                RecyclerView itemThreeModelRv = holder.getView(R.id.item_three_model_rv);
                if (newCarefullyChoseBean.getDataBean() != null) {
                    itemThreeModelTitle.setText(newCarefullyChoseBean.getDataBean().getName());
                    if (newCarefullyChoseBean.getDataBean().getBooklist() != null && newCarefullyChoseBean.getDataBean().getBooklist().size() > 0) {
                        ThreeModelAdapter threeModelAdapter = new ThreeModelAdapter(getContext());
                        threeModelAdapter.setDatas(newCarefullyChoseBean.getDataBean().getBooklist());
                        itemThreeModelRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        itemThreeModelRv.setAdapter(threeModelAdapter);
                        threeModelAdapter.setShowNum(newCarefullyChoseBean.getDataBean().getShownum());
                        threeModelAdapter.setListener(new ThreeModelAdapter.ThreeModelListener() {
                            @Override
                            public void click(int position, int bookId) {
                                if (FastClickUtils.isFastClick()) {
                                    toBookDetails(bookId);
                                }
                            }
                        });
                    }
                    itemThreeModeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                int modelId = newCarefullyChoseBean.getDataBean().getId();
                                String modelTitle = newCarefullyChoseBean.getDataBean().getName();
                                toMoreList(modelId, modelTitle);
                            }
                        }
                    });
                }
                break;
            case 7://随机推荐
                // Type 7 uses a two-column grid. The "more" link is wired whenever the data bean
                // exists, and it passes the section id and name to the list screen.
                TextView itemFiveModelTitle = holder.getView(R.id.item_five_model_title);
                TextView itemFiveModelMore = holder.getView(R.id.item_five_model_more);
                RecyclerView itemFiveModelRV = holder.getView(R.id.item_five_model_rv);
                if (newCarefullyChoseBean.getDataBean() != null) {
                    itemFiveModelTitle.setText(newCarefullyChoseBean.getDataBean().getName());
                    if (newCarefullyChoseBean.getDataBean().getBooklist() != null && newCarefullyChoseBean.getDataBean().getBooklist().size() > 0) {
                        FiveModelAdapter fiveModelAdapter = new FiveModelAdapter(getContext());
                        fiveModelAdapter.setDatas(newCarefullyChoseBean.getDataBean().getBooklist());
                        itemFiveModelRV.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        itemFiveModelRV.setAdapter(fiveModelAdapter);
                        fiveModelAdapter.setListener(new FiveModelAdapter.FiveModelListener() {
                            @Override
                            public void click(int position, int bookId) {
                                if (FastClickUtils.isFastClick()) {
                                    toBookDetails(bookId);
                                }
                            }
                        });
                        // The eight background drawables are shuffled again on every bind, so a
                        // rebound row may show a different background order. Because
                        // createRandomList is asked for bitmaplist.size() items, the result is a
                        // permutation in which each drawable appears exactly once.
                        List<Integer> bitmaplist = new ArrayList<>();
                        bitmaplist.add(R.drawable.bg_suiji_one);
                        bitmaplist.add(R.drawable.bg_suiji_two);
                        bitmaplist.add(R.drawable.bg_suiji_three);
                        bitmaplist.add(R.drawable.bg_suiji_four);
                        bitmaplist.add(R.drawable.bg_suiji_five);
                        bitmaplist.add(R.drawable.bg_suiji_six);
                        bitmaplist.add(R.drawable.bg_suiji_seven);
                        bitmaplist.add(R.drawable.bg_suiji_eight);
                        List<Integer> bitmap_list = createRandomList(bitmaplist, bitmaplist.size());
                        fiveModelAdapter.setBitmapList(bitmap_list);
                        fiveModelAdapter.setShowNums(newCarefullyChoseBean.getDataBean().getShownum());
                    }
                    itemFiveModelMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                int modelId = newCarefullyChoseBean.getDataBean().getId();
                                String modelTitle = newCarefullyChoseBean.getDataBean().getName();
                                toMoreList(modelId, modelTitle);
                            }
                        }
                    });
                }
                break;
            case 8://新上架
                // Type 8 uses a vertical nested list with nested scrolling off. It passes the
                // stored user id and shownum to the adapter and wires the "more" link whenever the
                // data bean exists.
                TextView itemFourModelTitle = holder.getView(R.id.item_four_model_title);
                TextView itemFourModelMore = holder.getView(R.id.item_four_model_more);
                RecyclerView itemFourModelRV = holder.getView(R.id.item_four_model_rv);
                if (newCarefullyChoseBean.getDataBean() != null) {
                    itemFourModelTitle.setText(newCarefullyChoseBean.getDataBean().getName());
                    if (newCarefullyChoseBean.getDataBean().getBooklist() != null && newCarefullyChoseBean.getDataBean().getBooklist().size() > 0) {
                        FourModelAdapter fourModelAdapter = new FourModelAdapter(getContext());
                        fourModelAdapter.setDatas(newCarefullyChoseBean.getDataBean().getBooklist());
                        itemFourModelRV.setLayoutManager(new LinearLayoutManager(getContext()));
                        itemFourModelRV.setAdapter(fourModelAdapter);
                        itemFourModelRV.setNestedScrollingEnabled(false);
                        fourModelAdapter.setListener(new FourModelAdapter.FourModelListener() {
                            @Override
                            public void click(int position, int bookId) {
                                if (FastClickUtils.isFastClick()) {
                                    toBookDetails(bookId);
                                }
                            }
                        });
                        fourModelAdapter.setUid((int)SPUtils.get(getContext(),"userId", 0));
                        fourModelAdapter.setShowNums(newCarefullyChoseBean.getDataBean().getShownum());
                    }
                    itemFourModelMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                int modelId = newCarefullyChoseBean.getDataBean().getId();
                                String modelTitle = newCarefullyChoseBean.getDataBean().getName();
                                toMoreList(modelId, modelTitle);
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * Opens the details screen with the id under the "bookId" key. No new-task flag is added to
     * the intent, so the adapter's context must be able to start an activity on its own, as an
     * Activity context can.
     */
    private void toBookDetails(int bookId) {
        Intent intent = new Intent(getContext(), BookdetailsActivity.class);
        intent.putExtra("bookId", bookId);
        getContext().startActivity(intent);
    }

    /**
     * Opens the full list for a section with "modelId" and "modelTitle". The title may be null for
     * types 6 to 8, because their names are not checked before this call.
     */
    private void toMoreList(int modelId, String modelTitle) {
        Intent intent = new Intent(getContext(), CarefullyMoreActivity.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelTitle", modelTitle);
        getContext().startActivity(intent);
    }

    /**
     * Builds the minimal record the reader gets when no saved one exists. Only uid, book id, name
     * and image are set, and every other field keeps its NewCollBookBean default.
     */
    private NewCollBookBean getNewCollBookBean(int uid,int bookId,String bookName,String bookImg){
        NewCollBookBean newCollBookBean = new NewCollBookBean();
        newCollBookBean.setUid(uid);
        newCollBookBean.setBookId(bookId);
        newCollBookBean.setBookName(bookName);
        newCollBookBean.setBookImg(bookImg);
        return newCollBookBean;
    }

    /**
     * 从一个数组中随机生成制定长度的乱序不重复数组
     */
    private List<Integer> createRandomList(List<Integer> b, int len) {
        // Uses rejection sampling: it draws a random index in [0, b.size()), uses the map keys as
        // the set of indices already taken, and appends b at that index only on its first draw,
        // until len distinct indices are collected. Math.random() is below 1, so the index never
        // reaches b.size(). len must not exceed b.size(), or the loop can never finish. For 8
        // items and len 8, the expected number of draws is 8 × (1 + 1/2 + … + 1/8), about 21.7; a
        // repeat such as drawing 3 twice is simply skipped.
        Map<Integer, String> map = new HashMap<>();
        List<Integer> list = new ArrayList<>();
        while (map.size() < len) {
            int number = (int) (Math.random() * b.size());
            if (!map.containsKey(number)) {
                map.put(number, "");
                list.add(b.get(number));
            }
        }
        return list;
    }
}
