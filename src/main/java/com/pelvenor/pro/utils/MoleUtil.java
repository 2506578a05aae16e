/*
 * Reads a whole asset into a string, as MoleConfig needs.
 */
package com.pelvenor.pro.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MoleUtil {
	// Returns the text of an asset file, read as UTF-8.
	public static String getFromAssets(Context context, String fileName) throws IOException {
		try (InputStream in = context.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096 bytes at a time until read reports end of stream. The stream closes even
			// if reading throws, and IOException goes to the caller.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}
