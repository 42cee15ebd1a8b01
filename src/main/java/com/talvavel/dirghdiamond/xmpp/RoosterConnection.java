/*
 * Manages one XMPP session over TCP for the app and bridges it to the UI through local broadcasts.
 * The caller builds it with a Context, then calls connect(), which registers a receiver for
 * outgoing message and typing intents, logs in, and turns on automatic reconnection. Smack then
 * calls back into this object: authenticated() sets up the shared roster and chat state manager,
 * the other ConnectionListener methods write RoosterConnectionService.sConnectionState, and
 * MessageListenerImpl forwards incoming messages as broadcasts. The connection and roster are
 * static, so getPresence() reads whichever session connected last, and disconnect() clears that
 * shared connection and unregisters the receiver.
 */
package com.talvavel.dirghdiamond.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.LogUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.ChatStateListener;
import org.jivesoftware.smackx.chatstates.ChatStateManager;

public class RoosterConnection  implements ConnectionListener,Serializable {
	
	private final static String TAG = "RoosterConnection";
	
	
	
	Handler handler = new Handler();
	private final static int FIVE_SECONDS = 2000;
	
	Presence presence = new Presence(Presence.Type.unavailable);

	private final String mUsername;
	

	private final String mPassword;
	private final String mServiceName;
	private final Context context;
    /**
     * Static and shared with getPresence(); set by connect() and set to null by disconnect().
     */
    public static XMPPTCPConnection mConnection;
    /**
     * Stays null until the first authenticated() callback, so getPresence() falls back to 0 before
     * login.
     */
    public static Roster roster;
	LogUtils log;

	private BroadcastReceiver uiThreadMessageReceiver;
	private MessageListenerImpl messageListener;
	private ChatStateManager chatStateManager;
	private RosterListener rosterListener;
	

	/**
	 * Written into RoosterConnectionService.sConnectionState by the connection callbacks below.
	 */
	public enum ConnectionState
    {
		CONNECTED, AUTHENTICATED, CONNECTING, DISCONNECTING, DISCONNECTED;
    }
	
	
	
    public enum LoggedInState
    {
        LOGGED_IN, LOGGED_OUT;
    }

	/**
	 * Reads saved login details from Utils. When no jid is stored, the username and service name
	 * become empty strings, so a later connect() sends an empty service name. The host comes from
	 * the system property "dirgh.xmpp_host", with a built-in default.
	 */
	public RoosterConnection(Context context) {
		
		Log.d(TAG, "RoosterConnection Constructor called.");
		log = new LogUtils(context.getClass());
		
		this.context = context;
		final String jid = Utils.getLoginDetails(context).jid;
		this.mPassword = Utils.getLoginDetails(context).jpassword;
		if (jid != null) {
			this.mUsername = jid; 
			this.mServiceName = System.getProperty("dirgh.xmpp_host", "203.0.113.10");
		} else {
			this.mUsername = ""; 
			this.mServiceName = "";
		}
	}
	
	
	
	/** * Get Presence  */
    public static int getPresence(String jid)
    {
    	Presence presence;
    	int mode;
    	
       
		try
		{  
		presence = roster.getPresence(jid);
		mode = retrieveState_mode(presence.getMode() , presence.isAvailable());
		
		return mode;
		}
		catch (Exception e)
		{
		 e.printStackTrace();
		}
		return 0;
	}
    /**
     * Mode is checked before availability, so dnd gives 3 whether or not the contact is available.
     * With mode available and availiable true the result is 1. With a null mode and availiable
     * false it is 0.
     */
    private static int retrieveState_mode(Presence.Mode mode, boolean availiable) {
		
		if(mode == Presence.Mode.dnd){
			return 3;
		}else if(mode == Presence.Mode.away || mode == Presence.Mode.xa){
			return 2;
		}else{
			return availiable? 1 : 0;
		}
		
	}



	/**
     * Logs in to the Rooster server
     * @throws IOException
     * @throws XMPPException
     * @throws SmackException 
     */
	void connect() throws IOException, XMPPException, SmackException {
				
		log.LOGE("Connecting to server " + mServiceName);
		
		XMPPTCPConnectionConfiguration mXMPPConfig   = XMPPTCPConnectionConfiguration.builder()
			        .setServiceName(mServiceName).setUsernameAndPassword(mUsername, mPassword)
			        .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
			        .setResource("DirghDiamond")
			        .build();
		
		
		
		setupUiThreadBroadCastMessageReceiver();
	 	
	 	mConnection = new XMPPTCPConnection(mXMPPConfig );
		mConnection.addConnectionListener(this);
		mConnection.connect();
		mConnection.login();
		
		messageListener = new MessageListenerImpl();
		// Fires for incoming chats and for chats created locally by sendMessage() and
		// sendChatState(), so every chat ends up using the same messageListener.
		ChatManager.getInstanceFor(mConnection).addChatListener(new ChatManagerListener() {
			@Override
			public void chatCreated(Chat chat, boolean createdLocally) {
				
				log.LOGE("Chat created");
				chat.addMessageListener(messageListener);
				
				
			}
		});
		
		// setEnabledPerDefault affects managers created later; enableAutomaticReconnection applies
		// to this connection. Reconnect progress comes back through reconnectingIn(),
		// reconnectionSuccessful() and reconnectionFailed().
		ReconnectionManager instanceFor = ReconnectionManager.getInstanceFor(mConnection);
		ReconnectionManager.setEnabledPerDefault(true);
		instanceFor.enableAutomaticReconnection();

		
		
	}

