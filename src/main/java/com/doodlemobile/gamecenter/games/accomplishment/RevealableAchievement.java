package com.doodlemobile.gamecenter.games.accomplishment;

import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * RevealableAchievement is an implemetation of {@link com.doodlemobile.gamecenter.games.accomplishment.Achievement}.
 * It's type is reveal, the achievement would be revealed when the it is uploaded to game service.
 *
 */
public class RevealableAchievement extends Achievement {

    /**
     * @param id the achievementId, it is a string allocated by PlayServices. It should be replaced by your own Id.
     */
    public RevealableAchievement(String id) {
        this.id = id;
    }

    @Override
    public void excute(GamesClient gameClient) {

        // A null id skips the call silently, with no log line.
        if (id != null) {
            Log.d("GCM", desc());
            try {
                // Exceptions are printed and swallowed, so callers cannot tell whether the reveal
                // reached the service.
                gameClient.revealAchievement(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String desc() {
        // Text is only for the debug log, not sent to the service.
        return super.desc() + ", revealed!";
    }
}
