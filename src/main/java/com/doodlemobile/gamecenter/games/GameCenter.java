/*
 * Wraps a GameHelper to sign the player in to Google Play games services, open the achievement and
 * leaderboard screens and keep a CloudSave in step with saved app state. The host activity drives
 * it through onCreate, onStart, onStop and onActivityResult. onCreate must come first because it
 * builds the helper that most other methods call. Work can also be sent as messages to the
 * GameCenterHandler built in the constructor, which calls back into these methods and the outbox.
 * needSaveOnStop ties sign-in to onStop: a sign-in started by button clears it, so onStop skips
 * saving until that sign-in succeeds or fails.
 */
package com.doodlemobile.gamecenter.games;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.doodlemobile.gamecenter.games.util.CloudSave;
import com.doodlemobile.gamecenter.games.util.GameHelper;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardMetadataLoadedListener;
import com.google.android.gms.plus.PlusClient;

public class GameCenter implements GameHelper.GameHelperListener {
	private Handler gameCenterHandler = null;
	private AccomplishmentsOutBox outBox = null;
	protected String mDebugTag = "DoodleGameCenter";
	protected boolean mDebugLog = true;
	public boolean isSignedInByButton = false;
	/**
	 * False only while a sign-in started from openLeaderboards or openAchievements is pending;
	 * onSignInSucceeded and onSignInFailed set it back to true.
	 */
	private boolean needSaveOnStop = true;
	public boolean isGooglePlayServicesAvailable = false;
	
	public static final int CLOSE_GOOGLEPLAY_VIEW = 6;
	public static final int OPEN_ACHIEVEMENTS = 4;
	public static final int OPEN_LEADERBOARDS = 3;
	public static final int PUSH_ACCOMPLISHMENTS = 7;
	public static final int SHOW_GOOGLEPLAY_VIEW = 5;
	public static final int SIGN_IN = 1;
	public static final int SIGN_OUT = 2;
	
	//request codes
	final int RC_RESOLVE = 5000;
	final int RC_SHOW_ACHIEVEMENTS_OR_LEADERBOARDS = 5001;

	protected GameHelper mHelper;
	protected CloudSave cloudSave = null;
	/**
	 * Bit flags read once, in onCreate, so setCloudSave and setRequestedClients take effect only
	 * when called before it.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	
	//to let gamehelper know about additional scopes if we use this method
	private String[] mAdditionalScopes;
	
	// Client request flags.
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;
    public static final int CLIENT_APPSTATE = 4;
    /**
     * 1 | 2 | 4, every client flag combined.
     */
    public static final int CLIENT_ALL = 7;
	
	public GameCenter(){
		super();
		// A Handler built this way binds to the looper of the constructing thread, so this object
		// must be created on a thread that has one, such as the main thread.
		gameCenterHandler = new GameCenterHandler(this);
	}
	//sets the cloud save and requests the games and app state clients
    public void setCloudSave(CloudSave cloudSave){
    	this.cloudSave = cloudSave;
    	// Overwrites any flags set earlier, for example CLIENT_PLUS from setRequestedClients, with
    	// 1 | 4 = 5.
    	this.mRequestedClients = CLIENT_GAMES | CLIENT_APPSTATE;
    }
	public CloudSave getCloudSave() {
		return cloudSave;
	}
	public Handler getGameCenterHandler() {
		return gameCenterHandler;
	}
	
	public void setRequestedClients(int flags,String... scopesArray){
		this.mRequestedClients = flags;
		this.mAdditionalScopes = scopesArray;
	}
	
	public void onCreate(Activity mainActivity){
		this.mainActivity = mainActivity;
		mHelper = new GameHelper(mainActivity);
		
		if(mDebugLog)mHelper.enableDebugLog(mDebugLog, mDebugTag);
		
		// Local data is loaded before any sign-in, so the game has state even when services are
		// missing.
		if (cloudSave != null) cloudSave.loadLocal();
		
		isGooglePlayServicesAvailable =
				GooglePlayServicesUtil.isGooglePlayServicesAvailable(mainActivity) == 
				ConnectionResult.SUCCESS;
		
		Log.d(mDebugTag, "isGooglePlayServicesAvailable: " + isGooglePlayServicesAvailable);
		if(isGooglePlayServicesAvailable){
			mHelper.setup(this, mRequestedClients, mAdditionalScopes);	
				
			// The outbox is created only here, so getOutBox returns null when services are
			// unavailable.
			this.outBox = new AccomplishmentsOutBox(this.mainActivity, this);
		}
	}
	
	/**
	 * @return the outBox
	 */
	public AccomplishmentsOutBox getOutBox() {
		return outBox;
	}
	/** Activity, for showing alerts. */
	private Activity mainActivity = null;
	
	public void onSignInFailed() {
	    needSaveOnStop = true;
	}
	
