/*
 * Turns a list of recommendation sections into RecyclerView rows, picking one of seven row layouts
 * for each entry from its css_type, or from its type for ad rows. Each bind method fills its
 * holder from been.get(position). Sections with several books get a new child adapter over the
 * booklist, with shownum, uid and a click callback handed to it. Clicks first pass
 * FastClickUtils.isFastClick and then open book details, the section's "more" list or the reader,
 * and most book clicks also report the id to the outer ModelClickListener. The reader path in
 * setTwoModel shares the bookId, bookName, bookImg and readHistoryBean fields across calls.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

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
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.Decoration;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.SpacesItemDecoration;
import net.valrovex.edr.utils.StringUtils;

/**
 * 精心推荐所有模块的adapter
 */
public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for child adapters, layout managers, image loading and every startActivity call; the
     * inflaters use the parent's context instead.
     */
    private Context context;
    /**
     * One row per entry, read straight from this list by getItemCount, getItemViewType and every
     * bind method, so it must be set before the RecyclerView queries the adapter.
     */
    private List<CarefullyChoseBean> been;
    /**
     * The view-type constants 0 to 6 must stay distinct, because getItemViewType returns them and
     * onCreateViewHolder compares against them to pick a layout.
     */
    private static final int MODEL_ONE = 0; //模块一
    private static final int MODEL_TWO = 1; //模块二
    private static final int MODEL_THREE = 2;//模块三
    private static final int MODEL_FOUR = 3; //模块四
    private static final int MODEL_FIVE = 4;//模块五
    private static final int MODEL_JRBD = 5; //模块， 今日必读
    private static final int MODEL_AD = 6;  //广告样式
    /**
     * bookImg and bookName are scratch values written by the last reader-button click in
     * setTwoModel and copied into a new history bean by getNewCollBookBean.
     */
    private String bookImg;
    private String bookName;
    private ModelClickListener listener;
    /**
     * Refetched from BookRepository on every reader-button click; its previous contents are never
     * reused.
     */
    private List<NewCollBookBean> readHistoryBeen;
    /**
     * Holds either the matching history entry or a freshly built bean, and is passed to
     * ReadActivity as the "newCollectBean" extra.
     */
    private NewCollBookBean readHistoryBean;
    /**
     * Read at bind time, when it is handed to child adapters, and at click time for the history
     * lookup. Rows bound before setUid keep whatever value their child adapter received.
     */
    private int uid;
    /**
     * Overwritten by the click handlers in setTwoModel and setJrbdModel just before use, so it
     * always reflects the most recent click, not any particular row.
     */
    private int bookId; //书籍id
    /**
     * A value of 1 marks the book as collected and sets isCollect to true; any other value sets it
     * to false.
     */
    private int collect;    //是否有收藏
    private boolean isCollect;



    /**
     * Stores the caller's list by reference. The adapter issues no notify call itself, so the
     * caller must trigger a refresh after replacing the list.
     */
    public void setBeen(List<CarefullyChoseBean> been) {
        this.been = been;
    }

    public void setListener(ModelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Child adapters receive uid only when their row is bound, so a change reaches already bound
     * rows only after they are bound again.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * been stays null until setBeen is called, which must happen before getItemCount runs.
     */
    public ModelAdapter(Context context) {
        this.context = context;
    }

    private List<CarefullyChoseBean.ItemsBean> items = new ArrayList<>();
    private List<CarefullyChoseBean.BooksBean> booklist = new ArrayList<>();


    /**
     * Maps the server's css_type to a view type. css_type is tested first, so type 6 selects the
     * ad layout only when css_type is none of 3 to 8. Any other combination falls back to
     * MODEL_FIVE. Each returned value must match a branch in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Each branch reads the bean again. For example, css_type 5 gives MODEL_TWO, and css_type
        // 0 with type 6 gives MODEL_AD.
        if (been.get(position).getCss_type() == 4) {
            return MODEL_ONE;
        }else if (been.get(position).getCss_type() == 5){
            return MODEL_TWO;
        }else if (been.get(position).getCss_type() == 6){
            return MODEL_THREE;
        }else if (been.get(position).getCss_type() == 8){
            return MODEL_FOUR;
        }else if (been.get(position).getCss_type() == 7){
            return MODEL_FIVE;
        }else if (been.get(position).getCss_type() == 3){
            return MODEL_JRBD;
        }else if (been.get(position).getType() == 6) {
            return MODEL_AD;
        }
        return MODEL_FIVE;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView attaches the row itself. Every value
     * getItemViewType returns has a branch here, so the trailing null is not reached by those
     * values.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MODEL_ONE){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_model, parent, false);
            return new OneModelViewHolder(view);
        }else if (viewType == MODEL_TWO){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_model, parent, false);
            return new TwoModelViewHolder(view);
        }else if(viewType == MODEL_THREE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_model, parent, false);
            return new ThreeModelViewHolder(view);
        }else if(viewType == MODEL_FOUR){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_four_model, parent, false);
            return new FourModelViewHolder(view);
        }else if(viewType == MODEL_FIVE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_five_model, parent, false);
            return new FiveModelViewHolder(view);
        }else if(viewType == MODEL_JRBD){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jrbd, parent, false);
            return new JrbdViewHolder(view);
        }else if(viewType == MODEL_AD) {
            //广告
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_six_model, parent, false);
            return new AdViewHolder(view);
        }
        return null;

    }

    /**
     * Dispatches on the holder's class rather than the view type. Each holder class belongs to
     * exactly one view type, so both lead to the same binder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof OneModelViewHolder) {
                setOneModel(((OneModelViewHolder) holder), position);
            } else if (holder instanceof TwoModelViewHolder) {
                setTwoModel(((TwoModelViewHolder) holder), position);
            } else if (holder instanceof ThreeModelViewHolder) {
                setThreeModel(((ThreeModelViewHolder) holder), position);
            } else if(holder instanceof FourModelViewHolder){
                setFourModel(((FourModelViewHolder) holder), position);
            } else if(holder instanceof FiveModelViewHolder){
                setFiveModel(((FiveModelViewHolder) holder), position);
            }else if(holder instanceof JrbdViewHolder){
                setJrbdModel( ((JrbdViewHolder) holder),  position);
            }else if(holder instanceof AdViewHolder) {
                // For ad rows only the cast is done; nothing is written into container here.
                AdViewHolder adHolder = (AdViewHolder) holder;
            }
        }
    }
    /**
     * Looks up the container in item_six_model so ad views can be placed in it. This adapter adds
     * nothing to it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        public ViewGroup container;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.express_ad_container);
        }
    }


    /**
     * The title is written only when the name is non-empty. The "more" link opens
     * CarefullyMoreActivity with the section's id and name, read at click time through the
     * captured position.
     */
    private void setOneModel(OneModelViewHolder holder, int position) {
        if (been != null) {
            if (been.get(position) != null) {
                if (!StringUtils.isEmpty(been.get(position).getName())) {
                    holder.oneModelTitle.setText(been.get(position).getName());
                }
                holder.oneModelMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (FastClickUtils.isFastClick()) {
                            int modelId = been.get(position).getId();
                            String modelTitle = been.get(position).getName();
                            toMoreList(modelId, modelTitle);
                        }

                    }
                });
                // When booklist is null or empty, the inner RecyclerView is left exactly as it
                // was.
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0) {
                    // A new OneModelAdapter is created on every bind. It uses a vertical
                    // LinearLayoutManager, and nested scrolling is turned off so the outer list
                    // handles scrolling.
                    OneModelAdapter adapter = new OneModelAdapter(context);
                    adapter.setDatas(been.get(position).getBooklist());
                    adapter.setShowNums(been.get(position).getShownum());
                    holder.oneModelRv.setLayoutManager(new LinearLayoutManager(context));
                    holder.oneModelRv.setAdapter(adapter);
                    holder.oneModelRv.setNestedScrollingEnabled(false);

                    // Child clicks open book details first and only then notify the outer listener
                    // with the same book id.
                    adapter.setListener(new OneModelAdapter.OneModelListener() {
                        @Override
                        public void click(int position, int bookId) {
                            if (FastClickUtils.isFastClick()) {
                                //点击事件  跳转书籍详情页
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }

                        }
                    });
                    adapter.setUid(uid);
                }
            }
        }

    }
    /**
     * 模块二的item
     */
    private void setTwoModel(TwoModelViewHolder holder, int position) {
        // Only the first book of the section is shown. The section needs a non-null booklist with
        // a non-null entry at index 0, otherwise the holder is left untouched.
        if (been != null){
            if (been.get(position)!= null){
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0 && been.get(position).getBooklist().get(0) != null){
                    holder.twoModelAuthor.setText(been.get(position).getBooklist().get(0).getAuthor());
                    holder.twoModelBookName.setText(been.get(position).getBooklist().get(0).getBookname());
                    holder.twoModelReason.setText(been.get(position).getReason());
                    // Loads the cover through ImgLoadingUtils, passing 5 as its last argument. The
                    // section's own image is loaded separately below.
                    ImgLoadingUtils.loadingImg(context, been.get(position).getBooklist().get(0).getBookimage(),holder.twoModelBookImg, 5);

                    // A SimpleTarget is used so the loaded drawable becomes the background of
                    // twoModelBgImg rather than its image source. RoundedCorners(12) is applied as
                    // a bitmap transform before delivery.
                    SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.twoModelBgImg.setBackground(resource);
                        }
                    };
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12));
                    Glide.with(context).load(been.get(position).getImage()).apply(requestOptions).into(simpleTarget);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                // The id is read from the bean at click time and stored in the
                                // shared field, so the listener call below gets the same value.
                                bookId = been.get(position).getBooklist().get(0).getBookid();
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }
                        }
                    });

                    holder.twoModelReadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These field writes must come before getNewCollBookBean, which copies
                            // bookId, bookName and bookImg from the fields into the new bean.
                            if (FastClickUtils.isFastClick()) {
                                bookId = been.get(position).getBooklist().get(0).getBookid();
                                bookName = been.get(position).getBooklist().get(0).getBookname();
                                bookImg = been.get(position).getBooklist().get(0).getBookimage();
                                collect = been.get(position).getBooklist().get(0).getIsCollect();
                                if (collect == 1) {
                                    isCollect = true;
                                } else {
                                    isCollect = false;
                                }
                                //先判断下阅读记录中有没有，如果有， 直接就用最新的这本书的阅读记录中的数据，如果没有，就把最新的数据放进去
                                // History is looked up on each click with the current uid, so
                                // setUid must have been called before the button is tapped.
                                readHistoryBeen = BookRepository.getInstance().getNewCollBeen(uid);

                                // The first history entry with the same book id is reused. For
                                // example, with history ids 10 and 42 and a click on 42, the
                                // stored 42 entry is passed on; with no match, or an empty or null
                                // history, a fresh bean is built.
                                if (readHistoryBeen != null && readHistoryBeen.size() > 0) {
                                    boolean found = false;
                                    for (NewCollBookBean bookBean : readHistoryBeen) {
                                        if (bookBean.getBookId() == bookId) {
                                            //历史记录中有这本书， 就用这本书
                                            readHistoryBean = bookBean;
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        getNewCollBookBean();
                                    }
                                } else {
                                    //读新的书
                                    getNewCollBookBean();
                                }
                                // ReadActivity receives bookId, bookImg, bookName and the chosen
                                // bean. The outer listener is told only after startActivity has
                                // been called.
                                Intent intent = new Intent(context, ReadActivity.class);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("bookImg", bookImg);
                                intent.putExtra("bookName", bookName);
                                intent.putExtra("newCollectBean", readHistoryBean);
                                context.startActivity(intent);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }

                        }
                    });
                }
            }
        }

    }

    /**
     * Builds a new NewCollBookBean from the current uid, bookId, bookName and bookImg fields and
     * replaces readHistoryBean. The fields must already hold the clicked book's values.
     */
    private void getNewCollBookBean( ) {
        readHistoryBean = new NewCollBookBean();
        readHistoryBean.setUid(uid);
        readHistoryBean.setBookId(bookId);
        readHistoryBean.setBookName(bookName);
        readHistoryBean.setBookImg(bookImg);
    }

    /**
     * 模块三的item
     */
    private void setThreeModel(ThreeModelViewHolder holder, int position) {
        // The title is set even when empty, and the "more" listener is attached whether or not the
        // section has books.
        if (been != null){
            if (been.get(position)!= null){
                holder.threeModelTitle.setText(been.get(position).getName());
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0) {
                    ThreeModelAdapter adapter = new ThreeModelAdapter(context);
                    adapter.setDatas(been.get(position).getBooklist());
                    // Uses a four-column grid. shownum is given to the adapter after it is
                    // attached, and the listener is set last.
                    holder.threeModelRv.setLayoutManager(new GridLayoutManager(context, 4));
                    holder.threeModelRv.setAdapter(adapter);
                    adapter.setShowNum(been.get(position).getShownum());
                    adapter.setListener(new ThreeModelAdapter.ThreeModelListener() {
                        @Override
                        public void click(int position, int bookId) {
                            if (FastClickUtils.isFastClick()) {
                                //点击事件  跳转书籍详情页
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }
                        }
                    });

                }
                holder.threeModelMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()) {
                            int modelId = been.get(position).getId();
                            String modelTitle = been.get(position).getName();
                            toMoreList(modelId, modelTitle);
                        }

                    }
                });
            }
        }
    }

    /**
     * 模块四的item
     */
    private void setFourModel(FourModelViewHolder holder, int position) {
        // Same flow as the three-book section, but with a vertical list and nested scrolling off.
        // uid and shownum are handed over after the adapter is attached.
        if (been != null){
            if (been.get(position)!= null) {
                holder.fourModelTitle.setText(been.get(position).getName());
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0) {
                    FourModelAdapter adapter = new FourModelAdapter(context);
                    adapter.setDatas(been.get(position).getBooklist());
                    holder.fourModelRv.setLayoutManager(new LinearLayoutManager(context));
                    holder.fourModelRv.setAdapter(adapter);
                    holder.fourModelRv.setNestedScrollingEnabled(false);
                    adapter.setListener(new FourModelAdapter.FourModelListener() {
                        @Override
                        public void click(int position, int bookId) {
                            if (FastClickUtils.isFastClick()) {
                                //点击事件  跳转书籍详情页
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }
                        }
                    });
                    adapter.setUid(uid);
                    adapter.setShowNums(been.get(position).getShownum());
                }

                holder.fourModelMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()) {
                            int modelId = been.get(position).getId();
                            String modelTitle = been.get(position).getName();
                            toMoreList(modelId, modelTitle);
                        }

                    }
                });
            }
        }
    }

    /**
     * 模块五的item，两列，背景随机
     */
    private void setFiveModel(FiveModelViewHolder holder, int position) {
        // A two-column grid whose cells get background drawables in a random order.
        if (been != null){
            if(been.get(position) != null){
                holder.fiveModelTitle.setText(been.get(position).getName());
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0){
                    FiveModelAdapter adapter = new FiveModelAdapter(context);
                    adapter.setDatas(been.get(position).getBooklist());
                    holder.fiveModelRv.setLayoutManager(new GridLayoutManager(context, 2));
                    // The decoration is added only when none exists yet, because a recycled holder
                    // keeps its decorations and rebinding would otherwise stack the spacing.
                    if (holder.fiveModelRv.getItemDecorationCount() == 0) {
                        holder.fiveModelRv.addItemDecoration(new Decoration(30, 0));
                    }
                    holder.fiveModelRv.setAdapter(adapter);
                    adapter.setListener(new FiveModelAdapter.FiveModelListener() {
                        @Override
                        public void click(int position, int bookId) {
                            if (FastClickUtils.isFastClick()) {
                                //点击事件  跳转书籍详情页
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }
                        }
                    });
                    // The eight drawables are shuffled again on every bind, so a row's colours
                    // change each time it is rebound.
                    List<Integer> bgList = new ArrayList<>();
                    bgList.add(R.drawable.bg_suiji_one);
                    bgList.add(R.drawable.bg_suiji_two);
                    bgList.add(R.drawable.bg_suiji_three);
                    bgList.add(R.drawable.bg_suiji_four);
                    bgList.add(R.drawable.bg_suiji_five);
                    bgList.add(R.drawable.bg_suiji_six);
                    bgList.add(R.drawable.bg_suiji_seven);
                    bgList.add(R.drawable.bg_suiji_eight);
                    // Passing the full size makes createRandomList return all eight ids in random
                    // order, with no repeats.
                    List<Integer> list = createRandomList(bgList, bgList.size());
                    adapter.setBitmapList(list);
                    adapter.setShowNums(been.get(position).getShownum());

                }

                holder.fiveModelMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()) {
                            int modelId = been.get(position).getId();
                            String modelTitle = been.get(position).getName();
                            toMoreList(modelId, modelTitle);
                        }

                    }
                });
            }
        }
    }

    /**
     * The first book of the section fills the header with its name, intro, cover and up to three
     * labels. The remaining books fill a four-column grid below.
     */
    private void setJrbdModel(JrbdViewHolder holder, int position) {
        if (been != null){
            if (been.get(position) != null){
                holder.jrbdModelName.setText(been.get(position).getName());
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0 && been.get(position).getBooklist().get(0) != null){
                    holder.jrbdOneBookName.setText(been.get(position).getBooklist().get(0).getBookname());
                    holder.jrbdOneBookIntroduce.setText(been.get(position).getBooklist().get(0).getBookintro());
                    ImgLoadingUtils.loadingImg(context, been.get(position).getBooklist().get(0).getBookimage(), holder.jrbdOneBookImg, 5);

                    // Both the whole row and the cover open the first book's details. Unlike the
                    // other book clicks, these two do not notify the outer listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                bookId = been.get(position).getBooklist().get(0).getBookid();
                                toBookDetails(bookId);
                            }
                        }
                    });

                    holder.jrbdOneBookImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.isFastClick()) {
                                bookId = been.get(position).getBooklist().get(0).getBookid();
                                toBookDetails(bookId);
                            }
                        }
                    });
                    // Blank labels are dropped and at most the first three kept. Five labels with
                    // one blank among the first four give the first three non-blank ones. If no
                    // label is non-empty, the tag row keeps the empty adapter set below.
                    List<String> datas = new ArrayList<>();
                    // datas collects the non-blank labels and datas1 holds the ones actually
                    // shown.
                    List<String> datas1 = new ArrayList<>();
                    // A new FlowAdapter is created on each bind and also stored in the
                    // mFlowAdapter field, which therefore refers to the most recently bound row.
                    mFlowAdapter = new FlowAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.flowRv.setLayoutManager(layoutManager);
                    holder.flowRv.setAdapter(mFlowAdapter);
                    if (been.get(position).getBooklist().get(0).getBooklabel() != null && been.get(position).getBooklist().get(0).getBooklabel().size() > 0) {
                        for (String s : been.get(position).getBooklist().get(0).getBooklabel()) {
                            if (!StringUtils.isEmpty(s)){
                                datas.add(s);
                            }
                        }
                        if (datas.size() > 0){
                            if(datas.size() > 3){
                                for (int i = 0; i < datas.size(); i++) {
                                    if (i <= 2){
                                        datas1.add(datas.get(i));
                                    }
                                }
                                mFlowAdapter.setNewData(datas1);
                                holder.flowRv.setAdapter(mFlowAdapter);
                            }else{
                                for (String s : datas) {
                                    datas1.add(s);
                                }
                                mFlowAdapter.setNewData(datas1);
                                holder.flowRv.setAdapter(mFlowAdapter);
                            }

                        }
                    }
                }

                 // This block runs even when the first book is null, because it checks only that
                 // booklist is non-empty.
                 List<CarefullyChoseBean.BooksBean> list = new ArrayList<>();
                if (been.get(position).getBooklist() != null && been.get(position).getBooklist().size() > 0 ){
                    //去掉第一条数据
                    for (int i = 1; i < been.get(position).getBooklist().size(); i++) {
                        CarefullyChoseBean.BooksBean booksBean = been.get(position).getBooklist().get(i);
                        if (booksBean != null){
                            list.add(booksBean);
                        }
                    }

                    // The spacing decoration is guarded like the two-column grid's, so rebinding a
                    // recycled holder does not add it again.
                    if (holder.jrbdRv.getItemDecorationCount() == 0) {
                        holder.jrbdRv.addItemDecoration(new SpacesItemDecoration(15, 0));
                    }
                    holder.jrbdRv.setLayoutManager(new GridLayoutManager(context, 4));
                    // shownum is passed to DayReadAdapter along with the trimmed list, and the
                    // listener is attached after setAdapter.
                    DayReadAdapter dayReadAdapter = new DayReadAdapter(context);
                    dayReadAdapter.setDatas(list);
                    dayReadAdapter.setShowNums(been.get(position).getShownum());
                    holder.jrbdRv.setAdapter(dayReadAdapter);
                    dayReadAdapter.setListener(new DayReadAdapter.OnItemClickListener() {
                        @Override
                        public void click(int position, int bookId) {
                            if (FastClickUtils.isFastClick()) {
                                //点击事件  跳转书籍详情页
                                toBookDetails(bookId);
                                if (listener != null) {
                                    listener.click(bookId);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the title, "more" link and inner list for the single-column section. oneModelImg is
     * looked up but not written by setOneModel.
     */
    public class OneModelViewHolder extends RecyclerView.ViewHolder {
        TextView oneModelMoreTv;
        ImageView oneModelImg;
        TextView oneModelTitle;
        RecyclerView oneModelRv;

        public OneModelViewHolder(@NonNull View itemView) {
            super(itemView);
            oneModelMoreTv = itemView.findViewById(R.id.item_one_model_more);
            oneModelImg = itemView.findViewById(R.id.item_one_model_img);
            oneModelTitle = itemView.findViewById(R.id.item_one_model_title);
            oneModelRv = itemView.findViewById(R.id.item_one_model_rv);
        }
    }
    /**
     * Holds the first book's cover, name, author and reason, plus the read button and the
     * background image that receives the Glide drawable.
     */
    public class TwoModelViewHolder extends RecyclerView.ViewHolder {
        TextView twoModelReason;
        ImageView twoModelBookImg;
        TextView twoModelBookName;
        TextView twoModelAuthor;
        Button twoModelReadBtn;
        RelativeLayout relativeLayout;
        ImageView twoModelBgImg;

        public TwoModelViewHolder(@NonNull View itemView) {
            super(itemView);
            twoModelReason = itemView.findViewById(R.id.item_two_model_reason);
            twoModelBookImg = itemView.findViewById(R.id.item_two_model_book_img);
            twoModelBookName = itemView.findViewById(R.id.item_two_model_book_name);
            twoModelAuthor = itemView.findViewById(R.id.item_two_model_author_name);
            twoModelReadBtn = itemView.findViewById(R.id.item_two_model_read_btn);
            relativeLayout = itemView.findViewById(R.id.item_two_model_rl);
            twoModelBgImg = itemView.findViewById(R.id.item_two_model_bg);
        }
    }
    public class ThreeModelViewHolder extends RecyclerView.ViewHolder {
        TextView threeModelMoreTv;
        ImageView threeModelImg;
        TextView threeModelTitle;
        RecyclerView threeModelRv;

        public ThreeModelViewHolder(@NonNull View itemView) {
            super(itemView);
            threeModelMoreTv = itemView.findViewById(R.id.item_three_model_more);
            threeModelImg = itemView.findViewById(R.id.item_three_model_img);
            threeModelTitle = itemView.findViewById(R.id.item_three_model_title);
            threeModelRv = itemView.findViewById(R.id.item_three_model_rv);
        }
    }
    public class FourModelViewHolder extends RecyclerView.ViewHolder {
        ImageView fourModelImg;
        TextView fourModelTitle;
        RecyclerView fourModelRv;
        TextView fourModelMoreTv;

        public FourModelViewHolder(@NonNull View itemView) {
            super(itemView);
            fourModelImg = itemView.findViewById(R.id.item_four_model_img);
            fourModelTitle = itemView.findViewById(R.id.item_four_model_title);
            fourModelRv = itemView.findViewById(R.id.item_four_model_rv);
            fourModelMoreTv = itemView.findViewById(R.id.item_four_model_more);
        }
    }
    public class FiveModelViewHolder extends RecyclerView.ViewHolder {
        ImageView fiveModelImg;
        TextView fiveModelTitle;
        RecyclerView fiveModelRv;
        TextView fiveModelMoreTv;

        public FiveModelViewHolder(@NonNull View itemView) {
            super(itemView);
            fiveModelImg = itemView.findViewById(R.id.item_five_model_img);
            fiveModelTitle = itemView.findViewById(R.id.item_five_model_title);
            fiveModelRv = itemView.findViewById(R.id.item_five_model_rv);
            fiveModelMoreTv = itemView.findViewById(R.id.item_five_model_more);
        }
    }
    /**
     * The flow label views are looked up here, while setJrbdModel shows labels through flowRv.
     * jrbdRv holds the books after the first.
     */
    public class JrbdViewHolder extends RecyclerView.ViewHolder{
        ImageView jrbdOneBookImg;
        TextView jrbdOneBookName;
        TextView jrbdOneBookIntroduce;
        RelativeLayout oneFlowRl;
        TextView jrbdOneFlowTv;
        RelativeLayout twoFlowRl;
        TextView jrbdTwoFlowTv;
        RelativeLayout threeFlowRl;
        TextView jrbdThreeFlowTv;
        TextView jrbdModelName;
        RecyclerView jrbdRv;
        RecyclerView flowRv;
        public JrbdViewHolder(@NonNull View itemView) {
            super(itemView);
            jrbdOneBookImg = itemView.findViewById(R.id.jrbd_one_img);
            jrbdOneBookName = itemView.findViewById(R.id.jrbd_one_book_name);
            jrbdOneBookIntroduce = itemView.findViewById(R.id.jrbd_one_book_introduce);
            oneFlowRl = itemView.findViewById(R.id.one_flow);
            jrbdOneFlowTv = itemView.findViewById(R.id.jrbd_one_flow_tv);
            twoFlowRl = itemView.findViewById(R.id.two_flow);
            jrbdTwoFlowTv = itemView.findViewById(R.id.jrbd_two_flow_tv);
            threeFlowRl = itemView.findViewById(R.id.three_flow);
            jrbdThreeFlowTv = itemView.findViewById(R.id.jrbd_three_flow_tv);
            jrbdModelName = itemView.findViewById(R.id.jrbd_model_name);
            jrbdRv = itemView.findViewById(R.id.jrbd_rv);
            flowRv = itemView.findViewById(R.id.flow_rv);
        }
    }


    /**
     * One row per section, so been must be non-null here.
     */
    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Opens BookdetailsActivity with the id as its only extra, under the key "bookId".
     */
    private void toBookDetails(int bookId) {
        Intent intent = new Intent(context, BookdetailsActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }
    // 从集合中随机取n个
    private List<Integer> createRandomList(List<Integer> list, int n) {
        // Map keys record the indices already taken. Each draw picks an index in [0, list.size())
        // and retries on a repeat, so n must be at most list.size() for the loop to finish. With
        // eight items and n of 8, later draws mostly hit used indices and are retried until all
        // eight appear.
        Map<Integer, String> map = new HashMap<Integer, String>();
        List<Integer> newList = new ArrayList<>();
        while (map.size() < n) {
            int random = (int) (Math.random() * list.size());
            if (!map.containsKey(random)) {
                map.put(random, "");
                newList.add(list.get(random));
            }
        }
        return newList;
    }

    /**
     * Opens CarefullyMoreActivity with the section's id and name under the keys "modelId" and
     * "modelTitle".
     */
    private void toMoreList(int modelId, String modelTitle) {
        Intent intent = new Intent(context, CarefullyMoreActivity.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelTitle", modelTitle);
        context.startActivity(intent);
    }

    /**
     * Holds the FlowAdapter created by the most recent setJrbdModel call; earlier rows keep their
     * own adapter instances.
     */
    private FlowAdapter mFlowAdapter;
    /**
     * Receives the book id after the adapter has opened details or the reader for it. "More"-list
     * clicks and the today's-read header clicks do not call it.
     */
    public interface ModelClickListener {
        void click(int bookId);
    }

}
