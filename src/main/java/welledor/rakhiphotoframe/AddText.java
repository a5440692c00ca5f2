/*
 * Lets the user type a line, draws it into a bitmap and hands it back through the static
 * textBitmap before finishing with RESULT_OK. onCreate clears the field, the Done button checks
 * the input and calls textToBitmap, and the caller is expected to read the field once the result
 * arrives.
 */
package welledor.rakhiphotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Turns typed text into a bitmap for Edit, which reads it from textBitmap.
 */
public class AddText extends AppCompatActivity {

    /** The text drawn this time; null until Done, so backing out hands Edit no text. */
    public static Bitmap textBitmap;
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textBitmap = null;
        editText = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Text that is empty or only spaces is refused with a toast; the screen stays open
                // and textBitmap stays null.
                if (text.trim().isEmpty()) {
                    Toast.makeText(AddText.this, "Please type some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before setResult and finish so the bitmap is already in place when the
                // caller's result callback runs.
                textBitmap = textToBitmap(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Draws text in the app's typeface and colour on a bitmap just big enough for it, with a
     * margin of a quarter of the text size all round.
     */
    private Bitmap textToBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(WelleDor.getTextTypeface(this));
        paint.setColor(getResources().getColor(R.color.custom_Color));
        // 40 dp in pixels: on a density of 2.0 the text is 80 px and the margin below is 20 px.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        float margin = paint.getTextSize() / 4;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance plus both margins and height the ascent-to-descent span
        // plus both margins, rounded up so no glyph is clipped; ascent is negative, so descent -
        // ascent is the full line height. For example, text measuring 300 px with a 20 px margin
        // gives a width of 340.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text) + 2 * margin),
                (int) Math.ceil(metrics.descent - metrics.ascent + 2 * margin), Bitmap.Config.ARGB_8888);
        // The baseline sits at margin - ascent, so the top of the tallest glyph lands exactly on
        // the top margin.
        new Canvas(bitmap).drawText(text, margin, margin - metrics.ascent, paint);
        return bitmap;
    }
}
