/*
 * Keeps one child per adapter item and rebuilds the row in onLayout. A data change, a drag or a
 * new adapter only updates state and requests a layout; onLayout then fetches each item view,
 * offering the current child for reuse, measures it at its natural width and the full height,
 * clamps the scroll offset and places the views left to right. Touches go to a GestureDetector
 * whose scroll callback moves scrollOffset and whose tap callback finds the child under the
 * finger. No views are recycled off screen; every item stays attached.
 */
package welledor.rakhiphotoframe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays its adapter's item views out in one row, scrolls them sideways with a
 * finger and calls the OnItemClickListener for the tapped item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /** How far the row is scrolled to the left, in pixels. */
    public int scrollOffset;
    private final GestureDetector gestureDetector;

    /**
     * Registered on the adapter in setAdapter, so notifyDataSetChanged runs onLayout again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Answering true to the down event lets the detector receive the rest of the
                // gesture, which scroll and tap detection need.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so a finger moving 100 px
                // left adds 100 and reveals items further right; the range is clamped later in
                // onLayout.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onLayout adds children in adapter order, so child index i is also the item
                // position. Only x is checked, because every child spans the full height.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the observer from the previous adapter so that adapter's changes no longer
        // trigger layouts here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        // Old children are dropped and the scroll is reset so the new adapter starts at its first
        // item.
        removeAllViewsInLayout();
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Items are chosen by touch only; there is no keyboard selection. */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        int count = adapter.getCount();
        // Surplus children left from a longer earlier data set are removed from the end, keeping
        // child i matched to position i.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
        int rowWidth = 0;
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            // When the adapter returns a different view from the one offered, the old view is
            // swapped out at the same index.
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                addViewInLayout(child, i, generateDefaultLayoutParams(), true);
            }
            // An unspecified width lets each item take its own width; the height is forced to the
            // view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            rowWidth += child.getMeasuredWidth();
        }
        // Clamped to 0..rowWidth-viewWidth: a 1000 px row in a 400 px view allows offsets from 0
        // to 600. When the row is narrower than the view the upper bound is negative and the max
        // makes it 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, rowWidth - (right - left)));
        // Children start left of the view by the offset, so an offset of 100 puts item 0 at -100.
        int x = -scrollOffset;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        invalidate();
    }
}
