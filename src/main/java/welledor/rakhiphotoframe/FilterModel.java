/*
 * A plain holder for one drawable resource id, read by FilterAdpter.getView.
 */
package welledor.rakhiphotoframe;

/**
 * One item of the effect panel: its thumbnail drawable.
 */
public class FilterModel {
    public int image;

    public FilterModel(int image) {
        this.image = image;
    }
}
