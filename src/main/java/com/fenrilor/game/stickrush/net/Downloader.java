package com.fenrilor.game.stickrush.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {

	// The body of an HTTP GET, or null on any failure
	public InputStream openStream(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return connection.getInputStream();
			}
		} catch (Exception e) {
		}
		return null;
	}
}
