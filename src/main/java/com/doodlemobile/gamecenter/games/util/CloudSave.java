/*
 * Keeps one cloud save slot in step with the game through AppStateClient callbacks, leaving the
 * byte format and merge rule to subclasses. A load result for slot 0 sets hasRetrievedData and
 * passes the bytes to parseData, or signs out on an unrecoverable status. save uploads formatData
 * only when signed in and that flag is set, and otherwise calls saveLocal, so an upload never
 * overwrites cloud data not yet read.
 */
package com.doodlemobile.gamecenter.games.util;

import android.util.Log;
import android.widget.Toast;

import com.doodlemobile.gamecenter.games.GameCenter;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.appstate.OnStateLoadedListener;

public abstract class CloudSave implements OnStateLoadedListener {

    public static final int GAME_SCORE_SLOT = 0;

    private GameCenter gameCenter;

    // set once cloud data has been retrieved; remote saves wait for it
    private boolean hasRetrievedData = false;

    public CloudSave(GameCenter gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public void onStateConflict(int stateKey, String resolvedVersion, byte[] localData, byte[] serverData) {
        byte[] resolvedData = resolveConflict(localData, serverData); // developer implemented method
        // The subclass's merged bytes are sent back under resolvedVersion, with this object passed
        // as the listener for the outcome.
        gameCenter.getAppStateClient().resolveState(this, GAME_SCORE_SLOT, resolvedVersion, resolvedData);
    }

    @Override
    public void onStateLoaded(int statusCode, int stateKey, byte[] data) {
        // Results for other slot keys are ignored, so the flag tracks slot 0 only.
        if (stateKey == GAME_SCORE_SLOT) {
            hasRetrievedData = true;
            if (statusCode == AppStateClient.STATUS_OK) {
                Log.i("CloudSave", "successfully loaded data");
                parseData(data);
                gameCenter.closeProgressDialog();
            } else if (statusCode == AppStateClient.STATUS_NETWORK_ERROR_STALE_DATA && !gameCenter.isSignedInByButton) {
                Log.i("CloudSave", "could not connect to get fresh data");
                parseData(data);
                gameCenter.closeProgressDialog();
            } else if (statusCode == AppStateClient.STATUS_STATE_KEY_NOT_FOUND) {
                Log.i("CloudSave", "you have not uploaded ever");
                // A slot never written counts as a successful load, so parseData must treat null
                // as a fresh start.
                parseData(null);
                gameCenter.closeProgressDialog();
            } else {
                Log.i("CloudSave", "error occured: could not retrieve data");
                // can't save data
                hasRetrievedData = false;
                Toast.makeText(gameCenter.getContext(), "Retrieve data failed, will sign out later!", Toast.LENGTH_SHORT).show();
                gameCenter.signOut();
                gameCenter.closeProgressDialog();
            }
        }
    }

    public void save() {
        try {
            Log.d("CloudSave", "hasRetrievedData:" + hasRetrievedData);
            if (gameCenter != null && gameCenter.isSignedIn()) {
                // Signed in but not yet loaded means save does nothing, neither remote nor local.
                if (hasRetrievedData) { // save to remote only after loading data
                    Log.i("CloudSave", "saving data to remote ...");
                    gameCenter.getAppStateClient().updateState(GAME_SCORE_SLOT, formatData());
                }
            } else {
                Log.i("CloudSave", "saving data to local ...");
                saveLocal();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void loadLocal() {
        Log.i("CloudSave", "loading data from local, here is in loadLocal()");
        // Clearing the flag blocks remote saves until another load succeeds.
        hasRetrievedData = false;
    }

    public void saveLocal() {
        Log.i("CloudSave", "saving data to local, here is in saveLocal()");
    }

    protected abstract byte[] resolveConflict(byte[] localData, byte[] serverData);

    protected abstract void parseData(byte[] data);

    protected abstract byte[] formatData();
}
