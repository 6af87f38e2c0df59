/*
 * Turns messages posted to it into calls on its GameCenter, so callers send a message code instead
 * of calling the sign-in, sign-out, screen or push methods directly. Codes not matched by a case
 * are ignored.
 */
package com.doodlemobile.gamecenter.games;

import android.os.Handler;
import android.os.Message;

import com.doodlemobile.gamecenter.games.accomplishment.Accomplishment;
import com.doodlemobile.gamecenter.games.util.CloudSave;

public class GameCenterHandler extends Handler{
	private GameCenter gameCenter;
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	public GameCenterHandler(GameCenter gameCenter){
		super();
		this.gameCenter = gameCenter;
	}
	
    public void handleMessage(Message message) {
    	switch (message.what) {
    	case GameCenter.SIGN_IN:
    		gameCenter.beginUserInitiatedSignIn();
    		break;
    	case GameCenter.SIGN_OUT:
    		gameCenter.signOut();
    		break;
    	case GameCenter.OPEN_ACHIEVEMENTS:
    		gameCenter.openAchievements();
			break;
    	case GameCenter.OPEN_LEADERBOARDS:
    		gameCenter.openLeaderboards();
			break;
    	case GameCenter.PUSH_ACCOMPLISHMENTS:
    		// The outbox exists only when services were found, so this check keeps getOutBox from
    		// returning null; the cloud save is still written when the message carries no
    		// accomplishment array.
    		if(gameCenter.isGooglePlayServicesAvailable){
    			//add the accomplishments to outbox
        		if(message.obj instanceof Accomplishment[]){
        			Accomplishment[] accomplishments = (Accomplishment[])message.obj;
        			gameCenter.getOutBox().add(accomplishments);
        			//push data
        			gameCenter.getOutBox().push();
        		}
    			
                CloudSave cloudSave = gameCenter.getCloudSave();
                if(cloudSave != null)cloudSave.save();
    		}
    		break;
		}
    }
}
