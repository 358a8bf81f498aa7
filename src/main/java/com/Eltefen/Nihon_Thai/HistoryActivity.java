/*
 * Shows the saved word history as an animated two-line list and lets the user open, delete or wipe
 * entries. onCreate reads the theme from preferences, picks the matching layout, then ShowHistory
 * fills listHistory (display text) and listId (row ids) in step from a HistoryPovider cursor, so
 * one list position indexes both. Tapping a row reloads that row by id and starts WordActivty with
 * its fields. A long press deletes the row and rebuilds the list, and the remove button deletes
 * the whole database file and closes the screen. Each database use opens the provider and closes
 * it straight after.
 */
package com.Eltefen.Nihon_Thai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class HistoryActivity extends Activity {
	/**
	 * Display rows for the adapter, kept at the same indices as listId, whose entries are the _id
	 * values used to fetch or delete a row.
	 */
	private ArrayList<DataShow> listHistory = new ArrayList<DataShow>();
	private ArrayList<String> listId = new ArrayList<String>();
	/**
	 * Theme read in onCreate; comparing it with R.id.radio10 selects the layout, the dialog
	 * constructor and the adapter's row layouts.
	 */
	public int Theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get Theme
		SharedPreferences sharedPref = this.getSharedPreferences("SearchActivity", Context.MODE_PRIVATE);
		// Falls back to 0 when nothing has been saved under sTheme.
		Theme = sharedPref.getInt("sTheme", 0);

		if (Theme == R.id.radio10)
			setContentView(R.layout.history);
		else
			setContentView(R.layout.history_d);

		// Must run after setContentView, because ShowHistory looks up R.id.listHistory in the
		// inflated layout.
		ShowHistory();

		Button btBack = (Button) findViewById(R.id.btBack);
		Button btRemove = (Button) findViewById(R.id.remove);

		btRemove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DialogHolo dialog;
				if (Theme == R.id.radio10)
					dialog = new DialogHolo(HistoryActivity.this);
				else
					dialog = new DialogHolo(HistoryActivity.this, 9);

				dialog.setCancelable(true);
				dialog.setButtonCancel("No");
				dialog.setButtonClear("Clear History?");

				/** When the confirm button is clicked, delete the history database and close */
				Button button = (Button) dialog.findViewById(R.id.buttonR);
				// A final copy so the inner listener can cancel this dialog.
				final DialogHolo holo = dialog;
				button.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						// Removes the file HistoryPovider keeps its table in; the connection was
						// already closed after loading, and the helper creates a new file and
						// table on the next open. finish then leaves the screen instead of showing
						// rows that no longer exist.
						File file = getDatabasePath("history.db");
						file.delete();
						holo.cancel();
						finish();
					}
				});
				dialog.show();
			}

		});

		btBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryActivity.this.finish();
			}
		});
	}

	private void ShowHistory() {
		final HistoryPovider history = new HistoryPovider(this);
		ListView listword = (ListView) findViewById(R.id.listHistory);

		// animation
		AnimationSet set = new AnimationSet(true);

		// Each row fades in over 50 ms while sliding down from one row height above its place over
		// 100 ms; the true argument makes both parts share the set's interpolator.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(100);
		set.addAnimation(animation);

		// Adapter
		history.open();
		// Cleared first because ShowHistory runs again after each delete; otherwise the old rows
		// would stay in front of the reloaded ones and listId would stop matching positions.
		listHistory.clear();
		listId.clear();

		Cursor result = history.getHistory();
		if (result.getCount() != 0) {
			result.moveToFirst();

			for (int i = 0; i < result.getCount(); i++) {
				// Columns follow getHistory's projection: 0 _id, 1 hira, 2 kanji, 3 roma, 4
				// definition, 5 type. For hira ねこ, kanji 猫, roma neko, type n and definition cat
				// the title is "ねこ [猫] [neko]" and the detail "(n) cat"; with an empty kanji the
				// title becomes "ねこ [neko]".
				if (result.getString(2).length() == 0)
					listHistory.add(new DataShow(result.getString(1) + " [" + result.getString(3) + "]", "("
							+ result.getString(5) + ") " + result.getString(4)));
				else
					listHistory.add(new DataShow(result.getString(1) + " [" + result.getString(2) + "] [" + result.getString(3)
							+ "]", "(" + result.getString(5) + ") " + result.getString(4)));
				// Stored at the same index as its display row, so the click handlers can turn pos
				// back into a database id.
				listId.add(result.getString(0));
				result.moveToNext();
			}
		}
		result.close();
		// set Adapter
		ListItem adapterListViewData = new ListItem(getBaseContext(), listHistory, Theme);

		// The delay is a fraction of the set's 100 ms duration, so each row starts 50 ms after the
		// one before it.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		listword.setLayoutAnimation(controller);

		listword.setAdapter(adapterListViewData);
		// The adapter needs no open connection, since all cursor data was copied into listHistory
		// before the cursor was closed.
		history.close();

		listword.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

				Intent Wordintent = new Intent(getApplicationContext(), WordActivty.class);

				// The connection was closed at the end of ShowHistory, so it is reopened for this
				// lookup.
				history.open();

				// _id is the primary key, so this returns at most the single row behind the tapped
				// position.
				Cursor resultPage = history.getResult(listId.get(pos));
				resultPage.moveToFirst();

				Wordintent.putExtra("word", resultPage.getString(1));
				Wordintent.putExtra("kanji", resultPage.getString(2));
				Wordintent.putExtra("roma", resultPage.getString(3));
				// Column 5 is type and column 4 is definition, in the order of getResult's
				// projection.
				Wordintent.putExtra("type", resultPage.getString(5));
				Wordintent.putExtra("definition", resultPage.getString(4));
				resultPage.close();

				history.close();

				startActivity(Wordintent);
			}
		});

		// Returning true marks the long press as handled, so the item click does not also open the
		// word.
		listword.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
				DialogHolo DeleteDialog;
				if (Theme == R.id.radio10)
					DeleteDialog = new DialogHolo(HistoryActivity.this);
				else
					DeleteDialog = new DialogHolo(HistoryActivity.this, 9);
				DeleteDialog.setCancelable(true);
				DeleteDialog.setButtonCancel("No");
				DeleteDialog.setButtonDelete();

				/** When the confirm button is clicked, delete the item and refresh the list */
				Button button = (Button) DeleteDialog.findViewById(R.id.buttonR);
				final DialogHolo holo = DeleteDialog;
				button.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						history.open();
						// Deletes by _id, then ShowHistory reloads from the database and rebuilds
						// both lists, the adapter and these listeners.
						history.delete(listId.get(pos));
						history.close();
						ShowHistory();
						holo.cancel();
					}
				});

				DeleteDialog.show();
				return true;
			}
		});

	}

}
