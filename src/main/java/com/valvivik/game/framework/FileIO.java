/*
 * Opens byte streams for reading bundled assets, reading files and writing files; any of the three
 * may throw IOException.
 */
package com.valvivik.game.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {

	InputStream readAsset(String file) throws IOException;

	InputStream readFile(String file) throws IOException;

	OutputStream writeFile(String file) throws IOException;
}
