package com.Eltefen.Nihon_Thai;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryFavoriteTest {
	private ListView list(Activity screen, int listId) {
		return (ListView) screen.findViewById(listId);
	}

	/** Presses the row with a finger and lifts it after the long-press time, as a user does. */
	private Dialog longPress(ListView list, int pos) {
		View row = list.getChildAt(pos);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2, MILLISECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/** Rows oldest first, tap opens the word, long-press deletes on Yes only, Remove clears all. */
	private void checkList(Class<? extends Activity> screenClass, int listId, String clearTitle) {
		Activity screen = Robolectric.buildActivity(screenClass).setup().get();
		ListView list = list(screen, listId);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("ねこ [猫] [neko]", ((ListItem) list.getAdapter()).getWord(0));
		assertEquals("これ [kore]", ((ListItem) list.getAdapter()).getWord(1));

		list.performItemClick(null, 1, 1);
		Intent word = shadowOf(screen).getNextStartedActivity();
		assertEquals("これ", word.getStringExtra("word"));
		assertEquals("", word.getStringExtra("kanji"));
		assertEquals("นี่", word.getStringExtra("definition"));

		Dialog dialog = longPress(list, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Delete?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		dialog.findViewById(R.id.buttonL).performClick();
		assertEquals(2, list(screen, listId).getAdapter().getCount());
		longPress(list, 0).findViewById(R.id.buttonR).performClick();
		assertEquals(1, list(screen, listId).getAdapter().getCount());
		assertEquals("これ [kore]", ((ListItem) list(screen, listId).getAdapter()).getWord(0));

		screen.findViewById(R.id.remove).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(clearTitle, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		dialog.findViewById(R.id.buttonR).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(0, list(Robolectric.buildActivity(screenClass).setup().get(), listId).getAdapter().getCount());
	}

	@Test
	public void historyListsOpensDeletesAndClears() {
		WordActivtyTest.neko();
		WordActivtyTest.open("これ", "", "kore", "pron.", "นี่");
		checkList(HistoryActivity.class, R.id.listHistory, "Clear History?");
	}

	@Test
	public void favoritesListOpensDeletesAndClears() {
		WordActivtyTest.neko().findViewById(R.id.save).performClick();
		WordActivtyTest.open("これ", "", "kore", "pron.", "นี่").findViewById(R.id.save).performClick();
		checkList(FavoriteActivity.class, R.id.listFavorite, "Clear Favorite?");
	}
}
