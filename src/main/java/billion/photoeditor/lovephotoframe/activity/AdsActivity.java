/*
 * Holds process-wide static slots for Facebook Audience Network and Google Mobile Ads placements,
 * plus the methods other screens call to fill, show and release them. Ad unit ids are kept in
 * public static string fields. Each init or load method reads its id when it builds its ad object,
 * so the id must be set before that call. Interstitials follow a two-step order: an init method
 * puts a fresh instance in its slot and starts loading, and the matching show method later
 * displays it only if that slot reports a finished load; otherwise it just logs. Native and native
 * banner ads instead render themselves into a container the caller supplies, once their load
 * callback fires.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billion.photoeditor.lovephotoframe.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdsActivity {

    /**
     * Facebook placement ids for the three interstitial slots and for the native and native banner
     * formats. Each is read only when the matching ad object is constructed, so changing one later
     * affects only the next init or load call.
     */
    public static String finterstitial1 = "";
    public static String finterstitial2 = "";
    public static String finterstitial3 = "";
    public static String fnative = "";
    public static String fnativebanner = "";
    /**
     * Google Mobile Ads unit ids for the two AdMob interstitial slots; anative and abanner are not
     * read by any method in this class.
     */
    public static String ainterstitial1 = "";
    public static String ainterstitial2 = "";
    public static String anative = "";
    public static String abanner = "";
    /**
     * No method in this class reads or writes these two flags.
     */
    public static boolean aStatus = false;
    public static boolean fStatus = false;
    /**
     * Holds one Facebook interstitial per slot. Each init call overwrites its slot with a new
     * instance, so the show and destroy methods act on whichever instance was created last; slot 3
     * is also written by onLoadinterstitialFBAd.
     */
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd interstitialFb1, interstitialFb2, interstitialFb3;

    /**
     * AdMob interstitial slots 1 and 2; each initinterstitialAd call replaces its slot the same
     * way.
     */
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    /**
     * The most recent native and native banner requests; the load callbacks compare the loaded ad
     * against these fields to drop results from requests that have since been replaced.
     */
    private static NativeAd nativeAd;
    private static NativeBannerAd nativeBannerAd;
    /**
     * Root views inflated for the last rendered native ad and native banner ad.
     */
    private static LinearLayout adView;
    private static LinearLayout adViewbanner;

    // Loads the third Facebook interstitial and shows it as soon as it has loaded
    public static void onLoadinterstitialFBAd(Context context) {
        // Shares slot 3 with initFBInterstitial3, showFbinterstitialAd3 and the destroy methods,
        // so whichever of the two slot-3 init paths ran last owns the field.
        interstitialFb3 = new InterstitialAd(context, finterstitial3);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + errorMessage);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Tests the field rather than the ad passed in, so if slot 3 was replaced while
                // this load was pending, the newer instance is the one checked and, if it has
                // already loaded, shown.
                if (interstitialFb3 != null && interstitialFb3.isAdLoaded()) {
                    interstitialFb3.show();
                } else {
                    Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialFb3.setAdListener(interstitialAdListener);
        // Loading is asynchronous: the method returns at once, and display happens later in
        // onAdLoaded, or not at all if onError fires.
        interstitialFb3.loadAd();
    }

    /**
     * Releases whatever instance is in slot 3, whichever method created it; the field still refers
     * to the released instance afterwards.
     */
    public static void destroyonLoadFbinterstitialAd() {
        if (interstitialFb3 != null) {
            interstitialFb3.destroy();
        }
    }

    /**
     * Creates slot 1 and starts loading without showing anything; showFbinterstitialAd1 must be
     * called after the load has finished for the ad to appear.
     */
    public static void initFBInterstitial1(Context context) {
        interstitialFb1 = new InterstitialAd(context, finterstitial1);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged; the slot keeps the unloaded instance, so a later
                // show call takes its log-only branch.
                String errorMessage = adError.getErrorMessage();
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + errorMessage);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialFb1.setAdListener(interstitialAdListener);
        interstitialFb1.loadAd();
    }

    public static void showFbinterstitialAd1() {
        // Shows the ad only when slot 1 exists and has finished loading. Before init, while
        // loading or after a load error it logs and returns, so callers can invoke it without
        // checking first.
        if (interstitialFb1 != null && interstitialFb1.isAdLoaded()) {
            interstitialFb1.show();
        } else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbinterstitialAd1() {
        if (interstitialFb1 != null) {
            interstitialFb1.destroy();
        }
    }

    /**
     * Same load-only flow as initFBInterstitial1, for slot 2 with id finterstitial2.
     */
    public static void initFBInterstitial2(Context context) {
        interstitialFb2 = new InterstitialAd(context, finterstitial2);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + errorMessage);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialFb2.setAdListener(interstitialAdListener);
        interstitialFb2.loadAd();
    }

    public static void showFbinterstitialAd2() {
        if (interstitialFb2 != null && interstitialFb2.isAdLoaded()) {
            interstitialFb2.show();
        } else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbinterstitialAd2() {
        if (interstitialFb2 != null) {
            interstitialFb2.destroy();
        }
    }

    /**
     * Same load-only flow for slot 3. Unlike onLoadinterstitialFBAd, this listener does not show
     * the ad and leaves that to showFbinterstitialAd3.
     */
    public static void initFBInterstitial3(Context context) {
        interstitialFb3 = new InterstitialAd(context, finterstitial3);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + errorMessage);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialFb3.setAdListener(interstitialAdListener);
        interstitialFb3.loadAd();
    }

    public static void showFbinterstitialAd3() {
        if (interstitialFb3 != null && interstitialFb3.isAdLoaded()) {
            interstitialFb3.show();
        } else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbinterstitialAd3() {
        if (interstitialFb3 != null) {
            interstitialFb3.destroy();
        }
    }

    /**
     * Builds AdMob slot 1 with unit id ainterstitial1 and a default request that carries no extra
     * parameters. The listener below only logs the load outcome, so nothing is shown from here.
     */
    public static void initinterstitialAd1(Context context) {
        mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd1.setAdUnitId(ainterstitial1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest);
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // errorCode is the SDK's integer failure code, logged as it is.
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    public static void showinterstitialAd1() {
        // Uses isLoaded, so this only logs until the request started by initinterstitialAd1 has
        // completed.
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        } else {
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Same flow as initinterstitialAd1, for slot 2 with unit id ainterstitial2.
     */
    public static void initinterstitialAd2(Context context) {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd2.setAdUnitId(ainterstitial2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd2.loadAd(adRequest);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    public static void showinterstitialAd2() {
        if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else {
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Starts a native ad request and renders the ad into adContainer when it loads. The container
     * keeps its current contents until then, and is left unchanged if onError fires.
     */
    public static void showNativeAd(final Context context, final LinearLayout adContainer) {
        nativeAd = new NativeAd(context, fnative);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Fb native ad load :", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks from an outdated request, so only the newest request renders.
                // Example: calls A then B; when A loads, nativeAd already refers to B, so B != A
                // and A is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd, context, adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    /**
     * Builds the ad_unit layout, fills it from the loaded ad and registers it for click and
     * impression tracking.
     */
    private static void inflateAd(NativeAd nativeAd, Context context, LinearLayout adContainer) {
        // Detaches any view this ad was registered with before, because it is registered again at
        // the end of this method.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so it takes the container's layout params but is only
        // added after the container is emptied; this leaves exactly one ad view inside.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is inserted at index 0 so it comes before anything already in its
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action; the text is set either way.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable; the body, social context and
        // sponsored label are left out.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole root together with the media and icon views, which are handed to the
        // SDK instead of being filled in here.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Same request-then-render flow as showNativeAd, for the native banner format with id
     * fnativebanner.
     */
    public static void showNativeBanner(final Context context, final LinearLayout adContainer) {
        nativeBannerAd = new NativeBannerAd(context, fnativebanner);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Same check for outdated requests as in showNativeAd: only the latest
                // showNativeBanner request renders.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateNativeBannerAd(nativeBannerAd, context, adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /**
     * Mirrors inflateAd for native_banner_ad_layout, with a RelativeLayout AdChoices container and
     * no media view.
     */
    private static void inflateNativeBannerAd(NativeBannerAd nativeBannerAd, Context context, LinearLayout adContainer) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        adViewbanner = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adViewbanner);
        RelativeLayout adChoicesContainer = adViewbanner.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adViewbanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewbanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewbanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adViewbanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewbanner.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This registration takes only the icon view besides the root and the clickable views,
        // because this format has no media view.
        nativeBannerAd.registerViewForInteraction(adViewbanner, nativeAdIcon, clickableViews);
    }

}
