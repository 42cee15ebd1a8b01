package com.talvavel.dirghdiamond.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps the chat connection of the logged-in member. Started when a screen finds it not
 * connected, stopped at logout.
 */
public class RoosterConnectionService extends Service {

	private static final String TAG = "RoosterService";

	/** Written by RoosterConnection's listener callbacks; never null. */
	public static RoosterConnection.ConnectionState sConnectionState = RoosterConnection.ConnectionState.DISCONNECTED;

	private RoosterConnection mConnection;
	private volatile boolean mActive;

	public static RoosterConnection.ConnectionState getState() {
		return sConnectionState;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!mActive) {
			mActive = true;
			sConnectionState = RoosterConnection.ConnectionState.CONNECTING;
			// Made here: RoosterConnection holds a Handler, which needs this thread's Looper.
			final RoosterConnection connection = new RoosterConnection(this);
			mConnection = connection;
			// connect() does network I/O, so it runs off the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						connection.connect();
						if (!mActive) {
							connection.disconnect();
						}
					} catch (Exception e) {
						Log.e(TAG, "Connection failed: " + e);
						sConnectionState = RoosterConnection.ConnectionState.DISCONNECTED;
						stopSelf();
					}
				}
			}).start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		mActive = false;
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
		sConnectionState = RoosterConnection.ConnectionState.DISCONNECTED;
		super.onDestroy();
	}
}
