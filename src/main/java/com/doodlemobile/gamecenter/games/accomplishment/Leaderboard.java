package com.doodlemobile.gamecenter.games.accomplishment;

import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Leaderboard is an implemetation of {@link com.doodlemobile.gamecenter.games.accomplishment.Accomplishment}.
 * On PlayServices, score should be an integer or long.
 */
public class Leaderboard extends Accomplishment {

    protected long score;

    /**
     * @param id the leaderboardId, it is a string allocated by PlayServices. It should be replaced by your own Id.
     * @param score an integer or long
     */
    public Leaderboard(String id, long score) {
        this.id = id;
        this.score = score;
    }

    @Override
    public void excute(GamesClient gameClient) {

        // Only a null id blocks submission; any score, including zero or negative, is sent.
        if (id != null) {
            Log.d("GCM", desc());
            try {
                 // Failures are printed and dropped; the score object keeps its value and can be
                 // executed again.
                 gameClient.submitScore(id, this.score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long getScore() {
        return score;
    }

    /**
     * Changes only the local value; nothing reaches the service until excute runs.
     */
    public void setScore(long score) {
        this.score = score;
    }

    public String desc() {
        return "Type: leaderboard, " + super.desc() + ", score: " + score;
    }
}
