/*
 * Shows the privacy policy page from WelleDor.Privecy_Link in a WebView with JavaScript turned on.
 * Links using http or https load inside the WebView, other schemes are sent to the system as view
 * intents, and load errors show as toasts. Back closes the activity instead of going through the
 * page history.
 */
package welledor.rakhiphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WebviewActivity extends AppCompatActivity {

    public WebView webPrivacyPolicy;

    @Override
    public void onBackPressed() {

        // finish() is called at once, so pages visited inside the WebView are never walked back.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webPrivacyPolicy.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webPrivacyPolicy.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {

                // The description text from the WebView is shown to the user as it is.
                Toast.makeText(WebviewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http:") || url.startsWith("https:")) {

                    // Returning false lets the WebView load the page itself, so web links stay on
                    // this screen.
                    return false;
                }

                // Other schemes go to the system; when no app handles the scheme, a toast says so.
                Intent viewIntent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebviewActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }

                // True tells the WebView not to load the URL itself, even when no app could open
                // it.
                return true;
            }
        });

        webPrivacyPolicy.loadUrl(WelleDor.Privecy_Link);
    }

}
