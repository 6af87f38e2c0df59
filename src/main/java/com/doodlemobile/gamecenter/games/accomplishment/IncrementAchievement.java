package com.doodlemobile.gamecenter.games.accomplishment;

import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * IncrementAchievement is an implemetation of {@link com.doodlemobile.gamecenter.games.accomplishment.Achievement}.
 * It's type is incremental, which means the game developer will set the achievement id and the number of steps to increment.
 *
 */
public class IncrementAchievement extends Achievement {

    protected int steps = 0;

    public IncrementAchievement(String id, int steps) {
        this.id = id;
        this.steps = steps;
    }

    @Override
    public void excute(GamesClient gameClient) {

        // Zero or negative step counts are never sent, and neither is a null id.
        if (id != null && this.steps > 0) {
            Log.d("GCM", desc());
            try {
                // Any exception from the client is printed and swallowed, so a failed increment is
                // lost, not retried.
                gameClient.incrementAchievement(id, this.steps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getSteps() {
        return steps;
    }

    public void addSteps(int inc) {
        // Accumulates before upload; with steps 3 and addSteps(2), excute sends 5.
        this.steps += inc;
    }

    public String desc() {
        return super.desc() + ", increment " + steps + " steps";
    }
}
