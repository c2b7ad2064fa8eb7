/*
 * Static helpers for two jobs: checking the active network, and building storage paths. Every path
 * method prefers the app's external files directory and falls back to internal storage when that
 * directory is null. The root, common and database paths add a hidden folder named "." plus the
 * package name, and the root paths then add a conference or event id, ending with a slash. For
 * example, a base of /base, package p and id 42 gives "/base/.p/42/".
 */
package com.alrira;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alrira.model.SelectedEventModel;

public class NetworkCheck {

	/**
	 * Returns "WiFi Data" or "Cellular Data" for a connected network of those types. It returns ""
	 * when there is no connection or the network is of another type, such as Ethernet.
	 */
	public static String getDeviceDataType(Context context){
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnected();
		if(isConnected){
			if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
				return "WiFi Data";
			}else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
				return "Cellular Data";
			}
		}
		return "";
	}

	/**
	 * A null context gives false without touching the system service. Otherwise the result is true
	 * only when an active network exists and reports connected.
	 */
	public static boolean CheckNetwork(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

			boolean isConnected = activeNetwork != null
					&& activeNetwork.isConnected();
			return isConnected;
		}
		return false;
	}

	/**
	 * Returns the bare base directory, with no trailing slash.
	 */
	public static String getImageCapFolder(Context context) {
		String dirToreturn;
		dirToreturn = (context.getExternalFilesDir(null) != null) ? context
				.getExternalFilesDir(null).getPath() : context.getFilesDir().getPath();

		return dirToreturn;
	}

	/**
	 * The id comes from SelectedEventModel.getConfId(), read at call time, so the path follows the
	 * currently selected event.
	 */
	public static String getRootDirectory(Context context) {

		String dirToreturn = "";

		dirToreturn = (context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName()
				+ "/" + SelectedEventModel.getConfId() + "/"

				: context.getFilesDir().getPath() + "/." + context.getPackageName()
				+ "/" + SelectedEventModel.getConfId() + "/";

		return dirToreturn;

	}

	/**
	 * Same layout as the one-argument form, but with the given event id in place of the selected
	 * conference id.
	 */
	public static String getRootDirectory(Context context, int eventId) {

		String dirToreturn = "";

		dirToreturn = (context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName()
				+ "/" + eventId + "/"

				: context.getFilesDir().getPath() + "/." + context.getPackageName() + "/" + eventId + "/";

		return dirToreturn;

	}

	/**
	 * Stops at the package-level hidden folder and adds no id. The result is the same as
	 * getDataBaseDirectory.
	 */
	public static String getCommonRootDirectory(Context context) {

		String dirToreturn = "";

		dirToreturn = (context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName()
				+ "/"

				: context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";

		return dirToreturn;

	}

	public static String getDataBaseDirectory(Context context) {

		String dirToreturn = "";

		dirToreturn = (context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName()
				+ "/"

				: context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";

		return dirToreturn;

	}

	/**
	 * Returns the base directory with a trailing slash and logs it at error level on every call.
	 */
	public static String getLogDirectory(Context context) {

		String dirToreturn = "";

		dirToreturn = ((context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() + "/"

				: context.getFilesDir().getPath() + "/");

		Log.e("getLogDirectory::",dirToreturn);

		return dirToreturn;

	}


}
