package com.Eltefen.Nihon_Thai;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches speech as mp3 bytes from the online speech service. Its address is the system property
 * tts.url, so a run can point it at another server; the service speaks at most 100 characters.
 */
public class TTS {
	private static TTS instance;

	private TTS() {
	}

	public static synchronized TTS getInstance() {
		if (instance == null)
			instance = new TTS();
		return instance;
	}

	/**
	 * language is the service's language code, "ja" or "th". Throws IOException when the service
	 * cannot be reached or does not answer 200.
	 */
	public byte[] getSpeech(String text, String language) throws IOException {
		String address = System.getProperty("tts.url", "https://translate.google.com/translate_tts");
		URL url = new URL(address + "?ie=UTF-8&client=tw-ob&tl=" + language + "&q=" + URLEncoder.encode(text, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("Speech service answered " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
