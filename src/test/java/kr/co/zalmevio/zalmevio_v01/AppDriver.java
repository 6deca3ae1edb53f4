package kr.co.zalmevio.zalmevio_v01;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a person and a device would: the device's permissions, phone number, GPS and
 * network, the launch from IntroActivity, and waiting for the app's own threads.
 */
public class AppDriver {

	public static final double GANGNAM_LAT = 37.497942, GANGNAM_LNG = 127.027621;

	/** The device: permissions granted, a phone number, GPS on; the local API back at its fixtures. */
	public static void device() {
		try {
			server().getMethod("reset").invoke(null);
			// Glide outlives a test: a fresh one keeps no load begun on an earlier test's looper,
			// whose answer that looper's reset may have dropped.
			java.lang.reflect.Method glideTearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
			glideTearDown.setAccessible(true);
			glideTearDown.invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** The local API server, as the test JVM's https handler loaded it (outside the sandbox). */
	public static Class<?> server() throws ClassNotFoundException {
		return Class.forName("localapi.LocalApiServer", true, ClassLoader.getSystemClassLoader());
	}

	/** What the app posted to the local API: likes, calls, views, inquiries, eventApplications. */
	@SuppressWarnings("unchecked")
	public static java.util.List<java.util.Map<String, String>> posted(String field) {
		try {
			return (java.util.List<java.util.Map<String, String>>) server().getField(field).get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Runs the main looper for ms of app time while the app's own threads go on. */
	public static void idle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			SystemClock.sleep(0);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < deadline) {
			if (condition.getAsBoolean()) {
				return;
			}
			idle(50);
		}
		throw new AssertionError("timed out");
	}

	/** The activity that `from` started last, created and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Launches the app from its launcher activity through the first-run popup to home. */
	public static MainActivity start() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		idle(2100);
		Intent popupIntent = shadowOf(intro).getNextStartedActivityForResult().intent;
		PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent).setup().get();
		click(withText(popup.getWindow().getDecorView(), "확인"));
		shadowOf(intro).receiveResult(popupIntent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		MainActivity main = next(intro);
		fix(GANGNAM_LAT, GANGNAM_LNG);
		waitUntil(() -> shopCount(main, R.id.nearby_me_premium_shops_list) > 0);
		return main;
	}

	/** A GPS fix from the device. */
	public static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(location);
		idle(100);
	}

	public static int shopCount(Activity activity, int listId) {
		LinearLayout list = activity.findViewById(listId);
		return list == null ? 0 : list.getChildCount();
	}

	public static void click(View view) {
		view.performClick();
		idle(100);
	}

	/** The first view under root that shows exactly this text. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the last toast, plain or the app's custom one. */
	public static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		View view = ShadowToast.getLatestToast().getView();
		return view != null ? ((TextView) view.findViewById(R.id.popup_message)).getText().toString() : ShadowToast.getTextOfLatestToast();
	}
}
