/*
 * A one-method callback; what removeBorder does is left to the implementing class.
 */
package welledor.rakhiphotoframe.Sticker;

/**
 * Takes the sticker in edit mode out of it.
 */
public interface OnTouch {
    void removeBorder();
}
