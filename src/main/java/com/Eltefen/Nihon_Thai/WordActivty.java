/*
 * Shows one dictionary entry taken from the intent extras (word, kanji, roma, type, definition),
 * records it in history, and lets the user copy parts of it, save it to favorites or hear it
 * spoken in Japanese or Thai. onCreate copies ja.mp3 and th.mp3 from the assets into the files
 * folder, fills two lists and wires every button. The speech button opens a dialog that starts a
 * Thread_TTS with the text and a language code, and playTTS plays that code's .mp3 through the
 * single MediaPlayer every handler shares. That player is stopped on leaving the screen and
 * released in onDestroy, after which it must not be used.
 */
package com.Eltefen.Nihon_Thai;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WordActivty extends Activity {
	/**
	 * Created once in onCreate and reused for every playback; playTTS resets it before each new
	 * file.
	 */
	MediaPlayer mMediaPlayer;

	Vibrator Vibrate;

	TTS audio;
	static final int INIT_TEXT_REQUEST = 0;
	static final int NEW_TEXT_REQUEST = 1;
	/**
	 * Header rows: the word, the kanji only when it is non-empty, then the romanization.
	 */
	private ArrayList<ListShow> listW = new ArrayList<ListShow>();
	/**
	 * Always a single row holding the type and the definition, separated by a newline.
	 */
	private ArrayList<ListShow> listD = new ArrayList<ListShow>();
	/**
	 * Resource id of the radio button saved under "sTheme"; R.id.radio10 picks layout word and
	 * dialog style 2, and any other value, including the default 0, picks word_d and style 3.
	 */
	public int Theme;
	DialogHolo popup;
	/**
	 * Holds the speech thread started last, which noInternet stops.
	 */
	private Thread_TTS threadTTS;

	CountDownTimer CountDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Volume keys change the media stream, the one speech playback uses.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		SharedPreferences settings = getSharedPreferences("SearchActivity", MODE_PRIVATE);
		Theme = settings.getInt("sTheme", 0);
		
		if (Theme == R.id.radio10) {
			setContentView(R.layout.word);
		} else {
			setContentView(R.layout.word_d);
		}

		// All five strings must be present; kanji is read with length(), so an entry without kanji
		// must pass an empty string.
		Bundle WORD = getIntent().getExtras();
		Vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mMediaPlayer = new MediaPlayer();
		
		// Runs on every creation and overwrites the earlier copies in the files folder.
		copyFile("ja.mp3");
		copyFile("th.mp3");
		
		final String word = WORD.getString("word");
		final String kanji = WORD.getString("kanji");
		final String roma = WORD.getString("roma");
		final String type = WORD.getString("type");
		final String definition = WORD.getString("definition");
		addHistory(word, kanji, roma, definition, type);

		ListView listw = (ListView) findViewById(R.id.list1);
		ListView listd = (ListView) findViewById(R.id.list2);

		// With an empty kanji the list has two rows (word, roma); otherwise three (word, kanji,
		// roma), so roma sits at position 1 or 2.
		listW.add(new ListShow(word));
		if (kanji.length() != 0)
			listW.add(new ListShow(kanji));
		listW.add(new ListShow(roma));
		listD.add(new ListShow(type + "\n" + definition));

		final List1Item adapterListViewData = new List1Item(this, listW, Theme);
		final List1Item_2 adapterListViewData2 = new List1Item_2(this, listD, Theme);

		listw.setAdapter(adapterListViewData);
		listd.setAdapter(adapterListViewData2);

		listw.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

				// Reads the text at the pressed position from the adapter, so copying stays
				// correct whether the kanji row is there or not; returning false leaves the long
				// press unconsumed.
				COPY(adapterListViewData.getWord(pos));
				
				return false;
			}

		});
		listd.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Copies only the definition, not the type line shown in the same row.
				COPY(definition);
				return false;
			}

		});

		Button btBack = (Button) findViewById(R.id.btBack_word);
		Button btCopy = (Button) findViewById(R.id.copy);
		Button btCopyAll = (Button) findViewById(R.id.copyall);
		Button btSave = (Button) findViewById(R.id.save);

		btBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mMediaPlayer.isPlaying() == true)
					mMediaPlayer.stop();
				finish();
			}
		});

		btCopy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The clipboard text skips the kanji line when it is empty, e.g. "word\nroma"
				// instead of "word\nkanji\nroma".
				if (kanji.length() == 0)
					clipboard.setText(word + "\n" + roma);
				else
					clipboard.setText(word + "\n" + kanji + "\n" + roma);
				Toast toast;
				if (kanji.length() == 0)
					toast = Toast.makeText(WordActivty.this, "Copy \n" + word + "\n" + roma, Toast.LENGTH_SHORT);
				else
					toast = Toast.makeText(WordActivty.this, "Copy \n" + word + "\n" + kanji + "\n" + roma,
							Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CLIP_VERTICAL, 0, 0);
				toast.show();
			}
		});

		btCopyAll.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				if (kanji.length() == 0)
					clipboard.setText(word + "\n" + roma + "\n" + type + "\n" + definition);
				else
					clipboard.setText(word + "\n" + kanji + "\n" + roma + "\n" + type + "\n" + definition);
				Toast toast;
				if (kanji.length() == 0)
					toast = Toast.makeText(WordActivty.this, "Copy \n" + word + "\n" + roma + "\n" + type + "\n"
							+ definition, Toast.LENGTH_SHORT);
				else
					toast = Toast.makeText(WordActivty.this, "Copy \n" + word + "\n" + kanji + "\n" + roma + "\n"
							+ type + "\n" + definition, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CLIP_VERTICAL, 0, 0);
				toast.show();
			}
		});

		btSave.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				addFavorate(word, kanji, roma, definition, type);
				Toast toast = Toast.makeText(WordActivty.this, "Save to favorite", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CLIP_VERTICAL, 0, 0);
				toast.show();
			}
		});
		
		Button tts = (Button) findViewById(R.id.bt_tts);

		tts.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				audio = TTS.getInstance();

				if (Theme == R.id.radio10) {
					popup = new DialogHolo(WordActivty.this, 2);
				} else {
					popup = new DialogHolo(WordActivty.this, 3);
				}
				Button btT = (Button) popup.findViewById(R.id.buttonT);
				btT.setText(R.string.jp);
				Button btB = (Button) popup.findViewById(R.id.buttonB);
				btB.setText(R.string.th);
				
				// A definition longer than 100 characters hides the Thai button, so a
				// 101-character definition leaves only the Japanese choice.
				if (definition.length() > 100)
					btB.setVisibility(View.GONE);
				else 
					btB.setVisibility(View.VISIBLE);
	
				btT.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each choice closes the dialog and starts a fresh thread, replacing the
						// reference in threadTTS.
						popup.cancel();
						threadTTS = new Thread_TTS(word,"ja",WordActivty.this);
						threadTTS.start();
					}
				});
				btB.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.cancel();
						threadTTS = new Thread_TTS(definition,"th",WordActivty.this);
						threadTTS.start();
					}
				});
				popup.show();

			}

		});
	}

	
	
	/**
	 * Opens the history store, inserts only when no row matches the same hira, kanji and
	 * definition, so reopening a word adds no duplicate; roma and type are not part of the match,
	 * and the cursor is closed before the store.
	 */
	public void addHistory(String hira, String kanji, String roma, String definition, String type) {
		HistoryPovider HistoryDB;
		HistoryDB = new HistoryPovider(this);

		HistoryDB.open();
		Cursor check = HistoryDB.getCheck(hira, kanji, definition);
		if (check.getCount() == 0) {
			HistoryDB.addHistory(hira, kanji, roma, definition, type);
		}
		check.close();
		HistoryDB.close();
	}

	/**
	 * Same check-then-insert as addHistory against the favorites store; the caller's toast appears
	 * whether or not a row was added.
	 */
	public void addFavorate(String hira, String kanji, String roma, String definition, String type) {
		FavoritePovider FavoriteDB;
		FavoriteDB = new FavoritePovider(this);

		FavoriteDB.open();
		Cursor check = FavoriteDB.getCheck(hira, kanji, definition);
		if (check.getCount() == 0) {
			FavoriteDB.addFavorite(hira, kanji, roma, definition, type);
		}
		check.close();
		FavoriteDB.close();
	}

	/**
	 * Back and search both stop playback and finish the activity, and the key is still passed on
	 * to the superclass, whose result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_SEARCH:
			if (mMediaPlayer.isPlaying() == true)
				mMediaPlayer.stop();
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps only the first constructor argument; the definition is accepted but not stored.
	 */
	public class ListData {
		private String word;

		public ListData(String newword, String definition) {
			this.word = newword;
		}

		public String getWord() {
			return word;
		}
	}



	/**
	 * Puts the text on the clipboard, vibrates for 30 ms and echoes the copied text in a toast.
	 */
	private void COPY(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
		Vibrate.vibrate(30L);
		Toast toast = Toast.makeText(WordActivty.this, "Copy "+text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CLIP_VERTICAL, 0, 0);
		toast.show();
	}
	
	/**
	 * Copies the asset of the given name into a file of the same name in the files folder, 1024
	 * bytes per read; a failure is only logged.
	 */
	private void copyFile(String infile) {
		AssetManager assetManager = this.getAssets();
		// Both streams are closed when the copy ends, also on a read or write error.
		try (InputStream in = assetManager.open(infile);
				OutputStream out = new FileOutputStream(new File(getFilesDir(), infile))) {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}
	}
	
	/**
	 * A failure while preparing or starting is logged, and nothing plays.
	 */
	public void playTTS(String languageOutput) {
		try {
			if (mMediaPlayer.isPlaying() == true)
				mMediaPlayer.stop();
		
			// Returns the player to its idle state, the only state in which setDataSource is
			// allowed, so a second playback works after the first.
			mMediaPlayer.reset();
			// Reads the file in the app's files folder named after the language code, e.g. "ja"
			// gives ja.mp3: copyFile's copy, or the speech Thread_TTS fetched.
			mMediaPlayer.setDataSource(new File(getFilesDir(), languageOutput + ".mp3").getPath());
			// Prepares synchronously, blocking the calling thread until the file is ready to play.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			
		} catch (Exception e) {
			Log.e("tag", "Cannot play " + languageOutput + ".mp3", e);
		}
	}
	
	public void noInternet(){
		// Stops the thread that threadTTS holds, so that field must already be set by the speech
		// dialog.
		threadTTS.requestStop();
		Toast.makeText(WordActivty.this, "Network error. Please check your connection", Toast.LENGTH_SHORT).show();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// Stops speech when the activity leaves the foreground, so audio does not keep playing
		// behind another screen.
		if (mMediaPlayer.isPlaying() == true)
			mMediaPlayer.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player holds native audio resources until it is released.
		mMediaPlayer.release();
	}
}
