package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Store page and share links for this app's package.
 */
public class AppLinks {

    /**
     * The package name is appended to this to form the page URL.
     */
    public static final String WEB_STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the store app's page for this package, or the web page when no store app handles it.
     */
    public static void openStorePage(Activity activity) {
        String pkg = activity.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        try {
            // A market intent that no app resolves goes to the same web fallback as a thrown
            // ActivityNotFoundException.
            if (market.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
            activity.startActivity(market);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE + pkg)));
        }
    }

    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        // Shares the web link, which also opens on devices without a store app.
        send.putExtra(Intent.EXTRA_TEXT, WEB_STORE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, "Share app via"));
    }
}
