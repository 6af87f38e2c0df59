/*
 * Queues achievement and leaderboard updates while the player is signed in and sends them in one
 * batch. add merges a new entry into an already queued one with the same id. So repeated updates
 * between pushes give one queued entry per id and type. push runs each queued entry against the
 * games client and then empties the queue, whether anything was sent or not. Entries must
 * therefore be added before the push that should carry them.
 */
package com.doodlemobile.gamecenter.games;

import android.app.Activity;
import android.util.Log;

import com.doodlemobile.gamecenter.games.accomplishment.Accomplishment;
import com.doodlemobile.gamecenter.games.accomplishment.IncrementAchievement;
import com.doodlemobile.gamecenter.games.accomplishment.Leaderboard;
import com.google.android.gms.games.GamesClient;

import java.util.ArrayList;

public class AccomplishmentsOutBox{
	ArrayList<Accomplishment> accomplishments = new ArrayList<Accomplishment>();
	Activity doodleGame;
	GameCenter gameCenter;
	
	public AccomplishmentsOutBox(Activity ac, GameCenter gameCenter){
		this.doodleGame = ac;
		this.gameCenter = gameCenter;
	}
	
	/**
	 * Nothing is queued while signed out, so updates made then are lost rather than held for
	 * later. A second increment for an id already queued goes to the first entry's addSteps
	 * instead of becoming a new entry. A leaderboard score for a queued id replaces the queued
	 * entry's score.
	 */
	public void add(Accomplishment... accomplishment){
		if(accomplishment == null)return;
		if(!gameCenter.isSignedIn()){
			Log.d("GCM", "sorry, you haven't signed in");
		}else{
			for(Accomplishment ac : accomplishment){
				if(ac == null) continue;
				// merge with a queued accomplishment of the same id, otherwise queue it
				boolean find = false;
				for(Accomplishment local : this.accomplishments){
					if(ac.getId().equals(local.getId())){
						if(ac instanceof IncrementAchievement && local instanceof IncrementAchievement){
							((IncrementAchievement)local).addSteps(((IncrementAchievement)ac).getSteps());
							find = true;
						}
						if(ac instanceof Leaderboard &&  local instanceof Leaderboard){
							((Leaderboard)local).setScore(((Leaderboard)ac).getScore());
							local.desc();
							find = true;
						}
						// Only the first entry with a matching id is checked; if its type differs
						// from the new one, find stays false and the new entry is queued beside
						// it.
						break;
					}
				}
				if(!find){
					this.accomplishments.add(ac);
				}
			}
		}
	}
	
	public final void push(){
		if(!gameCenter.isSignedIn()) { 
			// Queued entries are dropped, not kept for a later sign-in, when the player is signed
			// out or the client is not connected.
			this.accomplishments.clear();
		}else{
			GamesClient client = gameCenter.getGamesClient();
			if(!client.isConnected()){
				this.accomplishments.clear();
				return;
			}
			if(accomplishments != null){
				for(Accomplishment accomplishment : accomplishments){
					accomplishment.excute(client);
				}
			}
		
			this.accomplishments.clear();
		}
	}
	static class Key {
		public static final String PREF_LOCATION = "gp-gamecenter";
	    public final static String THROWAWAY_ACHIEVEMENTS = "thr_achi";
	    public final static String INCREMENT_ACHIEVEMENTS = "inc_achi";
	    public final static String LEADERBOARDS = "leaderboards";
	    public final static String ID = "id";
	    public final static String STEPS = "steps";
	    public final static String SCORE = "score";
	}
}
