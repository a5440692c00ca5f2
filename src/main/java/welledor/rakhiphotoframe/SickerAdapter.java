/*
 * Supplies rows for an adapter view from a list of asset paths, decoding each asset into a bitmap
 * whenever a row is bound and highlighting the row at selectedPosition. setSelectedPosition only
 * stores the index, so the highlight moves when rows are next bound. Rows are recycled through the
 * convertView argument.
 */
package welledor.rakhiphotoframe;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SickerAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy, so changes to it show up in getCount and getView.
     */
    public ArrayList<String> paths;
    public final Context context;


    /**
     * Starting at 0 means the first item is highlighted before any selection is made.
     */
    public int selectedPosition = 0;
    public ImageView image;
    public LinearLayout llmain;


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    public LayoutInflater inflater;

    public SickerAdapter(Context context, ArrayList<String> items)
    {
        paths = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (vi == null) {
            // Passing a null parent means the layout's root layout parameters are ignored.
            vi = inflater.inflate(R.layout.frame, null);
        }

        image = vi.findViewById(R.id.f_id);
        llmain = vi.findViewById(R.id.llmain);

        AssetManager am=context.getAssets();
        try {
            // The asset is decoded again on every bind, with no cache; on IOException the row
            // keeps whatever bitmap a recycled view already held.
            InputStream is =am.open(paths .get(i));
            Bitmap bitmap= BitmapFactory.decodeStream(is);
            is.close();
            image.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (selectedPosition == i) {
            llmain.setBackgroundResource(R.drawable.buttonbg);

        } else {
            // Resource 0 clears the background; this is needed because a recycled view may still
            // carry the highlight from another position.
            llmain.setBackgroundResource(0);
        }

        return vi;
    }
}
