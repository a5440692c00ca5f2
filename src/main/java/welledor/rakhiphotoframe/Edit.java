/*
 * Runs the photo-frame editing screen: the photo whose URI arrives in the "image_Uri" extra is
 * decoded into i_id, a frame bitmap from the Frame asset folder is shown in frame_id over it, and
 * sticker or text bitmaps are added to frame_Main as StickerView children. Three tool buttons
 * toggle horizontal lists of frames, stickers and effects, and each button hides the other two
 * lists. The static mCurrentView and the list mViews track the added stickers, and borderRemover
 * takes the current one out of edit mode before a tool switch or a capture. Saving draws
 * frame_Main into a bitmap, writes it as a JPEG to external storage, and then opens Save, after an
 * interstitial ad when one is shown.
 */
package welledor.rakhiphotoframe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import welledor.rakhiphotoframe.MyTouch.MultiTouchListener;
import welledor.rakhiphotoframe.Sticker.OnTouch;
import welledor.rakhiphotoframe.Sticker.StickerView;

public class Edit extends AppCompatActivity {

    /**
     * Request code checked in onActivityResult; a RESULT_OK result with this code replaces the
     * photo in i_id with the returned URI.
     */
    public  static final int RE_GALLERY = 101;
    public Uri selectedImage;
    public ImageView i_id;
    public ImageView frame;
    public ImageView text;
    public ImageView sticker;
    public ImageView effect;
    public ImageView save,frame_id;
    public HorizontalListView hlframe;
    public HorizontalListView hlsticker;
    public HorizontalListView hleffect;
    public SickerAdapter frameAdapter;
    public SickerAdapter stickeradper;
    public FrameLayout frame_Main;
    public ArrayList<String> frameList;
    public ArrayList<String> stickerlist;
    public ArrayList<FilterModel> effectlist;
    public FilterAdpter filteradpter;
    /**
     * Sticker and text views in the order they were added; onTop moves a view to the end of this
     * list without changing the child order of frame_Main.
     */
    public ArrayList<View> mViews= new ArrayList<View>();
    /**
     * The sticker currently in edit mode, or null before the first one is added. It is static, so
     * the value is shared by every Edit instance.
     */
    public static StickerView mCurrentView;
    public OnTouch borderRemover;
    public Context activityContext = this;
    public Animation anim_slide_out_left,anim_slide_in_right;
    public Animation slide, animSlideDown;
    public Typeface typeface;

    {
        // Clears edit mode on the current sticker, if there is one. Tool buttons and save call it
        // first so that no sticker stays in edit mode while another tool is used or the layout is
        // captured.
        borderRemover = new OnTouch() {
            @Override
            public void removeBorder() {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        onBackDialog();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        frame_id = findViewById(R.id.frame_id);
        i_id = findViewById(R.id.i_id);
        frame_Main = findViewById(R.id.frame_Main);
        // The URI arrives as a string extra and is parsed back into a Uri here.
        String  imageUri= getIntent().getStringExtra("image_Uri");
        selectedImage =  Uri.parse(imageUri);

        InputStream imageStream = null;
        // If the stream can't be opened, a toast is shown, imageStream stays null, and the code
        // still goes on to decode and close it.
        try {
            imageStream = getContentResolver().openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
        }

        // This local Bitmap shadows the Uri field of the same name for the rest of onCreate.
        final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
        try {
            if (imageStream != null) imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        i_id.setImageBitmap(selectedImage);
        i_id.setOnTouchListener(new MultiTouchListener());

          anim_slide_out_left = WelleDor.anim_slide_out_left(this);
          anim_slide_in_right = WelleDor.anim_slide_in_right(this);


        frame = findViewById(R.id.frame);
        sticker = findViewById(R.id.sticker);
        effect = findViewById(R.id.effect);
        text = findViewById(R.id.text);
        save = findViewById(R.id.save);

        hleffect = findViewById(R.id.hleffect);
        hlframe = findViewById(R.id.hlframe);
        hlsticker = findViewById(R.id.hlsticker);

        // These two calls must come before the adapters and callfrmae(0), because they are what
        // create frameList and stickerlist.
        addAssetsImages(this, "Frame");
        addAssetsImages_s(this, "Sticker");

        frameAdapter = new SickerAdapter(activityContext, frameList);
        stickeradper = new SickerAdapter(activityContext, stickerlist);
        hlframe.setAdapter(frameAdapter);
        hlsticker.setAdapter(stickeradper);
        hleffect.setAdapter(new FilterAdpter(activityContext, effectlist));

        // Shows the first frame asset, so the photo opens already framed.
        callfrmae(0);

        frame.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // callcolorchage sets all four tool icons to white, and the chosen icon is then
                // tinted black only when its list opens.
                borderRemover.removeBorder();
                callcolorchage();
                hlsticker.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);

                // A hidden list slides in from the right; a visible one slides out to the left and
                // is set to GONE.
                if(hlframe.getVisibility() == View.GONE)
                {
                    frame.setColorFilter(getResources().getColor(R.color.black));
                    hlframe.setVisibility(View.VISIBLE);
                    hlframe.startAnimation(anim_slide_in_right);
                }
                else
                {
                    hlframe.startAnimation(anim_slide_out_left);
                    hlframe.setVisibility(View.GONE);
                }
            }
        });

