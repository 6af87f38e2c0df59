package com.doodlemobile.gamecenter.games.accomplishment;

import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * ThrowawayAchievement is an implemetation of {@link com.doodlemobile.gamecenter.games.accomplishment.Achievement}.
 * It's type is free, the achievement would be unlocked when the it is uploaded to game service.
 *
 */
public class ThrowawayAchievement extends Achievement {

    /**
     * @param id the achievementId, it is a string allocated by PlayServices. It should be replaced by your own Id.
     */
    public ThrowawayAchievement(String id) {
        this.id = id;
    }

    @Override
    public void excute(GamesClient gameClient) {

        // A null id skips the call silently, with no log line.
        if (id != null) {
            Log.d("GCM", desc());
            try {
                // Exceptions are printed and swallowed, so callers cannot tell whether the unlock
                // reached the service.
                gameClient.unlockAchievement(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String desc() {
        // Text is only for the debug log, not sent to the service.
        return super.desc() + ", unlocked!";
    }
}
