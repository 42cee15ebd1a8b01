/*
 * Collects static helpers that the app's screens call directly. It has typed wrappers over the
 * default SharedPreferences, and readers that parse the cached "login_info" and "master_data" JSON
 * with Gson into user-role checks and Spinner lists. It also covers date parsing and time-zone
 * conversion, device, network and location queries, dialog builders, image-loader setup, and file,
 * bitmap and Base64 conversions. The class holds no state of its own; everything shared lives in
 * preferences, and setters commit synchronously so a following getter sees the new value. The
 * login and master-data readers return empty or false results until those JSON strings have been
 * stored under their keys, and clearLoginCredetials removes the login keys again.
 */
package com.talvavel.dirghdiamond.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Login;
import com.talvavel.dirghdiamond.objects.MasterData;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * The class has no fields and only static methods, so every call works straight against Android
 * services or the preference files and nothing needs creating or clearing first.
 */
@SuppressWarnings("rawtypes")
public class Utils {

	/**
	 * Set the data in pref.
	 * 
	 * @param _context
	 *            the context
	 * @param _key
	 *            the key of the preference
	 * @param _value
	 *            value of the preference
	 */
	public static void setPref(Context _context, String _key, String _value) {
		// commit() writes synchronously before returning, so a getPref right after this call sees
		// the value. Its boolean result is dropped, so a failed write is not reported.
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(_context).edit();
		editor.putString(_key, _value);
		editor.commit();
	}

    /**
     * Returns defaultValue when the key is absent. A key that holds a non-String value makes
     * getString throw ClassCastException, so each key must always be read with the type it was
     * written with.
     */
    public static String getPref(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }



	public static void setPref(Context _context, String _key, boolean _value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(_context).edit();
		editor.putBoolean(_key, _value);
		editor.commit();
	}

