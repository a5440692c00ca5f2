/*
 * A BaseAdapter over FilterModel items that inflates the frame layout for each one, sets its
 * thumbnail and gives one position a background. The highlight lives only in selectedPosition,
 * which getView reads on every call, so the mark moves only when the row is redrawn.
 */
package welledor.rakhiphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the effect thumbnails in the layout SickerAdapter uses, and highlights the selected one.
 */
public class FilterAdpter extends BaseAdapter {
    public ArrayList<FilterModel> filters;
    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    public int selectedPosition = 0;
    public LayoutInflater inflater;

    public FilterAdpter(Context context, ArrayList<FilterModel> filters) {
        this.filters = filters;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void FilerId(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (vi == null) {
            // Inflated without a parent; recycled views skip this step and only get their image
            // and background reset.
            vi = inflater.inflate(R.layout.frame, null);
        }
        ImageView image = vi.findViewById(R.id.f_id);
        image.setImageResource(filters.get(i).image);
        // Background 0 clears any highlight a recycled view carried over from another position.
        vi.findViewById(R.id.llmain).setBackgroundResource(selectedPosition == i ? R.drawable.buttonbg : 0);
        return vi;
    }
}
