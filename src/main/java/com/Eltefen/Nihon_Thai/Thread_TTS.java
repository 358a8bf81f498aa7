package com.Eltefen.Nihon_Thai;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches the speech for text into the app's files/<lang>.mp3, then plays it through the
 * activity on the UI thread. After requestStop() a fetch still running neither writes nor plays.
 */
public class Thread_TTS extends Thread {
	private final String text;
	private final String lang;
	private final WordActivty activity;
	private volatile boolean stopped = false;

	public Thread_TTS(String text, String lang, WordActivty activity) {
		this.text = text;
		this.lang = lang;
		this.activity = activity;
	}

	public void requestStop() {
		stopped = true;
	}

	@Override
	public void run() {
		try {
			byte[] speech = TTS.getInstance().getSpeech(text, lang);
			if (stopped)
				return;
			try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), lang + ".mp3"))) {
				out.write(speech);
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (!stopped)
						activity.playTTS(lang);
				}
			});
		} catch (IOException e) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.noInternet();
				}
			});
		}
	}
}
