/*
 * Reads a URL's whole body and parses it as a JSON object or array. Any failure in opening,
 * reading or parsing is printed and returned as null, so callers must check for null.
 */
package com.bravetor.haberciTrabzonspor.util;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilJSON {

	public static JSONObject getJSONObject(String url) {
		try {
			return new JSONObject(read(url));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JSONArray getJSONArray(String url) {
		try {
			return new JSONArray(read(url));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String read(String url) throws IOException {
		try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole stream as one token. An empty body
			// makes it throw, and that throw becomes null above.
			return scanner.useDelimiter("\\A").next();
		}
	}
}