	/**
	 * Listen to the UI Thread
	 */
	private void setupUiThreadBroadCastMessageReceiver() {
		// One receiver handles both actions. The body and the target come from the extras
		// "b_body", "b_to_user" and "b_chat_state". Targets are bare local parts, and the domain
		// is added later.
		uiThreadMessageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context mContext, Intent intent) {
				
				// Check if the Intents purpose is to send the message or the chat state.
				String action = intent.getAction();
				if (action.equals("com.talvavel.husoncollege.sendmessage")) {
					sendMessage(intent.getStringExtra("b_body"), intent.getStringExtra("b_to_user"));
				}
				if (action.equals("com.talvavel.husoncollege.sendtyping")) {
					sendChatState(intent.getStringExtra("b_chat_state"),intent.getStringExtra("b_to_user"));
				}
			}
		};
	    // Register the broadcast receiver to receive TX messages from UI thread
		try
		{
		// The same receiver is registered under two filters. RECEIVER_NOT_EXPORTED limits the
		// senders to this app. Any registration exception is swallowed, so connect() goes on even
		// if sending from the UI will not work.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.talvavel.husoncollege.sendmessage");
		ContextCompat.registerReceiver(context, uiThreadMessageReceiver, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		
		IntentFilter mIntentFilter1 = new IntentFilter();
		mIntentFilter1.addAction("com.talvavel.husoncollege.sendtyping");
		ContextCompat.registerReceiver(context, uiThreadMessageReceiver, mIntentFilter1, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
		catch(Exception e2){}
		
	}
	
	/**
	 * Handles incoming chat messages and chat state notifications for every chat opened on this
	 * connection.
	 */
	public class MessageListenerImpl implements ChatStateListener
	{

		@Override
		public void processMessage(Chat chat, Message message) {
			
			log.LOGE("message.getBody() :" + message.getBody());
			log.LOGE("message.getFrom() :" + message.getFrom());

			String from = message.getFrom();

			// Keep only the local part of the sender's address
			if (from.contains("@")) {
				from = from.split("@")[0];
				log.LOGE("The real jid is :" + from);
			}
			
			// Broadcast the received message to UI.
			if(message.getBody() != null){

				
			  // If that activity is running, it gets the sender and the body. Otherwise the
			  // generic "newmessagehome" broadcast carries no extras. setPackage keeps both
			  // broadcasts inside the app.
			  if (Utils.isActivityRunning(context,"com.talvavel.dirghdiamond.activity.NewMessageActivity")) 
			  {
				  Intent inched = new Intent("com.talvavel.husoncollege.newmessage");
					inched.setPackage(context.getPackageName());
					inched.putExtra("b_from", from);
					inched.putExtra("b_body", message.getBody());
					context.sendBroadcast(inched);
				
			  }
			  else
			  {
				  Intent inched = new Intent("com.talvavel.husoncollege.newmessagehome");
					inched.setPackage(context.getPackageName());
					context.sendBroadcast(inched);
				 
				 
				
			  }
				log.LOGE("Received message from :" + from+" broadcast sent.");
			}
		}
		
		@Override
		public void stateChanged(Chat chat, ChatState state) {
			if (ChatState.composing.equals(state)) {
				log.LOGE("Chat State" + chat.getParticipant() + "  is typing..");
				
				String tojid = "";
				if (chat.getParticipant().contains("@")) {
					tojid = chat.getParticipant().split("@")[0];
					log.LOGE("The real jid is :" + tojid);
				} else {
					tojid = chat.getParticipant();
				}
				
			} else if (ChatState.gone.equals(state)) {
				log.LOGE("Chat State" + chat.getParticipant() + " has left the conversation.");
				
			} else if (ChatState.paused.equals(state)) {
				log.LOGE("Chat State" + chat.getParticipant() + ": " + state.name());
				String tojid = "";
				if (chat.getParticipant().contains("@")) {
					tojid = chat.getParticipant().split("@")[0];
					log.LOGE("The real jid is :" + tojid);
				} else {
					tojid = chat.getParticipant();
				}
				
			} else {
				log.LOGE("Chat State" + chat.getParticipant() + ": " + state.name());
				
			}
		}
	}
	

	/**
	 * The address is built as toJid + "@" + mServiceName, so "bob" with service name S gives
	 * "bob@S". A new Chat is created on every call. If the send fails because there is no
	 * connection, the message is only printed and dropped.
	 */
	private void sendMessage(String body, String toJid) {
		log.LOGE("Sending message to :" + toJid);
		String xmppAddress = toJid+"@"+mServiceName;
		Chat chat = ChatManager.getInstanceFor(mConnection).createChat(xmppAddress, messageListener);
		try {
			chat.sendMessage(body);
		} catch (SmackException.NotConnectedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs chatStateManager, which authenticated() assigns. Only Constant.COMPOSING and
	 * Constant.PAUSED are sent, and any other value is just logged.
	 */
	private void sendChatState(String chatState,String to_user) {
		
			Chat chat = ChatManager.getInstanceFor(mConnection).createChat(to_user+"@"+mServiceName, messageListener);
			if (chatState.equals(Constant.COMPOSING)) {
				try {
					chatStateManager.setCurrentState(ChatState.composing, chat);
				} catch (SmackException.NotConnectedException e) {
					e.printStackTrace();
				}
			} else if (chatState.equals(Constant.PAUSED)) {
				try {
					chatStateManager.setCurrentState(ChatState.paused, chat);
				} catch (SmackException.NotConnectedException e) {
					e.printStackTrace();
				}
			}
			log.LOGE("Sending sendChatState:" + to_user);
		
		
	}
	
	/**
     * Disconnects from the Rooster server
     */
	public void disconnect() {
		log.LOGE("Disconnecting from server " + mServiceName);
		if (mConnection != null ) {
			mConnection.disconnect();
		}
		mConnection = null;
		if (uiThreadMessageReceiver != null) {
			try
			{
			context.unregisterReceiver(uiThreadMessageReceiver);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			uiThreadMessageReceiver = null;
		}
	}

	
	@Override
	public void connected(XMPPConnection connection)
	{
		RoosterConnectionService.sConnectionState = ConnectionState.CONNECTED;
		log.LOGE("Connected Successfully");	
		
	}


	/**
	 * Also runs after an automatic reconnection. That is why any earlier roster listener is
	 * removed before a new one is added, so each presence change gives one broadcast. It records
	 * CONNECTED, not AUTHENTICATED.
	 */
	@Override
	public void authenticated(XMPPConnection connection, boolean resumed)
	{
		RoosterConnectionService.sConnectionState = ConnectionState.CONNECTED;
		log.LOGE("Authenticated Successfully");
		 chatStateManager = ChatStateManager.getInstance(mConnection);
		roster = Roster.getInstanceFor(mConnection);
        // accept_all makes the roster approve every incoming subscription request automatically.
        roster.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        if (rosterListener != null) {
            roster.removeRosterListener(rosterListener);
        }
        roster.addRosterListener(rosterListener = new RosterListener() {

			@Override
			public void presenceChanged(Presence presence) {
				log.LOGE("User Online Status+++++++ "+ presence.getFrom() +"  "+ presence.getType());
				
				
				
				// The broadcast carries no extras, so receivers are expected to query
				// getPresence() again for the contacts they show.
				Intent mIntent = new Intent("com.talvavel.husoncollege.presencechange");
				mIntent.setPackage(context.getPackageName());
				context.sendBroadcast(mIntent);
				
			}

			@Override
			public void entriesAdded(Collection<String> addresses) {
				
				log.LOGE("entriesAdded+++++++"+ addresses);
			}

			@Override
			public void entriesDeleted(Collection<String> addresses) {
				log.LOGE("entriesDeleted+++++"+ addresses);
				
			}

			@Override
			public void entriesUpdated(Collection<String> addresses) {
				log.LOGE("entriesUpdated+++++++"+ addresses);
				
			}
		});
		
		
  
		
	}

	
	@Override
	public void connectionClosed()
	{
		RoosterConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
		log.LOGE("Connectionclosed() ");

	}


	@Override
	public void connectionClosedOnError(Exception e)
	{
		RoosterConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
		log.LOGE("ConnectionClosedOnError, error " + e.toString());
	}


	/**
	 * Marks the state as CONNECTING for the whole wait; the number of seconds is not used.
	 */
	@Override
	public void reconnectingIn(int seconds)
	{
		RoosterConnectionService.sConnectionState = ConnectionState.CONNECTING;
		log.LOGE("ReconnectingIn() ");

	}


	@Override
	public void reconnectionFailed(Exception e)
	{
		RoosterConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
		log.LOGE("ReconnectionFailed()");
	}


	@Override
	public void reconnectionSuccessful()
	{
		RoosterConnectionService.sConnectionState = ConnectionState.CONNECTED;
		log.LOGE("ReconnectionSuccessful()");

	}
	
	
}
