/*
 * Looks up each view the book-details screen needs by resource id and stores it in the matching
 * field of a BookdetailsActivity, then clears those same fields on request. The one-argument
 * constructor uses the activity's decor view as the search root and hands off to the two-argument
 * one, which does all the lookups at once. unbind later nulls the target reference and each bound
 * field. The object is single-use: a second unbind is refused, and it has to be created after the
 * activity's layout is inflated so the ids can be found.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class BookdetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is set in the constructor and nulled by unbind, which
   * is how a repeated unbind is detected.
   */
  private BookdetailsActivity target;

  @UiThread
  public BookdetailsActivity_ViewBinding(BookdetailsActivity target) {
    // The decor view is the root of the activity's window, so any view in the inflated content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookdetailsActivity_ViewBinding(BookdetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the stated class.
    // A missing id or a view of another type makes the call throw, and the quoted field text names
    // the field in that error, so a layout change shows up on the first opening of the screen
    // rather than as a later null pointer.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_book_details_back, "field 'backImg'", ImageView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.activity_book_details_img, "field 'bookImg'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_name, "field 'bookNameTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_author, "field 'authorTv'", TextView.class);
    target.flowRl = Utils.findRequiredViewAsType(source, R.id.activity_book_details_tag_one_rl, "field 'flowRl'", RelativeLayout.class);
    target.flowTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_tag_one_tv, "field 'flowTv'", TextView.class);
    target.clickNumTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_click_num, "field 'clickNumTv'", TextView.class);
    target.collectionNumTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_collection_num, "field 'collectionNumTv'", TextView.class);
    target.bookNumTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_book_num, "field 'bookNumTv'", TextView.class);
    target.isEndTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_is_end, "field 'isEndTv'", TextView.class);
    // Bindings go purely by id, so a field name need not echo its id: commentRl comes from
    // rl_five, catalogRl from rl_four and recommRl from the bare rl id. Renaming an id in the
    // layout means editing the matching line here, not the field.
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'commentRl'", RelativeLayout.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_introduce, "field 'introduceTv'", TextView.class);
    target.zkTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_zk, "field 'zkTv'", TextView.class);
    target.giftRv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_gift_rv, "field 'giftRv'", RecyclerView.class);
    target.otherBookRv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_other_book_rv, "field 'otherBookRv'", RecyclerView.class);
    target.catalogRl = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'catalogRl'", RelativeLayout.class);
    target.noGiftLl = Utils.findRequiredViewAsType(source, R.id.no_gift_ll, "field 'noGiftLl'", LinearLayout.class);
    target.catalogTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_catalog_time, "field 'catalogTimeTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_vip, "field 'vipTv'", TextView.class);
    target.spareTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_spare, "field 'spareTv'", TextView.class);
    target.readRl = Utils.findRequiredViewAsType(source, R.id.activity_book_details_read_rl, "field 'readRl'", RelativeLayout.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'readTv'", TextView.class);
    target.downLoadRl = Utils.findRequiredViewAsType(source, R.id.activity_book_details_down_rl, "field 'downLoadRl'", RelativeLayout.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'downTv'", TextView.class);
    target.recommRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'recommRl'", RelativeLayout.class);
    target.recommTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_xmt, "field 'recommTv'", TextView.class);
    target.downLoadTv = Utils.findRequiredViewAsType(source, R.id.down_load_tv, "field 'downLoadTv'", TextView.class);
    target.collectRl = Utils.findRequiredViewAsType(source, R.id.activity_book_details_add_shelf_bottom_rl, "field 'collectRl'", RelativeLayout.class);
    target.addCollectTv = Utils.findRequiredViewAsType(source, R.id.add_shelf_one, "field 'addCollectTv'", TextView.class);
    target.delCollectTv = Utils.findRequiredViewAsType(source, R.id.add_shelf_two, "field 'delCollectTv'", TextView.class);
    target.bqlyTv = Utils.findRequiredViewAsType(source, R.id.bqly, "field 'bqlyTv'", TextView.class);
    target.bqsmTv = Utils.findRequiredViewAsType(source, R.id.bqsm, "field 'bqsmTv'", TextView.class);
    target.toGiftDetailsLl = Utils.findRequiredViewAsType(source, R.id.activity_book_details_gift_details_ll, "field 'toGiftDetailsLl'", LinearLayout.class);
    target.giftSizeTv = Utils.findRequiredViewAsType(source, R.id.activity_book_details_gift_size, "field 'giftSizeTv'", TextView.class);
    // adContainer is typed as a plain ViewGroup, so any layout container with this id passes the
    // cast.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first so the instance field can be cleared before the
    // view fields, which stay reachable through the local.
    BookdetailsActivity target = this.target;
    // A second unbind finds the reference already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so code running after
    // unbind sees null rather than a view from a torn-down layout. This list must stay in step
    // with the constructor, since a field left out here keeps holding its view.
    target.backImg = null;
    target.bookImg = null;
    target.bookNameTv = null;
    target.authorTv = null;
    target.flowRl = null;
    target.flowTv = null;
    target.clickNumTv = null;
    target.collectionNumTv = null;
    target.bookNumTv = null;
    target.isEndTv = null;
    target.commentRl = null;
    target.introduceTv = null;
    target.zkTv = null;
    target.giftRv = null;
    target.otherBookRv = null;
    target.catalogRl = null;
    target.noGiftLl = null;
    target.catalogTimeTv = null;
    target.vipTv = null;
    target.spareTv = null;
    target.readRl = null;
    target.readTv = null;
    target.downLoadRl = null;
    target.downTv = null;
    target.recommRl = null;
    target.recommTv = null;
    target.downLoadTv = null;
    target.collectRl = null;
    target.addCollectTv = null;
    target.delCollectTv = null;
    target.bqlyTv = null;
    target.bqsmTv = null;
    target.toGiftDetailsLl = null;
    target.giftSizeTv = null;
    target.adContainer = null;
  }
}
