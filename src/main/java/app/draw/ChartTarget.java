/*
 * Picasso target for the stat fragment's chart. A loaded bitmap is shown in the chart view and
 * kept in a field. On failure the target hides the progress bar and recycles the kept bitmap;
 * StatFragment.onDestroy also calls the failure callback to release it.
 */
package app.draw;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ChartTarget implements Target {
    public final StatFragment fragment;

    public ChartTarget(StatFragment statFragment) {
        fragment = statFragment;
    }

    public Bitmap bitmap;

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (bitmap!=null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap Bitmap, Picasso.LoadedFrom from) {
        // A bitmap that is already recycled is ignored, and the progress bar then stays visible.
        if (!Bitmap.isRecycled()) {
            bitmap = Bitmap;
            fragment.chartView.setImageBitmap(Bitmap);
            fragment.progressBar.setVisibility(View.INVISIBLE);	
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
