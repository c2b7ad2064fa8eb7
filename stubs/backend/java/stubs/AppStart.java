package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app on this machine: the backend stand-in, then the launcher activity named in the
 * manifest, as the home screen would (the app's StaticData, as a device runs it: TestApp). Draws the screen into target/screen.png and prints the texts
 * on it. With -Dstart.login=user:password it goes on through the event (-Dstart.event, a code,
 * default ALR2027) and the login to the home screen, drawn into target/screen-home.png.
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.login=ana@alrira.example:summit-ana]
 *
 * Not a test (its name does not end in Test, so "mvn test" leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.alrira.testsupport.TestApp.class)
public class AppStart {
    static {
        TestBackend.get();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + TestBackend.get().url());
        Intent launcher = AppFlow.launcherIntent();
        System.out.println("Launcher: " + launcher.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(type, launcher).setup().get();
        Wait.settle(500);
        shoot(first, "target/screen.png");

        String login = System.getProperty("start.login", "");
        if (login.contains(":") && first instanceof com.alrira.events.EventListActivity) {
            com.alrira.events.EventListActivity events = (com.alrira.events.EventListActivity) first;
            AppFlow.addEvent(events, System.getProperty("start.event", AppFlow.EVENT_CODE));
            shoot(events, "target/screen-events.png");
            com.alrira.login.LoginActivity loginScreen = AppFlow.startLogin(AppFlow.openEvent(events, 0));
            Wait.settle(500);
            shoot(loginScreen, "target/screen-login.png");
            AppFlow.submitLogin(loginScreen, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            Intent home = AppFlow.nextStarted(loginScreen);
            System.out.println("After login: " + home.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> homeType = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
            Activity homeScreen = Robolectric.buildActivity(homeType, home).setup().get();
            Wait.settle(1000);
            shoot(homeScreen, "target/screen-home.png");
        }
    }

    private static void shoot(Activity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file.getPath() + ")");
        for (String text : AppFlow.texts(decor)) System.out.println("  " + text);
    }
}
