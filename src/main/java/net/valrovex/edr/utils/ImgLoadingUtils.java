/*
 * Loads a network image into an ImageView with Glide, centre-cropped and optionally with rounded
 * corners, caching on disk. A null context or view, or an activity already destroyed, makes the
 * call do nothing.
 */
package net.valrovex.edr.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImgLoadingUtils {

    /**
     * Loads url into the view, centre-cropped with corners rounded by radius dp (0 or less: square
     * corners).
     */
    public static void loadingImg(Context context, String url, ImageView imageView, int radius) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // Glide refuses loads for a destroyed activity.
            return;
        }
        RequestOptions options;
        if (radius > 0) {
            // Converts dp to px with the screen density, truncating: radius 4 at density 2.75
            // gives 11 px, and radius 1 at density 0.75 gives 0, which the max below raises to 1.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                    context.getResources().getDisplayMetrics());
            // The crop runs before the rounding, so the corners are cut on the bitmap as it will
            // be shown.
            options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1)));
        } else {
            options = new RequestOptions().centerCrop();
        }
        Glide.with(context)
                .load(url)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
