/*
 * Holds process-wide static state for the app: fixed strings such as the app name, links and ad
 * unit ids, plus mutable fields that screens use to pass bitmaps and the saved file path. Save
 * reads finalBitmap and shareuri, so these must be set before that screen opens. Static fields
 * last only as long as the process, and each field stays null until some code assigns it. The
 * helper methods are stateless: getImageUri inserts a bitmap into MediaStore, two methods load
 * slide animations, and getTextTypeface builds the text font from assets.
 */
package welledor.rakhiphotoframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class WelleDor{
    /**
     * Save builds its share caption from appname and app_link; app_name below is a separate field.
     */
    public static String appname = "Rakhi Photo Frame";
    public static String Privecy_Link = "https://privacy.example/";
    public static String app_link = "https://play.google.com/store/apps/details?id=example.rakhiphotoframe&hl=en";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en";

    public static String Ad_Mob_Banner = "ADMOB_BANNER_UNIT_ID";
    public static String Ad_Mob_Native = "ADMOB_NATIVE_UNIT_ID";
    public static String Ad_Mob_Inter = "ADMOB_INTERSTITIAL_UNIT_ID";
    public static String FB_Native = "FB_NATIVE_PLACEMENT_ID";
    public static String FB_Banner = "FB_BANNER_PLACEMENT_ID";
    public static String Fb_Interstital = "FB_INTERSTITIAL_PLACEMENT_ID";

    public static Bitmap cameraBit;
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String app_name;
    /**
     * This is a file system path, not a Uri string, because Save wraps it in a File for
     * FileProvider and also shows it as text.
     */
    public static String shareuri;

    /**
     * Inserts inImage into the device's MediaStore images and returns its content Uri, or null when
     * the insert fails. The decoded copy is used only to log dimensions.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the decoded copy has the same width
        // and height as the original.
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        //Compressed image
        Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
        Log.e("Original   dimensions", inImage.getWidth() + " " + inImage.getHeight());
        Log.e("Compressed dimensions", compressedBitmap.getWidth() + " " + compressedBitmap.getHeight());
        // insertImage returns null when the insert fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Camera_", null);
        return path == null ? null : Uri.parse(path);
    }

    public static Animation anim_slide_in_right(Activity activity) {
        return AnimationUtils.loadAnimation(activity, R.anim.anim_slide_in_right);
    }

    public static Animation anim_slide_out_left(Activity activity) {
        return AnimationUtils.loadAnimation(activity, R.anim.anim_slide_out_left);
    }

    public static Typeface getTextTypeface(Context context) {
        // A new Typeface is created from the asset on every call, and creation fails at runtime if
        // that font file is missing from assets.
        return Typeface.createFromAsset(context.getAssets(), "sary-soft.soft-regular.otf");
    }
}
