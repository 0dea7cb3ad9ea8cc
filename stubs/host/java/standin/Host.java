package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part, played under Robolectric (the app's host here): starts the activities the app
 * asks for, runs the main thread while replies come in from other threads, and reads out a screen.
 */
public class Host {

	private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<ActivityController<? extends Activity>>();

	/** Runs the main looper until the condition holds, for up to ten seconds of real time. */
	public static boolean runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Lets the given time pass on the main thread's clock (animations, count-downs). */
	public static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		RUNNING.add(controller);
		return controller.get();
	}

	/** The screen comes to the front again, as when the one opened over it is closed. */
	public static void returnTo(Activity activity) {
		controller(activity).pause().stop().restart().start().resume();
	}

	/** The screen is made anew, as on a rotation; gives the new one. */
	public static Activity recreate(Activity activity) {
		return controller(activity).recreate().get();
	}

	private static ActivityController<? extends Activity> controller(Activity activity) {
		for (ActivityController<? extends Activity> running : RUNNING) {
			if (running.get() == activity) {
				return running;
			}
		}
		throw new IllegalStateException(activity + " was not started here");
	}

	/**
	 * Starts the activity the app last asked for, or gives null when it asked for none. As on a
	 * device, a singleTask activity that is already running gets the intent through onNewIntent.
	 */
	@SuppressWarnings("unchecked")
	public static Activity startNext() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
		RUNNING.removeIf(running -> running.get().getApplication() != RuntimeEnvironment.getApplication());
		for (ActivityController<? extends Activity> running : RUNNING) {
			Activity activity = running.get();
			if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && activity.getClass().getName().equals(info.name)
					&& !activity.isFinishing()) {
				running.newIntent(intent);
				return activity;
			}
		}
		return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** The activity's name, then each text shown on it and on its open dialog, one a line. */
	public static String screen(Activity activity) {
		StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
		texts(activity.getWindow().getDecorView(), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			text.append("[dialog]\n");
			texts(dialog.getWindow().getDecorView(), text);
		}
		return text.toString();
	}

	private static void texts(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence shown = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
			if (shown != null && shown.length() > 0) {
				text.append("  ").append(shown).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
