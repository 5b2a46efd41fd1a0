// Stand-in for starting the app on a watch: runs MainActivity against the stand-in servers and
// launcher, follows the activities it starts, prints the texts of the screen reached and saves it
// as a PNG. Not a test: run it with -Dtest=WatchStart.
package wallet.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.launcher.WatchInfoService;
import com.jx.wallet.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h240dp")
public class WatchStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        WalletServer server = null;
        if (System.getProperty("wallet.server") == null) {
            server = WalletServer.start(0);
            System.setProperty("wallet.server", server.url());
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            WatchInfoService.install(app, Integer.getInteger("watch.id", 1001),
                    System.getProperty("watch.token", "t1"), System.getProperty("watch.name", "Kid"));
            Intent intent = new Intent(app, MainActivity.class);
            if (System.getProperty("watch.uri") != null) {
                intent.setData(Uri.parse(System.getProperty("watch.uri")));
            }
            Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(c, next).setup().get();
                idle();
            }
            System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("screen.png", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            if (server != null) {
                server.stop();
                System.clearProperty("wallet.server");
            }
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
