package com.doodlemobile.gamecenter.games.accomplishment;

import com.google.android.gms.games.GamesClient;

/**
 * Accomplishment is a superClass which defines what an accomplishment object is.
 * It has two subClasses: Leaderboard and Achievement.
 *
 */
public abstract class Accomplishment {

    /**
     * Set by each subclass constructor; a null id makes excute skip the upload entirely.
     */
    protected String id;

    public final String getId() {
        return id;
    }

    /**
     * Subclasses prepend or append to this text, and the result is what gets logged before each
     * upload.
     */
    public String desc() {
        return "id: " + id;
    }

    /**
     * upload Accomplishment data to game service
     * @param gameClient
     */
    public abstract void excute(GamesClient gameClient);
}
