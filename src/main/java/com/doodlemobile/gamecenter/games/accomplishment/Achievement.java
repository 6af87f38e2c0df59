package com.doodlemobile.gamecenter.games.accomplishment;

/**
 * Achievement is a superClass which defines what an achievement object is.
 * It has three subClasses: RevealableAchievement, ThrowawayAchievement and IncrementAchievement.
 *
 */
public abstract class Achievement extends Accomplishment{

    @Override
    public String desc() {
        // Leaderboard builds its own prefix instead, so only achievements carry this type label.
        return "Type: achievement, " + super.desc();
    }
}
