package kr.co.zalmevio.zalmevio_v01.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running activities so that the app can close all of them at once.
 */
public class ActivityController {

	private static final ActivityController instance = new ActivityController();

	private final List<Activity> activityList = new ArrayList<Activity>();

	public static ActivityController getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
	}
}
