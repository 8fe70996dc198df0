/*
 * Routes uncaught exceptions to an error screen. install replaces the default handler for every
 * thread. On a crash the handler logs the throwable and passes its stack trace, the launcher
 * activity's class name and a logo drawable id to ErrorActivity in a fresh task, then kills the
 * process. The get...FromIntent methods read those extras back on the error screen, and
 * restartApplicationWithIntent and closeApplication end that screen's process as well.
 */
package com.mellarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.landavio.R;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches a crash, opens ErrorActivity with its details, and restarts or closes the app from there.
 */
public class CrashManager {
	private static final String EXTRA_STACK_TRACE = "com.mellarel.EXTRA_STACK_TRACE";
	private static final String EXTRA_RESTART_ACTIVITY_CLASS = "com.mellarel.EXTRA_RESTART_ACTIVITY_CLASS";
	private static final String EXTRA_IMAGE_DRAWABLE_ID = "com.mellarel.EXTRA_IMAGE_DRAWABLE_ID";

	public static void install(final Context context) {
		// The handler keeps only the application context, which outlives any activity passed in
		// and can still start activities after the crash.
		final Context application = context.getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				Log.e("CrashManager", "crash", throwable);
				StringWriter trace = new StringWriter();
				// The full trace, causes included, becomes one string for the intent extra.
				throwable.printStackTrace(new PrintWriter(trace));
				Intent intent = new Intent(application, ErrorActivity.class);
				intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
				// The launch intent names the package's launcher activity; when there is none, the
				// restart extra is left out and getRestartActivityClassFromIntent later returns
				// null.
				Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
				if (launcher != null && launcher.getComponent() != null) {
					intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, launcher.getComponent().getClassName());
				}
				intent.putExtra(EXTRA_IMAGE_DRAWABLE_ID, R.drawable.landavio_logo);
				// NEW_TASK is required to start an activity from a non-activity context, and
				// CLEAR_TASK removes the crashed task's activities.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				application.startActivity(intent);
				// The crashed process ends here, so ErrorActivity runs in a newly started process.
				Process.killProcess(Process.myPid());
			}
		});
	}

	public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
		// Produces "Device: <manufacturer> <model>\nAndroid: <release>\n\n" followed by the saved
		// trace, or by "null" when the extra is missing.
		return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE
				+ "\n\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
	}

	public static int getDefaultErrorActivityDrawableIdFromIntent(Intent intent) {
		// Falls back to the same logo when the extra is absent.
		return intent.getIntExtra(EXTRA_IMAGE_DRAWABLE_ID, R.drawable.landavio_logo);
	}

	@SuppressWarnings("unchecked")
	public static Class<? extends Activity> getRestartActivityClassFromIntent(Intent intent) {
		try {
			// A missing extra makes Class.forName fail on null and an unknown name throws too;
			// both cases return null. The cast is unchecked, so a name that is not an activity is
			// not rejected here.
			return (Class<? extends Activity>) Class.forName(intent.getStringExtra(EXTRA_RESTART_ACTIVITY_CLASS));
		} catch (Exception e) {
			return null;
		}
	}

	public static void restartApplicationWithIntent(Activity activity, Intent intent) {
		// The process is killed right after the start, so these flags make the target the root of
		// a fresh task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.finish();
		activity.startActivity(intent);
		Process.killProcess(Process.myPid());
	}

	public static void closeApplication(Activity activity) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
