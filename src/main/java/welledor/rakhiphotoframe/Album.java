/*
 * Scans the app folder on external storage once in onCreate for files ending in .jpeg and shows
 * them in a grid of square, centre-cropped thumbnails. The list is not refreshed while the screen
 * stays open, so a file saved later shows up only on the next onCreate.
 */
package welledor.rakhiphotoframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * My creations: the JPEGs saved in the folder WelleDor.appname under external storage.
 */
public class Album extends AppCompatActivity {

    public ArrayList<File> creations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + WelleDor.appname);
        // listFiles gives null when the folder is missing or can't be read; the grid is then
        // empty.
        File[] files = myDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix match is case-sensitive, so .jpg or .JPEG files are skipped.
                if (file.getName().endsWith(".jpeg")) {
                    creations.add(file);
                }
            }
        }

        // Cells are 110 dp square, for example 330 px on a density-3 screen.
        final int size = (int) (110 * getResources().getDisplayMetrics().density);
        GridView grid = findViewById(R.id.gv_album);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, creations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, but the file is still decoded again on every call.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, a sixteenth of the pixels: a
                // 2000x1500 photo becomes 500x375.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return image;
            }
        });
    }
}
