package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Baidu navigation SDK's resource loader: its resources are built into the app
 * here (stubs/res), so they come from the activity that inflated the SDK's first view.
 */
public class JarUtils {
	private static Resources resources;

	public static View inflate(Activity activity, int layout, ViewGroup root) {
		resources = activity.getResources();
		return activity.getLayoutInflater().inflate(layout, root);
	}

	public static Resources getResources() {
		return resources;
	}
}
