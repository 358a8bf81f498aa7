package com.Eltefen.Nihon_Thai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.TtsServer;

@RunWith(RobolectricTestRunner.class)
public class WordActivtyTest {
	static final String LONG = "คำกล่าวก่อนรับประทานอาหาร แสดงความขอบคุณต่อผู้ที่ปรุงอาหาร ผู้ที่ปลูกพืชผัก และชีวิตที่กลายมาเป็นอาหารของเรา ใช้พูดก่อนเริ่มกินทุกมื้อ";

	static WordActivty open(String word, String kanji, String roma, String type, String definition) {
		return Robolectric.buildActivity(WordActivty.class, new Intent().putExtra("word", word).putExtra("kanji", kanji)
				.putExtra("roma", roma).putExtra("type", type).putExtra("definition", definition)).setup().get();
	}

	static WordActivty neko() {
		return open("ねこ", "猫", "neko", "n.", "แมว");
	}

	private String clip(Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void openingShowsTheWordAndAddsHistoryOnce() {
		WordActivty word = neko();
		List1Item rows = (List1Item) ((ListView) word.findViewById(R.id.list1)).getAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("猫", rows.getWord(1));
		assertEquals("n.\nแมว", ((List1Item_2) ((ListView) word.findViewById(R.id.list2)).getAdapter()).getWord(0));
		neko();
		assertEquals(2, ((ListView) open("これ", "", "kore", "pron.", "นี่").findViewById(R.id.list1)).getAdapter().getCount());
		HistoryPovider history = new HistoryPovider(word).open();
		assertEquals(2, history.getHistory().getCount());
		history.close();
	}

	@Test
	public void copyPutsTextOnTheClipboard() {
		WordActivty word = neko();
		word.findViewById(R.id.copy).performClick();
		assertEquals("ねこ\n猫\nneko", clip(word));
		word.findViewById(R.id.copyall).performClick();
		assertEquals("ねこ\n猫\nneko\nn.\nแมว", clip(word));
		assertEquals("Copy \nねこ\n猫\nneko\nn.\nแมว", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) word.findViewById(R.id.list1);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		assertEquals("neko", clip(word));
		list = (ListView) word.findViewById(R.id.list2);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("แมว", clip(word));
		assertEquals("Copy แมว", ShadowToast.getTextOfLatestToast());
		open("これ", "", "kore", "pron.", "นี่").findViewById(R.id.copy).performClick();
		assertEquals("これ\nkore", clip(word));
	}

	@Test
	public void saveStoresTheFavoriteOnce() {
		WordActivty word = neko();
		word.findViewById(R.id.save).performClick();
		word.findViewById(R.id.save).performClick();
		assertEquals("Save to favorite", ShadowToast.getTextOfLatestToast());
		FavoritePovider favorite = new FavoritePovider(word).open();
		assertEquals(1, favorite.getFavorite().getCount());
		favorite.close();
	}

	private Dialog speaker(WordActivty word) {
		word.findViewById(R.id.bt_tts).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Lets the speech thread finish and hands its result to the UI thread. */
	private void waitFor(WordActivty word, int toasts) throws InterruptedException {
		ShadowMediaPlayer player = Shadow.extract(word.mMediaPlayer);
		for (int i = 0; i < 500 && player.getState() != ShadowMediaPlayer.State.STARTED && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void speakFetchesAndPlaysEachLanguage() throws Exception {
		HttpServer server = TtsServer.start(0);
		System.setProperty("tts.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_tts");
		try {
			ActivityController<WordActivty> screen = Robolectric.buildActivity(WordActivty.class, neko().getIntent()).setup();
			WordActivty word = screen.get();
			for (String lang : new String[] { "ja", "th" }) {
				String path = new File(word.getFilesDir(), lang + ".mp3").getPath();
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
				word.mMediaPlayer.reset();
				speaker(word).findViewById(lang.equals("ja") ? R.id.buttonT : R.id.buttonB).performClick();
				waitFor(word, 0);
				ShadowMediaPlayer player = Shadow.extract(word.mMediaPlayer);
				assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
				assertEquals(DataSource.toDataSource(path), player.getDataSource());
				assertArrayEquals(TtsServer.speech(lang.equals("ja") ? "ねこ" : "แมว"), Files.readAllBytes(new File(path).toPath()));
			}
			screen.pause().stop().destroy();
			assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(word.mMediaPlayer)).getState());
			assertEquals(View.GONE, speaker(open("いただきます", "", "itadakimasu", "exp.", LONG)).findViewById(R.id.buttonB).getVisibility());
		} finally {
			server.stop(0);
			System.clearProperty("tts.url");
		}
	}

	@Test
	public void speakWithoutTheServiceShowsNetworkError() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("tts.url", "http://127.0.0.1:" + closed.getLocalPort() + "/translate_tts");
		closed.close();
		try {
			WordActivty word = neko();
			speaker(word).findViewById(R.id.buttonT).performClick();
			waitFor(word, 0);
			assertEquals("Network error. Please check your connection", ShadowToast.getTextOfLatestToast());
		} finally {
			System.clearProperty("tts.url");
		}
	}
}
