/*
 * Builds 4x5 ColorMatrix filters from three primitives (saturation, per-channel scale, and
 * contrast with brightness) and sets them on an ImageView, which changes only how the view draws,
 * not its bitmap. then chains two matrices so the first acts before the second. Each applyEffect
 * method replaces any earlier filter rather than stacking on it, and applyEffectNone removes it.
 */
package welledor.rakhiphotoframe;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effect panel, each a colour-matrix filter on the photo's ImageView.
 * The numbers are the ones Edit's switch calls.
 */
public class Effact {

    /**
     * setColorFilter replaces the view's filter, so successive effects never accumulate.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * 0 gives grey, 1 leaves colours as they are, and values above 1 strengthen them.
     */
    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * Alpha stays at 1, so transparency is untouched.
     */
    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        return matrix;
    }

    /** Scales every channel by contrast around mid-grey, then adds brightness. */
    private static ColorMatrix contrast(float contrast, float brightness) {
        // The offset keeps 128 fixed: with contrast 1.5, 128 maps to 1.5*128 + 128*(1-1.5) = 128,
        // while 200 maps to 236. Results outside 0..255 are clamped.
        float offset = 128 * (1 - contrast) + brightness;
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // postConcat makes second act on first's output; first is changed in place and returned,
        // so it must be a fresh matrix.
        first.postConcat(second);
        return first;
    }

    public static void applyEffectNone(ImageView view) {
        // Removes the filter instead of setting an identity matrix.
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        // Grey first, then tinted: a mid grey of 128 becomes about 137, 95 and 55.
        apply(view, then(saturation(0), scale(1.07f, 0.74f, 0.43f)));
    }

    /** Inverted. */
    public static void applyEffect4(ImageView view) {
        // Contrast -1 gives an offset of 256, so each channel c becomes 256 - c: 200 turns to 56,
        // and 0 clamps to 255.
        apply(view, contrast(-1, 0));
    }

    /** Warmer. */
    public static void applyEffect5(ImageView view) {
        apply(view, scale(1.2f, 1f, 0.8f));
    }

    /** Cooler. */
    public static void applyEffect6(ImageView view) {
        apply(view, scale(0.8f, 1f, 1.2f));
    }

    /** Brighter. */
    public static void applyEffect7(ImageView view) {
        // A contrast of 1 leaves the slope alone, so the offset is just the brightness: every
        // channel gains 50, and 220 clamps to 255.
        apply(view, contrast(1, 50));
    }

    /** Darker. */
    public static void applyEffect9(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f));
    }

    /** More saturated. */
    public static void applyEffect11(ImageView view) {
        apply(view, saturation(2));
    }

    /** Less saturated. */
    public static void applyEffect12(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Red tint. */
    public static void applyEffect14(ImageView view) {
        apply(view, scale(1.3f, 0.8f, 0.8f));
    }

    /** Green tint. */
    public static void applyEffect15(ImageView view) {
        apply(view, scale(0.8f, 1.3f, 0.8f));
    }

    /** Blue tint. */
    public static void applyEffect16(ImageView view) {
        apply(view, scale(0.8f, 0.8f, 1.3f));
    }

    /** More contrast. */
    public static void applyEffect17(ImageView view) {
        apply(view, contrast(1.5f, 0));
    }

    /** Less contrast. */
    public static void applyEffect18(ImageView view) {
        apply(view, contrast(0.6f, 0));
    }

    /** Purple tint. */
    public static void applyEffect19(ImageView view) {
        apply(view, scale(1.2f, 0.8f, 1.2f));
    }

    /** Golden. */
    public static void applyEffect20(ImageView view) {
        apply(view, scale(1.2f, 1.1f, 0.6f));
    }

    /** Cyan tint. */
    public static void applyEffect21(ImageView view) {
        apply(view, scale(0.7f, 1.2f, 1.2f));
    }

    /** Stark black and white. */
    public static void applyEffect22(ImageView view) {
        // Grey, then doubled contrast around 128: a grey of 100 goes to 72, and 200 clamps to 255.
        apply(view, then(saturation(0), contrast(2, 0)));
    }
}