	/**
	 * isLoose, isDeal and isQuickSearch read their flags through this overload with true as the
	 * fallback.
	 */
	public static boolean getPref(Context context, String key, boolean defaultValue) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getBoolean(key, defaultValue);
	}

    /**
     * Java picks this overload whenever the argument's static type is not String or a primitive
     * boolean, int or long. A boxed Integer therefore lands here and is stored as the JSON text
     * "5" rather than as an int.
     */
    public static void setPref(Context _context, String _key, Object _value) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(_context).edit();
        editor.putString(_key, new Gson().toJson(_value));
        editor.commit();
    }

    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only defaultValue's runtime class is used, so it must not be null, and defaultValue
        // itself is never returned. Type parameters are erased by getClass, so a stored list comes
        // back with Gson's default element types rather than the original element class.
        return new Gson().fromJson(prefs.getString(key, ""), defaultValue.getClass());
    }

	/**
	 * Removes the key from the default preferences.
	 * 
	 * @param _context
	 *            the context
	 * @param _key
	 *            the key of the preference
	 */
	public static void delPref(Context _context, String _key) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(_context).edit();
		// Removing an absent key is a no-op; commit still runs and writes the file.
		editor.remove(_key);
		editor.commit();
	}

	public static void setPref(Context _context, String _key, int _value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(_context).edit();
		editor.putInt(_key, _value);
		editor.commit();
	}

	/**
	 * Reading a key that was saved through the long overload throws ClassCastException here; int
	 * and long keys are not interchangeable.
	 */
	public static int getPref(Context _context, String _key, int defaultValue) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(_context);
		return sp.getInt(_key, defaultValue);
	}

	public static void setPref(Context _context, String _key, long _value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(_context).edit();
		editor.putLong(_key, _value);
		editor.commit();
	}

	public static long getPref(Context _context, String _key, long defaultValue) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(_context);
		return sp.getLong(_key, defaultValue);
	}

	/**
	 * Saves a string in the named preference file.
	 * 
	 * @param _context
	 *            the context
	 * @param prefName
	 *            the name of the preference file
	 * @param _key
	 *            the key of the preference
	 * @param _value
	 *            value of the preference
	 */
	public static void setPref(Context _context, String prefName, String _key,
			String _value) {

		// The named file, opened with MODE_PRIVATE, is separate from the default preferences, so
		// the same key can hold different values in the two stores.
		SharedPreferences.Editor editor = _context.getSharedPreferences(
				prefName, Context.MODE_PRIVATE).edit();
		editor.putString(_key, _value);
		editor.commit();
	}

	/**
	 * This method is used to get a string from the named preference file.
	 * 
	 * @param _context
	 *            the context
	 * @param prefName
	 *            the name of the preference file
	 * @param _key
	 *            the key of the preference
	 * @param defaultValue
	 *            the default value
	 * @return the data values
	 */
	public static String getPref(Context _context, String prefName,
			String _key, String defaultValue) {
		SharedPreferences sp = _context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return sp.getString(_key, defaultValue);
	}

	public static boolean validateEmail(CharSequence email) {
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static int getDeviceWidth(Context _context) {
		// 480 is returned only if reading the display metrics throws; otherwise widthPixels
		// reflects the current orientation.
		int width = 480;
		try {
			DisplayMetrics dm = _context.getResources().getDisplayMetrics();
			width = dm.widthPixels;
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return width;
	}

	public static int getDeviceHeight(Context _context) {
		// 800 is the fallback used only when the metrics lookup throws.
		int height = 800;
		try {
			DisplayMetrics dm = _context.getResources().getDisplayMetrics();
			height = dm.heightPixels;
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return height;
	}

	public static boolean isActivityRunning(Context pActivity,
			String pActivityName) {

		ActivityManager activityManager = (ActivityManager) pActivity
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningTaskInfo> runningTaskInfoList = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		boolean lIsActivityAdvisoryCustomize = false;

		for (RunningTaskInfo runningTask : runningTaskInfoList) {

			// Builds the same text that ComponentName.toString() produces,
			// "ComponentInfo{package/class}", and compares it case-insensitively. pActivityName
			// must therefore be the fully qualified class name. The loop does not stop at a match;
			// the result is true if any task's top activity matches.
			if (runningTask.topActivity.toString().equalsIgnoreCase(
					String.format("ComponentInfo{%s/%s}", pActivity.getPackageName(), pActivityName))) {

				lIsActivityAdvisoryCustomize = true;
			}
		}
		return lIsActivityAdvisoryCustomize;
	}

	public static boolean isInternetConnected(Context _context) {
		// Stays false for a null context or any exception. Otherwise it becomes true at the first
		// network whose isConnected() reports true, and the loop stops there.
		boolean connected = false;
		if (_context != null) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) _context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo[] networkInfo = connectivityManager
						.getAllNetworkInfo();
				for (NetworkInfo anetworkInfo : networkInfo) {
					if (anetworkInfo.isConnected()) {
						connected = true;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return connected;
	}

	public static String getDeviceId(Context _context) {
		// "No DeviceId" covers three cases: the lookup throws, it returns null, or it returns an
		// empty string. Callers therefore always receive a non-empty string.
		String aid = "No DeviceId";
		try {
			aid = Settings.Secure.getString(_context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (aid == null) {
				aid = "No DeviceId";
			} else if (aid.length() <= 0) {
				aid = "No DeviceId";
			}
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return aid;
	}

	public static float random(float Min, float Max) {
		return (float) (Min + Math.random() * ((Max - Min) + 1));
	}

	public static int random(int Min, int Max) {
		// Math.random() lies in [0,1); multiplied by Max-Min+1 and truncated, it gives 0..Max-Min.
		// For Min 2 and Max 5 the result is 2, 3, 4 or 5 with equal chance, both ends included.
		return Min + (int) (Math.random() * ((Max - Min) + 1));
	}

	public static boolean hasFlashFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
	}

	public static boolean hasCameraFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	public static void hideKeyBoard(Context pContext, View pRoot) {
		InputMethodManager imm = (InputMethodManager) pContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// pRoot only supplies the window token, so any view attached to the same window as the
		// focused input works.
		imm.hideSoftInputFromWindow(pRoot.getWindowToken(), 0);
	}

	@SuppressWarnings("static-access")
	public static Typeface getBold(Context context) {
		Typeface face = null;
		try {

			AssetManager assets = context.getAssets();

			// createFromAsset is a static method, so calling it through the null face variable is
			// legal Java and never dereferences it. A missing asset makes it throw; that is caught
			// here, and null is returned.
			face = face.createFromAsset(assets, "RobotoCondensed-Bold.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return face;
	}

	@SuppressWarnings("static-access")
	public static Typeface getNormal(Context context) {
		Typeface face = null;
		try {

			AssetManager assets = context.getAssets();

			// Same lookup as getBold, with the regular-weight asset; callers get null if the file
			// is missing.
			face = face.createFromAsset(assets,
					"RobotoCondensed-Regular.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return face;
	}

	@SuppressWarnings("static-access")
	public static Typeface getOrbitron(Context context) {
		Typeface face = null;
		try {

			AssetManager assets = context.getAssets();

			// Same lookup again with the third font asset; a missing file yields null.
			face = face.createFromAsset(assets,
					"Orbitron-Regular.ttf");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return face;
	}

	public static LayoutAnimationController getRowFadeSpeedAnimation(
			Context context) {
		// The cast requires R.anim.raw_fade to define a single alpha animation, not a set. The 0.3
		// delay means each row starts 30% of the animation's duration after the previous one,
		// which gives a staggered fade-in.
		AlphaAnimation anim = (AlphaAnimation) AnimationUtils.loadAnimation(
				context, R.anim.raw_fade);
		LayoutAnimationController controller = new LayoutAnimationController(
				anim, 0.3f);
		return controller;
	}

	public static void sendExceptionReport(Exception e) {
		// Several catch blocks in this class route through here, so this is the one point where
		// their exceptions surface; today it only prints the stack trace.
		e.printStackTrace();
	}

	public static String getAndroidId(Context _context) {
		String aid = "No DeviceId";
		try {
			aid = Settings.Secure.getString(_context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (aid == null) {
				aid = "No DeviceId";
			} else if (aid.length() <= 0) {
				aid = "No DeviceId";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uses the same fallback rules as getDeviceId, but the resolved id is also passed to
		// Debug.e before it is returned.
		Debug.e("", "aid : " + aid);
		return aid;
	}

	public static int getAppVersionCode(Context _context) {
		int versionCode = 0;
		try {
			// 0 comes back only if the package lookup throws. versionCode is the int field; API 28
			// and later also offer getLongVersionCode.
			versionCode = _context.getPackageManager().getPackageInfo(
					_context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return versionCode;
	}

	public static String getPhoneModel(Context _context) {
		String phoneModel = "";
		try {
			// Build fields are static reads, so the empty-string default is what callers get only
			// if that read throws.
			phoneModel = android.os.Build.MODEL;

		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return phoneModel;
	}

	public static String getPhoneBrand(Context _context) {
		String phoneModel = "";
		try {
			phoneModel = android.os.Build.BRAND;

		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return phoneModel;
	}

	public static String getOsVersion(Context _context) {
		String osVersion = "";
		try {
			osVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return osVersion;
	}

	public static int getOsAPILevel(Context _context) {
		int osAPI = 0;
		try {
			// SDK_INT is the integer to compare with Build.VERSION_CODES constants, whereas
			// getOsVersion returns the human-readable release string.
			osAPI = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
			sendExceptionReport(e);
		}
		return osAPI;
	}

	public static String parseCalendarFormat(Calendar _calendar, String _format) {
		// A new SimpleDateFormat is built per call, so no formatter instance is shared between
		// threads, which that class does not support. The device locale is used, so text fields
		// such as MMM follow the user's language.
		SimpleDateFormat _dateFormat = new SimpleDateFormat(_format,
				Locale.getDefault());
		return _dateFormat.format(_calendar.getTime());
	}

	public static String parseTime(long _milliseconde, String _format) {
		SimpleDateFormat _dateFormat = new SimpleDateFormat(_format,
				Locale.getDefault());
		// _milliseconde is epoch milliseconds, formatted in the default time zone. For example,
		// 90000 with "mm:ss" gives "01:30" in any whole-hour zone.
		return _dateFormat.format(new Date(_milliseconde)).toString();
	}

	public static Date parseTime(String _milliseconde, String _format) {
		SimpleDateFormat _dateFormat = new SimpleDateFormat(_format,
				Locale.getDefault());

		// _milliseconde holds the text to parse against _format. A ParseException returns the
		// current time instead of propagating.
		try {
			return _dateFormat.parse(_milliseconde);
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date();
		}

	}

	public static String parseTime(String date, String ipFormat, String opFormat) {
		SimpleDateFormat _dateFormat = new SimpleDateFormat(ipFormat,
				Locale.getDefault());
		try {
			// Parses with ipFormat and re-renders with opFormat, both in the default zone. For
			// example, "14:05" read with "HH:mm" and written with "hh:mm a" gives "02:05 PM" in an
			// English locale. Any failure, including a null date, is logged and returns "".
			Date dateObj = _dateFormat.parse(date);
			SimpleDateFormat resultDateFormat = new SimpleDateFormat(opFormat,
					Locale.getDefault());
			return resultDateFormat.format(dateObj);
		} catch (Exception e) {
			Log.i("parseTime", "" + e.getMessage());
			return "";
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static Date parseTimeUTCtoDefault(String date, String _format) {
		SimpleDateFormat _dateFormat = new SimpleDateFormat(_format,
				Locale.getDefault());

		try {
			// The input text is read as UTC. The result is formatted in the device zone and parsed
			// back in that same zone, so the returned Date is the same instant that was parsed,
			// down to the precision _format keeps. The current time is returned on failure.
			_dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			Date dateObj = _dateFormat.parse(date);

			SimpleDateFormat resultDateFormat = new SimpleDateFormat(_format,
					Locale.getDefault());
			resultDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
			return resultDateFormat.parse(resultDateFormat.format(dateObj));
		} catch (Exception e) {
			e.printStackTrace();
			return new Date();
		}

	}

	@SuppressLint("SimpleDateFormat")
	public static String parseTimeUTCtoDefault(String dateStr,
			String ipFormat, String opFormat) {

		SimpleDateFormat _dateFormat = new SimpleDateFormat(ipFormat,
				Locale.getDefault());
		try {
			// The zone shift happens only in the string output. For example, "10:00" read as UTC
			// with "HH:mm" and written with "HH:mm" on a device set to UTC+5:30 gives "15:30". Any
			// failure, including a null or mismatched string, yields "".
			_dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			Date dateObj = _dateFormat.parse(dateStr);

			SimpleDateFormat resultDateFormat = new SimpleDateFormat(opFormat,
					Locale.getDefault());
			resultDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
			return resultDateFormat.format(dateObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static long daysBetween(Date dateBegin, Date dateEnd) {
		long daysBetween = 0;

		// Both dates are cut to local midnight first, so the times of day don't matter. A begin of
		// 23:00 one day and an end of 01:00 the next count as 1.
		Calendar startDate = getDatePart(dateBegin);
		Calendar endDate = getDatePart(dateEnd);

		// Counts one day per loop until start reaches end, so the work grows with the gap. An end
		// before the begin never enters the loop and returns 0, never a negative number.
		while (startDate.before(endDate)) {
			startDate.add(Calendar.DATE, 1);
			daysBetween++;
		}
		return daysBetween;
	}

	public static Calendar getDatePart(Date date) {
		// Uses the default time zone, so "midnight" is local midnight. add(Calendar.DATE, 1) in
		// daysBetween keeps that hour across daylight-saving changes.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		cal.set(Calendar.HOUR_OF_DAY, 0); // set hour to midnight
		cal.set(Calendar.MINUTE, 0); // set minute in hour
		cal.set(Calendar.SECOND, 0); // set second in minute
		cal.set(Calendar.MILLISECOND, 0);

		return cal;
	}

	public static String nullSafe(String s, String defVal) {
		// StringUtils.isEmpty treats both null and "" as empty. A whitespace-only string such as "
		// " is not empty and is returned unchanged.
		if (StringUtils.isEmpty(s))
			return defVal;
		else
			return s;
	}

	public static String nullSafeDash(String s) {
		if (StringUtils.isEmpty(s))
			return "-";
		else
			return s;
	}

	public static String nullSafe(int i, String defVal) {
		// Zero is treated as missing. nullSafe(0, "-") gives "-", while nullSafe(7, "-") gives
		// "7".
		if (i == 0)
			return defVal;
		else
			return "" + i;
	}

	public static ImageLoader initImageLoader(Context context) {
		ImageLoader mImageLoader = null;
		try {
			// The first attempt uses a ".gemstore/Cache" directory from StorageUtils, an unlimited
			// disk cache and a weak memory cache. If any step throws, the catch retries without
			// the custom disk cache directory.
			File cacheDir = StorageUtils.getOwnCacheDirectory(context,
					".gemstore/Cache");

			// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap
			// memory but drops alpha. EXACTLY scales decoded images down to the target view size.
			DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
					.cacheOnDisk(true)
					.cacheInMemory(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)

					.build();

			ImageLoaderConfiguration mImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
					context)

			.defaultDisplayImageOptions(mDisplayImageOptions)
					.diskCache(new UnlimitedDiskCache(cacheDir))
					.memoryCache(new WeakMemoryCache())

					.build();

			// ImageLoader is a process-wide singleton. The library ignores init on an instance
			// that is already configured, so only the first successful call's configuration takes
			// effect.
			mImageLoader = ImageLoader.getInstance();
			mImageLoader.init(mImageLoaderConfiguration);

			// Turns off the library's own logging for the whole process.
			L.writeLogs(false);

		} catch (Exception e) {
			sendExceptionReport(e);
			try {
				// The fallback keeps disk caching in the display options but sets no disk cache or
				// directory here. If it also throws, the method can still return the instance
				// obtained before the first init failed, or null.
				DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
						.cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)

						.build();

				ImageLoaderConfiguration mImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
						context)

				.defaultDisplayImageOptions(mDisplayImageOptions)
						.memoryCache(new WeakMemoryCache())

						.build();

				mImageLoader = ImageLoader.getInstance();
				mImageLoader.init(mImageLoaderConfiguration);

				L.writeLogs(false);
			} catch (Exception e2) {
				sendExceptionReport(e2);
			}

		}
		return mImageLoader;
	}

	public static boolean isSDcardMounted() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = android.os.Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED yields true. A read-only mount sets available but not writeable, so
		// the final AND is still false.
		if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// Any other state: neither readable nor writable
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		return mExternalStorageAvailable && mExternalStorageWriteable;
	}

	public static boolean isGPSProviderEnabled(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// getSystemService with LOCATION_SERVICE returns the LocationManager; isProviderEnabled
		// reads the user's setting for that provider.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

	}

	public static boolean isNetworkProviderEnabled(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

	}

	public static boolean isLocationProviderEnabled(Context context) {

		// Either provider is enough. || short-circuits, so the network check runs only when GPS is
		// off.
		return (isGPSProviderEnabled(context) || isNetworkProviderEnabled(context));

	}

	public static boolean isLocationProviderRequired(Context context) {
		String lat = Utils.getPref(context, "longi", "");
		String longi = Utils.getPref(context, "lat", "");
		// True while either of the "lat" or "longi" preferences is empty, which holds before any
		// location has been stored. clearLoginCredetials removes both keys, so this becomes true
		// again after logout.
		return (lat.length() <= 0 || longi.length() <= 0);

	}

	public static boolean isUserLoggedIn(Context context) {
		// A user counts as logged in whenever "userid" holds a non-empty string. Neither "token"
		// nor "login_info" is checked here.
		return (Utils.getUid(context).length() > 0);
	}

    public static boolean isLoose(Context context) {
        // All three flag getters default to true until false is stored under their keys.
        return Utils.getPref(context, "isloose", true);
    }

    public static boolean isDeal(Context context) {
        return Utils.getPref(context, "isdeal", true);
    }

    public static boolean isQuickSearch(Context context) {
        return Utils.getPref(context, "isquicksearch", true);
    }

	public static String getUid(Context context) {
		return Utils.getPref(context, "userid", "");
	}

	public static String getCheckLogin(Context context) {
		return Utils.getPref(context, "", "");
	}

	public static boolean isBuyer(Context context) {
		// Each call re-parses the stored JSON. isBuyer is true for PackID 1, isGeneral for 6, and
		// isSeller for any other value. For a saved login with St == 1, exactly one of the three
		// is therefore true. Only Data's first element is read, so an empty Data list throws
		// IndexOutOfBoundsException.
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			if (objLogin.St == 1) {
				if (objLogin.Data.get(0).PackID == 1)
					return true;
				else
					return false;

			}
		}

		return false;
	}

	public static boolean isGeneral(Context context) {
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			if (objLogin.St == 1) {
				if (objLogin.Data.get(0).PackID == 6)
					return true;
				else
					return false;

			}
		}

		return false;
	}

	public static boolean isSeller(Context context) {
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			if (objLogin.St == 1) {
				// Defined as the complement of isBuyer and isGeneral, so adding a new PackID value
				// that should not count as seller means changing this condition too.
				if (objLogin.Data.get(0).PackID != 6
						&& objLogin.Data.get(0).PackID != 1)
					return true;
				else
					return false;

			}
		}

		return false;
	}

	public static String getMemberCode(Context context) {
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			// Prefixing "" turns MemberCode into text whatever its type. With St other than 1, or
			// no saved login, the method returns "".
			if (objLogin.St == 1)
				return "" + objLogin.Data.get(0).MemberCode;

		}

		return "";
	}

	public static String getPackID(Context context) {
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			if (objLogin.St == 1)
				return "" + objLogin.Data.get(0).PackID;

		}

		return "";
	}

	public static Login.LoginData getLoginDetails(Context context) {
		// Returns null when nothing is stored or St is not 1, so callers must check for null
		// before using the fields.
		String login = Utils.getPref(context, "login_info", "");
		if (login.length() > 0) {
			Login objLogin = new Gson().fromJson(login,
					new TypeToken<Login>() {
					}.getType());
			if (objLogin.St == 1)
				return objLogin.Data.get(0);
		}

		return null;
	}

	public static void clearLoginCredetials(Activity context) {
		// Each delPref commits on its own, five writes in all. Master data, the "isloose",
		// "isdeal" and "isquicksearch" flags, and named preference files are left in place.
		Utils.delPref(context, "userid");
        Utils.delPref(context, "token");
		Utils.delPref(context, "login_info");
		Utils.delPref(context, "lat");
		Utils.delPref(context, "longi");
	}

	public static ArrayList<Spinner> getCountry(Context context) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		// Each country becomes a Spinner with its id as text for the value and its name as the
		// label, e.g. id 91 becomes "91". Missing data, or St other than 1, gives an empty list,
		// not null.
		String master_data = Utils.getPref(context, "master_data", "");
		if (master_data.length() > 0) {
			MasterData objMasterData = new Gson().fromJson(master_data,
					new TypeToken<MasterData>() {
					}.getType());
			if (objMasterData.St == 1) {
				for (MasterData.Country country : objMasterData.country) {
					lstSpinner.add(new Spinner("" + country.cntryid, country.ctry));
				}
			}

		}

		return lstSpinner;
	}

	public static String getCountryName(Context context, int id) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		String master_data = Utils.getPref(context, "master_data", "");
		String name = "";
		if (master_data.length() > 0) {
			MasterData objMasterData = new Gson().fromJson(master_data,
					new TypeToken<MasterData>() {
					}.getType());
			if (objMasterData.St == 1) {
				// Linear scan that keeps the last match, so with duplicate ids the later entry
				// wins. No match returns "".
				for (int i = 0; i < objMasterData.country.size(); i++) {
					if (objMasterData.country.get(i).cntryid == id) {
						name = objMasterData.country.get(i).ctry;
					}
				}

			}

		}

		return name;
	}

	public static int getCountryId(Context context, String country) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		String master_data = Utils.getPref(context, "master_data", "");
		int id = 0;
		if (master_data.length() > 0) {
			MasterData objMasterData = new Gson().fromJson(master_data,
					new TypeToken<MasterData>() {
					}.getType());
			if (objMasterData.St == 1) {
				for (int i = 0; i < objMasterData.country.size(); i++) {
					// TextUtils.equals is case-sensitive, and two nulls count as equal. The last
					// match wins, and 0 means no name matched.
					if (TextUtils.equals(objMasterData.country.get(i).ctry, country)) {
						id = objMasterData.country.get(i).cntryid;
					}
				}

			}

		}

		return id;
	}

	public static ArrayList<Spinner> getCountryAll(Context context) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		// Same mapping as getCountry, but the JSON comes from the separate "country" key and is
		// read with the same MasterData shape.
		String master_data = Utils.getPref(context, "country", "");
		if (master_data.length() > 0) {
			MasterData objMasterData = new Gson().fromJson(master_data,
					new TypeToken<MasterData>() {
					}.getType());
			if (objMasterData.St == 1) {
				for (MasterData.Country country : objMasterData.country) {
					lstSpinner.add(new Spinner("" + country.cntryid, country.ctry));
				}
			}

		}

		return lstSpinner;
	}

	public static ArrayList<Spinner> getCompany(Context context) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		String master_data = Utils.getPref(context, "master_data", "");
		if (master_data != null) {
			if (master_data.length() > 0) {
				MasterData objMasterData = new Gson().fromJson(master_data,
						new TypeToken<MasterData>() {
						}.getType());
				if (objMasterData.St == 1) {
					for (MasterData.Company company : objMasterData.company) {
						// The company's mcode becomes the Spinner value and cname its label.
						lstSpinner.add(new Spinner("" + company.mcode, company.cname));
					}
				}

			}
		}

		return lstSpinner;
	}

	public static ArrayList<Spinner> getCompanyLoose(Context context) {
		ArrayList<Spinner> lstSpinner = new ArrayList<>();
		String master_data = Utils.getPref(context, "master_data", "");
		if (master_data != null) {
			if (master_data.length() > 0) {
				MasterData objMasterData = new Gson().fromJson(master_data,
						new TypeToken<MasterData>() {
						}.getType());
				if (objMasterData.St == 1) {
					for (MasterData.LooseCompany company : objMasterData.looseCompany) {
						// Uses the looseCompany list instead, with MemberCode as value and
						// CompanyName as label.
						lstSpinner.add(new Spinner("" + company.MemberCode, company.CompanyName));
					}
				}

			}
		}

		return lstSpinner;
	}

	public static void showDialog(Activity activity, String title,
			String message) {

		// This overload is chosen whenever the first argument is statically an Activity. Both
		// callbacks are empty; by default MaterialDialog closes itself when a button is pressed,
		// so OK only dismisses.
		new MaterialDialog.Builder(activity)
				.title(title)
				.content(message)
				.positiveText(R.string.btn_ok)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog,
							DialogAction which) {

					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog,
							DialogAction which) {

					}
				}).build()

				.show();

	}

	public static void showDialog(Context context, String title,
			String message, final View.OnClickListener onClickListener) {

		com.rey.material.app.Dialog.Builder builder = null;

		builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {

			@Override
			public void onPositiveActionClicked(DialogFragment fragment) {
				// super runs the library's default action handling before the caller's listener.
				// The listener receives null as its View, so it must not use its argument, and a
				// null onClickListener throws NullPointerException when OK is pressed.
				super.onPositiveActionClicked(fragment);
				onClickListener.onClick(null);
			}

			@Override
			public void onNegativeActionClicked(DialogFragment fragment) {
				super.onNegativeActionClicked(fragment);
			}
		};

		((SimpleDialog.Builder) builder).message("" + message)
				.title("" + title).positiveAction("" + context.getString(R.string.btn_ok));

		// Prefixing "" on message and title turns a null into the visible text "null" instead of
		// throwing.
		com.rey.material.app.Dialog dialog = builder.build(context);

		dialog.show();
	}

	public static void showDialog(Context context, String title,
			String message, String positiveTitle, String negativeTitle,
			final View.OnClickListener onPosClickListener,
			final View.OnClickListener onNegClickListener) {

		com.rey.material.app.Dialog.Builder builder = null;

		builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {

			@Override
			public void onPositiveActionClicked(DialogFragment fragment) {
				// Both listeners are required, and each receives a null View. The dialog's default
				// handling runs before them through super.
				super.onPositiveActionClicked(fragment);
				onPosClickListener.onClick(null);
			}

			@Override
			public void onNegativeActionClicked(DialogFragment fragment) {
				super.onNegativeActionClicked(fragment);
				onNegClickListener.onClick(null);
			}
		};

		((SimpleDialog.Builder) builder).message("" + message)
				.title("" + title).positiveAction("" + positiveTitle)
				.negativeAction("" + negativeTitle);

		com.rey.material.app.Dialog dialog = builder.build(context);

		dialog.show();
	}

	public static ArrayList<String> asList(String split) {
		// Splits on commas and drops the whitespace around them, so "a , b,c" gives [a, b, c].
		// String.split drops trailing empty pieces, so "a,b," gives [a, b]. Copying into a new
		// ArrayList makes the result resizable, unlike Arrays.asList's fixed-size view.
		return new ArrayList<>(Arrays.asList(split.split("\\s*,\\s*")));
	}

	public static String implode(List<String> objlist) {
		String str = "";
		try {
			for (String item : objlist) {
				// Every item gets a leading comma, and the first comma is stripped afterwards, so
				// [a, b] becomes ",a,b" and then "a,b". A null item becomes "null"; a null list
				// throws inside the try and returns "".
				str += "," + item;
			}
			if (str.length() > 0 && str.startsWith(","))
				str = str.substring(1);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return str;

	}

	public static File getOutputMediaFile() {
		try {

			File mediaStorageDir;

			// Writable external storage selects Constant.FOLDER_RIDEINN_PATH; otherwise a
			// ".gemstore" folder under the system root directory is used.
			if (isSDcardMounted()) {
				mediaStorageDir = new File(Constant.FOLDER_RIDEINN_PATH);
			} else {
				mediaStorageDir = new File(
						Environment.getRootDirectory(), ".gemstore");
			}

			if (!mediaStorageDir.exists()) {
				// If mkdirs reports failure, the method gives null before any file is created.
				if (!mediaStorageDir.mkdirs()) {

					return null;
				}
			}

			// The name is the current epoch milliseconds plus ".jpg". Two calls in the same
			// millisecond get the same path; createNewFile then returns false and the existing
			// file is handed back. Any exception returns null.
			File mediaFile = new File(mediaStorageDir.getPath()
					+ File.separator + new Date().getTime() + ".jpg");
			mediaFile.createNewFile();
			return mediaFile;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Scans a file so that it will show up in the Gallery.
	 * 
	 * @param context
	 *            The application context.
	 * @param filePath
	 *            The path to the associated file.
	 */
	public static void scanMediaForFile(Context context, String filePath) {
		// The broadcast runs before the per-file scan; its result is ignored, so the scan request
		// is sent regardless.
		resetExternalStorageMedia(context, filePath);
		notifyMediaScannerService(context, filePath);
	}

	/**
	 * Broadcasts a media-mounted intent for the given path, unless the
	 * external storage is emulated.
	 * 
	 * @param context
	 *            The application context.
	 * @param folderPath
	 *            The path to broadcast.
	 * @return true if the broadcast was sent
	 */
	public static boolean resetExternalStorageMedia(Context context,
			String folderPath) {
		try {
			// Emulated external storage returns false without broadcasting. On Android versions
			// that reserve ACTION_MEDIA_MOUNTED for the system, sendBroadcast throws a
			// SecurityException, which is caught and also ends in false.
			if (Environment.isExternalStorageEmulated()) {
				return false;
			}
			Uri fileUri = Uri.parse("file://" + new File(folderPath));
			Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
					fileUri);
			context.sendBroadcast(buttonIntent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Notifies the media scanner service to scan an individual file, so that it
	 * is available in the gallery.
	 * 
	 * @param context
	 *            The application context.
	 * @param filePath
	 *            The path to the file that should be scanned.
	 */
	public static void notifyMediaScannerService(Context context,
			String filePath) {
		// scanFile is asynchronous, and this method returns before the scan ends. The null
		// mime-type array lets the scanner infer the type from the extension. The callback's uri
		// is null if the file could not be added.
		MediaScannerConnection.scanFile(context, new String[] { filePath },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Debug.i("ExternalStorage", "Scanned " + path + ":");
						Debug.i("ExternalStorage", "-> uri=" + uri);
					}
				});
	}

	/**
	 * Cancels all the notifications
	 * 
	 * @param context
	 */
	public static void cancellAllNotication(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// cancelAll only cancels notifications posted by this app.
		manager.cancelAll();
	}

	public static String toInitCap(String str) {
		try {

			// Only the first character is upper-cased and the rest is left as is, so "hELLO"
			// becomes "HELLO". null or empty input gives "".
			if (str != null && str.length() > 0) {
				char[] ch = str.toCharArray();
				ch[0] = Character.toUpperCase(ch[0]);
				str = new String(ch);
			} else
				str = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		// JPEG at quality 100 is still lossy and drops any alpha channel. Base64.DEFAULT inserts
		// line breaks in the output, so the receiving side must tolerate them. The full string is
		// then passed to Debug.e.
		image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
		String imageB64 = Base64.encodeToString(byteArrayOS.toByteArray(),
				Base64.DEFAULT);
		Debug.e("LOOK", imageB64);

		return imageB64;
	}

	public static Bitmap decodeBase64(String input) {
		// Flag 0 is Base64.DEFAULT, which accepts those line breaks. Malformed Base64 throws
		// IllegalArgumentException, and bytes that are not a decodable image make decodeByteArray
		// return null.
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	public static String getExtenstion(String uri) {
		String extenstion = "";
		// Takes the text after the last dot, so "a/b.photo.jpg" gives "jpg" and a string with no
		// dot gives "". A dot only in a folder name, as in "a.b/c", yields "b/c".
		if (uri.contains(".")) {
			extenstion = uri.substring(uri.lastIndexOf(".") + 1);
		}
		return extenstion;
	}

	public static String getFileName(String uri) {
		String extenstion = "";
		// Returns the text after the last slash, but only when the string has a dot somewhere.
		// "dir/pic.png" gives "pic.png", and a string with no dot gives "" even when it has a
		// slash.
		if (uri.contains(".")) {
			extenstion = uri.substring(uri.lastIndexOf("/") + 1);
		}
		return extenstion;
	}

    /**
     * This method converts dp unit to equivalent pixels, depending on device
     * density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to
     *           convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device
     *         density
     */
    public static float dpToPx(Context context, int dp) {
        // Multiplies dp by the display density: at density 2.0, 16 dp gives 32.0 px. The float is
        // not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * This method converts scale independent pixels to device specific pixels.
     *
     * @return A float value to represent px equivalent to sp value
     */
    public static float spToPx(Context context, int sp) {
        // sp also applies the user's font scale, so 14 sp at density 2.0 and font scale 1.3 gives
        // 36.4 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

	/**
	 * Get Shape Drawable according to string shape
	 * @param Shape
	 * @return
	 */
	public static int getShapeRes(String Shape) {
		int Id = 0;
		// Matches either the short code or the full name, ignoring case. Shape must not be null.
		// Any value not listed leaves Id at 0, a value Android never assigns to a resource.
		if (Shape.equalsIgnoreCase("ASC") || Shape.equalsIgnoreCase("ASSCHER"))
			Id = R.mipmap.ic10_asscher;
		else if (Shape.equalsIgnoreCase("CUS") || Shape.equalsIgnoreCase("CUSHION"))
			Id = R.mipmap.ic8_cushion;
		else if (Shape.equalsIgnoreCase("EMR") || Shape.equalsIgnoreCase("EMERALD"))
			Id = R.mipmap.ic5_emerald;
		else if (Shape.equalsIgnoreCase("EU") || Shape.equalsIgnoreCase("EUROPEAN CUT"))
			Id = R.mipmap.ic14_european_cut;
		else if (Shape.equalsIgnoreCase("HEX") || Shape.equalsIgnoreCase("HEXAGONAL"))
			Id = R.mipmap.ic18_hexagonal;
		else if (Shape.equalsIgnoreCase("HM") || Shape.equalsIgnoreCase("HALF MOON"))
			Id = R.mipmap.ic17_half_moon;
		else if (Shape.equalsIgnoreCase("HRT") || Shape.equalsIgnoreCase("HEART"))
			Id = R.mipmap.ic7_heart;
		else if (Shape.equalsIgnoreCase("KT") || Shape.equalsIgnoreCase("KITE"))
			Id = R.mipmap.ic15_kite;
		else if (Shape.equalsIgnoreCase("MAR") || Shape.equalsIgnoreCase("MARQUISE"))
			Id = R.mipmap.ic3_marquise;
		else if (Shape.equalsIgnoreCase("OC") || Shape.equalsIgnoreCase("OCTAGONAL"))
			Id = R.mipmap.ic23_octagonal;
		else if (Shape.equalsIgnoreCase("OV") || Shape.equalsIgnoreCase("OVAL"))
			Id = R.mipmap.ic6_oval;
		else if (Shape.equalsIgnoreCase("PEN") || Shape.equalsIgnoreCase("PENTAGONAL"))
			Id = R.mipmap.ic19_pentagonal;
		else if (Shape.equalsIgnoreCase("PR") || Shape.equalsIgnoreCase("PEAR"))
			Id = R.mipmap.ic2_pear;
		else if (Shape.equalsIgnoreCase("PRC") || Shape.equalsIgnoreCase("PRINCESS"))
			Id = R.mipmap.ic4_princess;
		else if (Shape.equalsIgnoreCase("RAD") || Shape.equalsIgnoreCase("RADIANT"))
			Id = R.mipmap.ic9_radiant;
		else if (Shape.equalsIgnoreCase("RD") || Shape.equalsIgnoreCase("ROUND"))
			Id = R.mipmap.ic1_round;
		else if (Shape.equalsIgnoreCase("RS") || Shape.equalsIgnoreCase("ROSE"))
			Id = R.mipmap.ic20_rose;
		else if (Shape.equalsIgnoreCase("SQ") || Shape.equalsIgnoreCase("SQUARE"))
			Id = R.mipmap.ic21_square;
		else if (Shape.equalsIgnoreCase("ST") || Shape.equalsIgnoreCase("STAR"))
			Id = R.mipmap.ic16_star;
		else if (Shape.equalsIgnoreCase("TBAG") || Shape.equalsIgnoreCase("TAPERED BAGUETTE"))
			Id = R.mipmap.ic13_tapered_baguette;
		else if (Shape.equalsIgnoreCase("TR") || Shape.equalsIgnoreCase("TRILLANT"))
			Id = R.mipmap.ic11_trilliant;
		else if (Shape.equalsIgnoreCase("TRI") || Shape.equalsIgnoreCase("TRIANGULAR"))
			Id = R.mipmap.ic10_asscher;
		else if (Shape.equalsIgnoreCase("BAG") || Shape.equalsIgnoreCase("STRAIGHT BAGUETTE"))
			Id = R.mipmap.ic12_straight_baguette;
		return Id;
	}

	public static void noInternet(Activity activity){
		// The Activity argument selects the MaterialDialog overload of showDialog, with title and
		// message from string resources.
		showDialog(activity,activity.getString(R.string.connection_title),activity.getString(R.string.connection_not_available));
	}

	public static void showUpgradeDialog(final Activity activity)
	{



		final Dialog dialog = new Dialog(activity);

		Window window = dialog.getWindow();

		// requestWindowFeature must run before setContentView; Android throws an
		// AndroidRuntimeException if content was already set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.upgrade_dialog);

		// The transparent window background leaves only the layout's own drawing visible, without
		// the default dialog frame.
		window.setBackgroundDrawableResource(android.R.color.transparent);

		View imgUpgrade = window.findViewById(R.id.imgUpgrade);
		imgUpgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the URL with ACTION_VIEW; if no installed app can handle it, startActivity
				// throws ActivityNotFoundException.
				i.setData(Uri.parse(new URLs().UPGRAD_URL));
				activity.startActivity(i);
			}
		});



		dialog.show();
		// The size is applied after show(). The current attributes are copied first so that the
		// other window settings are kept and only width and height change.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window2 = dialog.getWindow();
		lp.copyFrom(window2.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window2.setAttributes(lp);




	}

	public static Bitmap takeScreenShot(Activity activity, NestedScrollView layout)
	{
		View v1 = layout;
		// Sizes the bitmap from the first child's height and width, the full content size, rather
		// than the scroll view's viewport. A NestedScrollView with no child throws
		// NullPointerException here.
		Bitmap bitmap = getBitmapFromView(v1,layout.getChildAt(0).getHeight(), layout.getChildAt(0).getWidth());

		return bitmap;

	}

	public static Bitmap getBitmapFromView(View view, int height, int width)
	{
		// Both sizes must be positive, or createBitmap throws IllegalArgumentException. ARGB_8888
		// costs 4 bytes per pixel, so 1080 by 5000 takes about 21.6 MB.
		Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);

		Drawable backgroundDrawable = view.getBackground();
		// The background, or plain white when there is none, is painted first so the bitmap starts
		// from a non-transparent base before the view draws over it.
		if (backgroundDrawable != null) {
			backgroundDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.WHITE);
		}

		view.draw(canvas);

		return returnedBitmap;
	}

	public static String nullSafe(String strData)
	{
		String strReturn = "";
		// Only null is replaced with "". Unlike nullSafe(String, String), an empty string is
		// returned unchanged.
		if(strData !=null)
			strReturn = strData;
		return strReturn;
	}
}
