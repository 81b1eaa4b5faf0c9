/*
 * Drives the SDK as a host app would, end to end, inside Robolectric with native graphics. It
 * writes the app's meta-data so the SDK points at a local backend from WarplyBackendStandIn, runs
 * the initializer, and pumps the main looper until a web id is stored. It then starts
 * HomeActivity, prints each section's title with its offer count and how many cards are laid out,
 * and renders the activity's page into a PNG.
 */
package ly.warp.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import ly.warp.backend.WarplyBackendStandIn;
import ly.warp.sdk.R;
import ly.warp.sdk.Warply;
import ly.warp.sdk.activities.HomeActivity;
import ly.warp.sdk.utils.WarpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A host app's part, on Robolectric's device with the backend stand-in as its server: the settings,
 * the SDK's init, then the home of offers, printed and saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    /**
     * Title ids in on-screen section order; entry i must pair with the list id at LISTS[i],
     * because the loop below reads both arrays with one index.
     */
    private static final int[] TITLES = {R.id.tv_recycler_category1, R.id.tv_recycler_category2,
            R.id.tv_recycler_category3, R.id.tv_recycler_category4, R.id.tv_recycler_category5,
            R.id.tv_recycler_category6, R.id.tv_recycler_category7, R.id.tv_recycler_category8};
    private static final int[] LISTS = {R.id.rl_recycler1, R.id.rl_recycler2, R.id.rl_recycler3,
            R.id.rl_recycler4, R.id.rl_recycler5, R.id.rl_recycler6, R.id.rl_recycler7, R.id.rl_recycler8};

    @Test
    public void run() throws Exception {
        WarplyBackendStandIn backend = WarplyBackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();

        // The host's manifest <meta-data>.
        Bundle settings = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // These entries must be in the Bundle before init runs.
        settings.putString("ly.warp.sdk.AppUuid", "0f1e2d3c4b5a");
        settings.putString("ly.warp.sdk.BaseURL", backend.baseUrl());

        Warply.getInitializer(app).init();
        // Polls at most 500 times with a 10 ms sleep each, about five seconds plus looper time.
        // Idling the main looper lets Volley deliver the registration response. On timeout the
        // loop simply ends, and the printout shows an empty web id.
        for (int i = 0; i < 500 && WarpUtils.getWebId(app).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("Registered with " + backend.baseUrl() + " as web id " + WarpUtils.getWebId(app));

        // setupActivity runs create, start, resume and makes the activity visible, so the lists
        // already have adapters and laid-out children.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        for (int i = 0; i < TITLES.length; i++) {
            RecyclerView list = home.findViewById(LISTS[i]);
            // getItemCount counts every offer in the adapter, while getChildCount counts only the
            // card views laid out, which is fewer when a row is wider than the screen.
            System.out.println(((TextView) home.findViewById(TITLES[i])).getText() + ": "
                    + list.getAdapter().getItemCount() + " offers, " + list.getChildCount() + " cards on screen");
        }

        // The content frame's first child is the inflated layout root, and that root's first child
        // is taken as the page to draw.
        View page = ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // The width is exact to the screen but the height is UNSPECIFIED, so the page measures to
        // its full content height and the image holds the whole scroll length rather than one
        // screen.
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
        // The size comes from the measured page; a zero measured width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(page.getMeasuredWidth(), page.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The quality 100 is ignored for lossless PNG. The path is relative to the working
        // directory, so a target directory must exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        backend.stop();
    }
}
