/*
 * Opens byte streams for the game: readAsset reads a file packed in the APK, while readFile and
 * writeFile open a file by name in the app's own storage. Each throws IOException on failure, and
 * the caller closes the stream.
 */
package com.valvivik.game.framework.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.valvivik.game.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the APK's assets and reads or writes files in the app's private storage.
 */
public class AndroidFileIO implements FileIO {

	Context context;
	AssetManager assets;

	public AndroidFileIO(Context context) {
		this.context = context;
		this.assets = context.getAssets();
	}

	@Override
	public InputStream readAsset(String file) throws IOException {
		return assets.open(file);
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name.
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
}
