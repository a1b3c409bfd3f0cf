/*
 * Shows a privacy policy page in a WebView below a toolbar whose back icon acts like the system
 * back key. onCreate wires the back icon and turns on JavaScript. It sets the WebView to open
 * zoomed out with pinch zoom, and installs a client that keeps web links inside the view and hands
 * other schemes to the system. It then loads the URL held in Common.privacyPolicy.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.comman.Common;

public class PivacyPolicyActivity extends AppCompatActivity {


    private WebView webPrivacyPolicy;
    Toolbar toolbar;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        toolbar = findViewById(R.id.toolbar);
        // The back icon is looked up inside the toolbar, so it has to be a child of R.id.toolbar
        // in this layout; otherwise findViewById returns null and setOnClickListener throws.
        backButton = toolbar.findViewById(R.id.backWeb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A 1 percent initial scale, together with overview mode and a wide viewport, opens the
        // page zoomed out as far as the WebView permits.
        webPrivacyPolicy.setInitialScale(1);
        webPrivacyPolicy.getSettings().setLoadWithOverviewMode(true);
        webPrivacyPolicy.getSettings().setUseWideViewPort(true);
        webPrivacyPolicy.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webPrivacyPolicy.setScrollbarFadingEnabled(true);
        // Pinch zoom works through the built-in zoom support while the on-screen zoom buttons stay
        // hidden.
        webPrivacyPolicy.getSettings().setBuiltInZoomControls(true);
        webPrivacyPolicy.getSettings().setDisplayZoomControls(false);

        webPrivacyPolicy.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Returning false lets the WebView load web links itself. Any other scheme goes to
                // the system through ACTION_VIEW, or to a toast when no app takes it, and
                // returning true stops the WebView from loading it.
                if (url.startsWith("http:") || url.startsWith("https:")) {

                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PivacyPolicyActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }

                return true;
            }

            // A load failure only shows the WebView's error description as a short toast; nothing
            // is retried or reloaded.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(PivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webPrivacyPolicy.loadUrl(Common.privacyPolicy);

    }
}