	public void closeProgressDialog() {
		// Only a dialog opened for a button-started sign-in is dismissed; the button flag is reset
		// either way.
		if(isSignedInByButton && mDialog != null){
			mDialog.dismiss();
			mDialog = null;
		}
		isSignedInByButton = false;
	}
	ProgressDialog mDialog = null;
	@Override
	public void onSignInSucceeded() {
		needSaveOnStop = true;
		
		// Forces a reload from the server; the results are not used here, so each buffer is closed.
		getGamesClient().loadAchievements(new OnAchievementsLoadedListener() {
			@Override
			public void onAchievementsLoaded(int statusCode, AchievementBuffer achievements) {
				achievements.close();
			}
		}, true);
		
		getGamesClient().loadLeaderboardMetadata(new OnLeaderboardMetadataLoadedListener() {
			@Override
			public void onLeaderboardMetadataLoaded(int statusCode,
					LeaderboardBuffer leaderboards) {
				leaderboards.close();
			}
		}, true);
		
	    // The toast and cancellable dialog appear only for a sign-in the user started; cancelling
	    // signs out again and closes the dialog.
	    if(isSignedInByButton){
	    	
	    	Toast.makeText(mainActivity, "Signed in!", Toast.LENGTH_SHORT).show();
	    	//new dialog
	    	mDialog = ProgressDialog.show(mainActivity, "connecting", "Retrieving data...", false, true, 
	    			new DialogInterface.OnCancelListener() {
			    		@Override
			    		public void onCancel(DialogInterface arg0) {
			    			Toast.makeText(mainActivity, "Retrieve data canceled, will sign out later!", Toast.LENGTH_SHORT).show();
			    			signOut();
			    			closeProgressDialog();
			    		}
			    	});
	    }
		
			// auto load the saved app state data
			gameCenterHandler.post(new Runnable(){

				@Override
				public void run() {
					// The load is queued on the handler's thread rather than run inside this
					// callback; cloudSave is passed as the listener for the GAME_SCORE_SLOT
					// result.
					AppStateClient appStateClient = getAppStateClient();
					if (appStateClient != null) {
						try {
							appStateClient.loadState(cloudSave, CloudSave.GAME_SCORE_SLOT);
						} catch (IllegalStateException e) {
							e.printStackTrace();
							signOut();
							if(isSignedInByButton)closeProgressDialog();
						}
					}
				}
				
			});
	}

    public GamesClient getGamesClient() {
        return mHelper.getGamesClient();
    }
	
	public void openLeaderboards() {
		if(isSignedIn()){
			mainActivity.startActivityForResult(
					getGamesClient().getAllLeaderboardsIntent(),
					RC_SHOW_ACHIEVEMENTS_OR_LEADERBOARDS);
		}else{
			// When signed out the screen is not opened; the flag makes a later successful sign-in
			// show the dialog, and onStop skips saving until the sign-in ends. Opening the screen
			// needs another call after that.
			isSignedInByButton = true;
			needSaveOnStop = false;
			beginUserInitiatedSignIn();
		}
	}

	public void openAchievements() {
		if(isSignedIn()){
			mainActivity.startActivityForResult(
					getGamesClient().getAchievementsIntent(),
					RC_SHOW_ACHIEVEMENTS_OR_LEADERBOARDS);
		}else{
			// Same signed-out path as openLeaderboards.
			isSignedInByButton = true;
			needSaveOnStop = false;
			beginUserInitiatedSignIn();
		}
	}
	
	public AppStateClient getAppStateClient() {
	    return mHelper.getAppStateClient();
	}
	
	public PlusClient getPlusClient() {
	    return mHelper.getPlusClient();
	}
	
	public boolean isSignedIn() {
		// False before onCreate, when no helper exists yet.
		return mHelper != null && mHelper.isSignedIn();
	}

	public void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	public void signOut() {
		mHelper.signOut();
	}

	public void onStart() {
		if(isGooglePlayServicesAvailable){
			try{
				// An IllegalStateException from the helper is printed and swallowed, so starting
				// the activity goes on.
				if (mHelper != null) mHelper.onStart(mainActivity);
			}catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves through cloudSave, if one is set, before stopping the helper, unless a button-started
	 * sign-in is in progress.
	 */
	public void onStop() {
		if(needSaveOnStop){
			if (cloudSave != null) cloudSave.save();
		}
		if(isGooglePlayServicesAvailable){
			if (mHelper != null) mHelper.onStop();
		}
	}

	public boolean onActivityResult(int request, int response, Intent data) {
		if(isGooglePlayServicesAvailable){
			if (mHelper != null) mHelper.onActivityResult(request, response, data);
		}
	    // Coming back from the achievements or leaderboards screen signed out reloads the local
	    // save, if one is set, replacing in-memory state.
	    if(request == RC_SHOW_ACHIEVEMENTS_OR_LEADERBOARDS && !isSignedIn()){
	    	if (cloudSave != null) cloudSave.loadLocal();
	    }
	    // Always false, so a caller cannot tell from this whether the result was handled here.
	    return false;
	}

	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}
	protected void reconnectClients(int whichClients) {
		mHelper.reconnectClients(whichClients);
	}
	protected String getScopes() {
		return mHelper.getScopes();
	}
	protected String[] getScopesArray() {
		return mHelper.getScopesArray();
	}
	protected boolean hasSignInError() {
		return mHelper.hasSignInError();
	}
	protected GameHelper.SignInFailureReason getSignInError() {
		return mHelper.getSignInError();
	}
	public Context getContext() {
		return mainActivity;
	}
	/** Shows an alert with the given title and message. */
	public void showAlert(String title, String message) {	
		mHelper.showAlert(title, message);
	}
	/** Shows an alert with the given message. */
	public void showAlert(String message) {
		mHelper.showAlert(message);
	}
	public void enableDebugLog(boolean enabled, String tag) {
		this.mDebugLog = enabled;
		this.mDebugTag = tag;
		// Before onCreate the values are only stored; onCreate passes them to the new helper when
		// logging is enabled.
		if(mHelper != null)mHelper.enableDebugLog(enabled, tag);
	}
}
