package standin;

import android.app.Activity;
import android.content.Intent;

import com.fenmebex.ucan.ui.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server, then the launcher activity under Robolectric; the app moves on
 * by itself and the screen it reaches is printed. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity screen = Host.start(LoadActivity.class, new Intent(Intent.ACTION_MAIN));
		System.out.println(Host.screen(screen));
		Host.pass(2500);
		Host.runUntil(() -> screen.isFinishing());
		Activity next = Host.startNext();
		System.out.println(Host.screen(next == null ? screen : next));
	}
}
