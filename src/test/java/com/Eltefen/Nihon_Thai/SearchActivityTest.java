package com.Eltefen.Nihon_Thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private ActivityController<SearchActivity> controller;
	private SearchActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(SearchActivity.class).setup();
		activity = controller.get();
	}

	private ListItem type(String text) {
		((EditText) activity.findViewById(R.id.editText1)).setText(text);
		return (ListItem) ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
	}

	private Dialog menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		return ShadowDialog.getLatestDialog();
	}

	private void choose(int menuId, int groupId, int radioId) {
		Dialog dialog = menu(menuId);
		((RadioGroup) dialog.findViewById(groupId)).check(radioId);
		dialog.findViewById(R.id.buttonR).performClick();
	}

	@Test
	public void prefixSearchListsRowsAndCount() {
		ListItem rows = type("ne");
		assertEquals(4, rows.getCount());
		assertEquals("ねこ [猫] [neko]", rows.getWord(0));
		assertEquals("(n.) แมว", rows.getDefinition(0));
		assertEquals("Found 4", ((TextView) activity.findViewById(R.id.foundword)).getText().toString());
		assertEquals("これ [kore]", type("kore").getWord(0));
		assertEquals(2, type("あめ").getCount());
		assertEquals(0, type("").getCount());
		assertEquals(0, type("   ").getCount());
	}

	@Test
	public void eachPatternPicksItsQuery() {
		assertEquals(0, type("มอง").getCount());
		choose(R.id.menu_pettern, R.id.radioGroup1, R.id.radio1);
		assertEquals(R.id.radio1, activity.getSharedPreferences("SearchActivity", 0).getInt("sPattern", 0));
		ListItem rows = (ListItem) ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("(v.) ดู, มอง", rows.getDefinition(0));
		assertEquals("(v.) มองดู, ชมวิว", rows.getDefinition(1));
		assertEquals(2, type("กิน").getCount());
		assertEquals(0, type("ne").getCount());
		choose(R.id.menu_pettern, R.id.radioGroup1, R.id.radio2);
		assertEquals(6, type("ne").getCount());
		assertEquals(3, type("กิน").getCount());
	}

	@Test
	public void tappingARowOpensTheWord() {
		type("kore");
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		list.performItemClick(null, 0, 0);
		Intent word = shadowOf(activity).getNextStartedActivity();
		assertEquals(WordActivty.class.getName(), word.getComponent().getClassName());
		assertEquals("これ", word.getStringExtra("word"));
		assertEquals("", word.getStringExtra("kanji"));
		assertEquals("kore", word.getStringExtra("roma"));
		assertEquals("pron.", word.getStringExtra("type"));
		assertEquals("นี่, สิ่งนี้", word.getStringExtra("definition"));
	}

	private int background(Activity screen) {
		View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return ((ColorDrawable) root.getBackground()).getColor();
	}

	@Test
	public void themeChoiceRecreatesWithTheOtherLayouts() {
		assertEquals(activity.getColor(R.color.list_default_d), background(activity));
		choose(R.id.menu_theme, R.id.radioGroup2, R.id.radio10);
		assertEquals(R.id.radio10, activity.getSharedPreferences("SearchActivity", 0).getInt("sTheme", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getColor(R.color.list_default), background(controller.get()));
		assertTrue(controller.get() != activity);
		WordActivty word = WordActivtyTest.neko();
		assertEquals(word.getColor(R.color.list_default), background(word));
	}

	@Test
	public void voiceCandidatesAreSearched() {
		activity.findViewById(R.id.buttonvoice).performClick();
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
		assertEquals("ja-JP", ask.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("ねこ", "やま")));
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, answer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.buttonR).getVisibility());
		ListView candidates = (ListView) dialog.findViewById(R.id.listViewVoice);
		assertEquals(2, candidates.getAdapter().getCount());
		candidates.performItemClick(null, 1, 1);
		assertFalse(dialog.isShowing());
		assertEquals("やま", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
		assertEquals("やま [山] [yama]", ((ListItem) ((ListView) activity.findViewById(R.id.listView1)).getAdapter()).getWord(0));
	}

	@Test
	public void clearEmptiesFieldAndList() {
		type("ne");
		activity.findViewById(R.id.buttonremove).performClick();
		assertEquals("", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
		assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void menuOpensScreensAndDialogs() {
		shadowOf(activity).clickMenuItem(R.id.menu_history);
		assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_favorite);
		assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clickMenuItem(R.id.menu_contact);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));

		Dialog about = menu(R.id.about);
		assertEquals(activity.getString(R.string.abouttxt), ((TextView) about.findViewById(R.id.textView1)).getText().toString());
		about.findViewById(R.id.buttonL).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void exitAsksThenEndsTheApp() {
		Dialog exit = menu(R.id.menu_exit);
		assertEquals("Exit?", ((TextView) exit.findViewById(R.id.alertTitle)).getText().toString());
		exit.findViewById(R.id.buttonL).performClick();
		assertFalse(exit.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		menu(R.id.menu_exit).findViewById(R.id.buttonR).performClick();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
