package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;


/** Test helpers for the shelf and novel tabs: finding rows by their text, the screen a tap started, the server's bookcase. */
public final class TabViews {
    private TabViews() {
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text is shown under root and returns its view. */
    public static TextView awaitText(View root, String text) {
        waitUntil("\"" + text + "\" to be shown", () -> withText(root, text) != null);
        return withText(root, text);
    }

    /** The list row (a RecyclerView's child) holding this view. */
    public static View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static int count(Activity activity, int recyclerId) {
        RecyclerView rv = activity.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Forgets the screens the activity started so far. */
    public static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static void longClick(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's threads answer for a while (to see that nothing more comes). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil("a pause", () -> System.currentTimeMillis() > end);
    }

    /** Lets FastClickUtils accept the next tap. */
    public static void pause() {
        advance(600);
    }

    /** Puts the book on the user's server bookcase, as the details screen's "add to shelf" does. */
    public static void addToShelf(JsonObject user, int bookId) {
        serverGet("index.php/cms/minibook/addBookMarks?uid=" + user.get("id").getAsInt() + "&token="
                + user.get("token").getAsString() + "&bookId=" + bookId + "&chapterId=0");
    }

    public static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Beans of the type from lenient JSON, e.g. "[{bookImg:'x',bookLabel:['玄幻']}]". */
    public static <T> List<T> beans(String json, Class<T> type) {
        return new com.google.gson.Gson().fromJson(json,
                com.google.gson.reflect.TypeToken.getParameterized(List.class, type).getType());
    }

    /** One row of the adapter, bound to each position in turn as a recycled row is. */
    public static <VH extends RecyclerView.ViewHolder> VH rebound(RecyclerView.Adapter<VH> adapter, int... positions) {
        VH holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(app()), adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.onBindViewHolder(holder, position);
        }
        return holder;
    }

    /** The number of tags the row's tag list shows. */
    public static int tags(View row, int listId) {
        RecyclerView.Adapter<?> tags = ((RecyclerView) row.findViewById(listId)).getAdapter();
        return tags == null ? 0 : tags.getItemCount();
    }

    /** Counts the rows the adapter reports as inserted from now on. */
    public static int[] insertions(RecyclerView.Adapter<?> adapter) {
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        return inserted;
    }
}