        sticker.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                borderRemover.removeBorder();
                callcolorchage();
                hlframe.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);

                if(hlsticker.getVisibility() == View.GONE)
                {
                    sticker.setColorFilter(getResources().getColor(R.color.black));
                    hlsticker.setVisibility(View.VISIBLE);
                    hlsticker.startAnimation(anim_slide_in_right);
                }
                else
                {
                    hlsticker.startAnimation(anim_slide_out_left);
                    hlsticker.setVisibility(View.GONE);
                }
            }
        });

        effect.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                borderRemover.removeBorder();
                callcolorchage();
                hlframe.setVisibility(View.GONE);
                hlsticker.setVisibility(View.GONE);

                if(hleffect.getVisibility() == View.GONE)
                {
                    effect.setColorFilter(getResources().getColor(R.color.black));
                    hleffect.setVisibility(View.VISIBLE);
                    hleffect.startAnimation(anim_slide_in_right);

                }
                else
                {
                    hleffect.startAnimation(anim_slide_out_left);
                    hleffect.setVisibility(View.GONE);

                }
                // Rebuilds the effect list and adapter on every press of the effect button, and
                // replaces the item listener set further down with the one that applies effects.
                callIffact();
            }
        });

        hlframe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Marks the chosen frame in the adapter and redraws the list before loading that
                // frame into frame_id.
                frameAdapter.setSelectedPosition(position);
                frameAdapter.notifyDataSetChanged();
                callfrmae(position);
            }
        });

        hlsticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickeradper.setSelectedPosition(position);
                stickeradper.notifyDataSetChanged();

                AssetManager assetManager = activityContext.getAssets();
                InputStream inputStream = null;

                try {
                    // Each press adds a new sticker, even for the same asset. An IOException is
                    // only logged, and nothing is added.
                    inputStream = assetManager.open(stickerlist.get(position));
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    addStickerView(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        hleffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until callIffact has run, a tap here only installs the effect listener; after
                // that, the listener from callIffact handles taps instead.
                callIffact();

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current sticker leaves edit mode before the layout is drawn into b.
                borderRemover.removeBorder();
                Bitmap b = getbitmap(frame_Main);
                // The captured bitmap is kept in WelleDor.finalBitmap as well as written to
                // storage.
                WelleDor.finalBitmap = b;
                // When writing fails, saveImage has already shown a toast, and the user stays in
                // the editor.
                if (!saveImage(b)) {
                    return;
                }

                // When showFullScreenAd returns true, Save opens only after the ad's onAdClosed;
                // otherwise it opens at once.
                if (Ads.showFullScreenAd(Edit.this, true)) {
                    Splash.googleInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Ads.showFullScreenAd(Edit.this, false);
                            startActivity(new Intent(Edit.this,Save.class));
                        }
                    });


                } else {
                    startActivity(new Intent(Edit.this,Save.class));
                }

            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                borderRemover.removeBorder();
                callcolorchage();
                // Highlights the text icon with custom_Color and starts AddText with request code
                // 1001; the result is handled in onActivityResult.
                text.setColorFilter(getResources().getColor(R.color.custom_Color));

                startActivityForResult(new Intent(Edit.this,AddText.class),1001);
            }
        });
        // Starting state: the frame list is open and its icon is tinted black, matching the frame
        // shown by callfrmae(0).
        frame.setColorFilter(getResources().getColor(R.color.black));
        hlframe.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh list of 19 entries, all with the same drawable. The count matches switch
     * cases 0 to 18 in callIffact.
     */
    private void arrylistEffact() {
        effectlist = new ArrayList<>();
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));
        effectlist.add(new FilterModel(R.drawable.b));

    }

    /**
     * Maps list positions to Effact methods, whose numbers are not consecutive. For example,
     * position 3 calls applyEffect4 and position 7 calls applyEffect9.
     */
    private void callIffact()
    {
        arrylistEffact();
        filteradpter = new FilterAdpter(this, effectlist);
        hleffect.setAdapter(filteradpter);

        hleffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Records the chosen position in the adapter, then redraws the list before the
                // effect is applied to i_id.
                filteradpter.FilerId(position);
                filteradpter.notifyDataSetChanged();

                switch (position)
                {

                    case 0:
                        Effact.applyEffectNone(i_id);
                        break;
                    case 1:
                        Effact.applyEffect1(i_id);
                        break;
                    case 2:
                        Effact.applyEffect2(i_id);
                        break;
                    case 3:
                        Effact.applyEffect4(i_id);
                        break;
                    case 4:
                        Effact.applyEffect5(i_id);
                        break;
                    case 5:
                        Effact.applyEffect6(i_id);
                        break;
                    case 6:
                        Effact.applyEffect7(i_id);
                        break;
                    case 7:
                        Effact.applyEffect9(i_id);
                        break;
                    case 8:
                        Effact.applyEffect11(i_id);
                        break;
                    case 9:
                        Effact.applyEffect12(i_id);
                        break;
                    case 10:
                        Effact.applyEffect14(i_id);
                        break;
                    case 11:
                        Effact.applyEffect15(i_id);
                        break;
                    case 12:
                        Effact.applyEffect16(i_id);
                        break;
                    case 13:
                        Effact.applyEffect17(i_id);
                        break;
                    case 14:
                        Effact.applyEffect18(i_id);
                        break;
                    case 15:
                        Effact.applyEffect19(i_id);
                        break;
                    case 16:
                        Effact.applyEffect20(i_id);
                        break;
                    case 17:
                        Effact.applyEffect21(i_id);
                        break;
                    case 18:
                        Effact.applyEffect22(i_id);
                        break;
                }
            }
        });
    }

    /**
     * Wraps a sticker bitmap in a StickerView, adds it to frame_Main and mViews, and makes it the
     * one in edit mode.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the view from both mViews and frame_Main, so the two stay in
                // step.
                mViews.remove(stickerView);
                frame_Main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is set whenever a sticker is added, so it is non-null by the time
                // any sticker reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the view to the end of mViews unless it is already there. For example,
                // with [A, B, C], onTop(A) finds position 0, removes A to get [B, C], and appends
                // it to give [B, C, A].
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

        int w = 300;
        int h = 300;

        FrameLayout.LayoutParams layoutParams1 =new FrameLayout.LayoutParams(w,h, Gravity.CENTER);

        stickerView.setLayoutParams(layoutParams1);

        // addView applies the MATCH_PARENT params given here, in place of the 300x300 ones set
        // just before, so the sticker view spans frame_Main.
        frame_Main.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same steps as addStickerView, for the text bitmap that AddText leaves in AddText.textBitmap.
     */
    private void addTexView(Bitmap b1)
    {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(b1);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                frame_Main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);


        int w = 300;
        int h = 300;

        FrameLayout.LayoutParams layoutParams1 =new FrameLayout.LayoutParams(w,h, Gravity.CENTER);

        stickerView.setLayoutParams(layoutParams1);
        frame_Main.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one sticker in edit mode: the old current view is switched off before the new
     * one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == RE_GALLERY)
        {
            // Replaces the photo with the returned URI and attaches a new touch listener to it.
            Uri  uri = data.getData();

            i_id.setImageURI(uri);
            i_id.setOnTouchListener(new MultiTouchListener());

        }

        // 1001 is the AddText request started by the text button. The bitmap is read from the
        // static AddText.textBitmap, and only when AddText ended with RESULT_OK.
        if(resultCode == RESULT_OK && requestCode == 1001)
        {
            addTexView(AddText.textBitmap);
        }
    }

    /**
     * Fills stickerlist with asset paths such as "Sticker/name.png" (folder, separator, file). On
     * IOException the list stays empty, and the error is only logged.
     */
    private void addAssetsImages_s(Edit activity, String folderName) {
        AssetManager assetManager = activity.getAssets();
        stickerlist = new ArrayList<>();
        String[] paths = new String[0];
        try {
            paths = assetManager.list(folderName);
            for (String path : paths) {
                String fullPath = folderName + File.separator + path;
                stickerlist.add(fullPath);
                Log.e("pathList item", fullPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addAssetsImages_s, but it fills frameList, from which callfrmae reads by position.
     */
    private void addAssetsImages(Context context, String folderName) {
        AssetManager assetManager = context.getAssets();
        frameList = new ArrayList<>();
        String[] paths = new String[0];
        try {
            paths = assetManager.list(folderName);
            for (String path : paths) {
                String fullPath = folderName + File.separator + path;
                frameList.add(fullPath);
                Log.e("pathList item", fullPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every tool icon to white and also clears the sticker border. Callers then tint only
     * the chosen icon.
     */
    private void callcolorchage()
    {
        borderRemover.removeBorder();
        int color = getResources().getColor(R.color.white);
        text.setColorFilter(color);
        frame.setColorFilter(color);
        sticker.setColorFilter(color);
        effect.setColorFilter(color);
    }

    /**
     * Opens the frame asset at this position in frameList and shows it in frame_id. On IOException
     * the previous frame stays shown.
     */
    private void callfrmae(int position)
    {
        AssetManager assetManager = activityContext.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(frameList.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            frame_id.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures frame_Main at its current size, with photo, frame and stickers, in ARGB_8888 at 4
     * bytes per pixel. For example, a 1080x1080 layout gives 1,166,400 pixels, or 4,665,600 bytes.
     */
    private Bitmap getbitmap(FrameLayout layout) {
        Bitmap b = Bitmap.createBitmap(layout.getWidth(),
                layout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        layout.draw(c);
        return b;
    }

    /**
     * Shown for the back key in place of leaving at once. It can't be cancelled, so only "Stay
     * Here" or "Go Back" closes it, and "Go Back" finishes the activity.
     */
    private void onBackDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        typeface = WelleDor.getTextTypeface(this);
        TextView text = dialog.findViewById(R.id.txt_dia);
        text.setText("Are You Sure ? \nDiscard this Image !");
        text.setTypeface(typeface);

        typeface = WelleDor.getTextTypeface(this);
        TextView btn_no = dialog.findViewById(R.id.btn_no);
        btn_no.setText("Stay Here");
        btn_no.setTypeface(typeface);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        typeface = WelleDor.getTextTypeface(this);
        TextView btn_yes = dialog.findViewById(R.id.btn_yes);
        btn_yes.setText("Go Back");
        btn_yes.setTypeface(typeface);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        typeface = WelleDor.getTextTypeface(this);
        TextView btn_rate = dialog.findViewById(R.id.btn_rate);
        btn_rate.setTypeface(typeface);
        // The rate button from the shared dialog layout is hidden on this screen.
        btn_rate.setVisibility(View.GONE);

        dialog.show();
    }

    /** Answers false, after a toast, when the image could not be written. */
    private boolean saveImage(Bitmap finalBitmap) {


        Log.v("TAG", "saveImageInCache is called");
        // Images go to a folder named WelleDor.appname at the root of external storage, and the
        // folder is created if absent.
        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+WelleDor.appname);
        myDir.mkdirs();
        // The name is built from the time to the second, in the form Photo_<8 digits>_<6
        // digits>.jpeg, so two saves within the same second write to the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Photo_"+ timeStamp +".jpeg";
        File file = new File(myDir, imageFileName);
        file.renameTo(file);
        String uri = "file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+WelleDor.appname+"/"+imageFileName;
        String shareUri = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+WelleDor.appname+"/"+imageFileName;
        WelleDor.shareuri = shareUri;
        Log.d("cache uri=", uri);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100. Any exception from here on leads to the toast and a false
            // result.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // The media scan broadcast asks the system to index the new file, so that gallery apps
            // can list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
