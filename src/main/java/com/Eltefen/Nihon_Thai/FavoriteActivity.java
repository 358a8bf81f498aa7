/*
 * Shows the saved favorites as a list and lets the user open one, delete one, or clear them all.
 * The layout and dialog look follow a theme id read from the SearchActivity preferences file, and
 * the light variants are used only when that id equals R.id.radio10. ShowFavorite loads all rows
 * into two parallel lists, one for display text and one for row ids. The click handlers map a list
 * position back to its id in the favorites database.
 */
package com.Eltefen.Nihon_Thai;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class FavoriteActivity extends Activity {
	private ArrayList<DataShow> listFavorite = new ArrayList<DataShow>();
	private ArrayList<String> listId = new ArrayList<String>();
	public int Theme;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences Settings = getSharedPreferences("SearchActivity", MODE_PRIVATE);
		// Holds the checked radio button's id rather than a small index; the default 0 is not
		// radio10, so it selects the dark layouts.
		Theme = Settings.getInt("sTheme", 0);
		if(Theme == R.id.radio10)setContentView(R.layout.favorite);
		else setContentView(R.layout.favorite_d);
		ShowFavorite();
		Button btBack = (Button) findViewById(R.id.btBack);
		Button btRemove = (Button) findViewById(R.id.remove);
		btRemove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogHolo dialog;
				if(Theme == R.id.radio10)dialog = new DialogHolo(FavoriteActivity.this);
				else dialog = new DialogHolo(FavoriteActivity.this,9);
				final DialogHolo holo = dialog ;
				dialog.setCancelable(true);
				dialog.setButtonClear("Clear Favorite?");
				dialog.setButtonCancel("No");
				// The clear dialog gives its right button no action, so one is bound here after
				// the dialog's content exists.
				Button button = (Button) dialog.findViewById(R.id.buttonR);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Deletes the whole database file rather than its rows; the favorites
						// helper creates a new empty table the next time it is opened.
						File db = getDatabasePath("favorite.db");
						db.delete();
						holo.cancel();
						finish();
					}
				});
				dialog.show();
			}
		});
		btBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});	       
	}

	private void ShowFavorite() {
		final FavoritePovider Favorite = new FavoritePovider(this);
		ListView listword = (ListView) findViewById(R.id.listFavorite);

		// The list fades in over 50 ms while each row slides down from one row height above; the
		// controller below starts each row half the animation's duration after the one before.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f
				);
		animation.setDuration(100);
		set.addAnimation(animation);

		Favorite.open();
		// Both lists are cleared first, because a delete calls this method again on the same
		// activity and positions must line up with the new rows.
		listFavorite.clear();
		listId.clear();
		Cursor result = Favorite.getFavorite();
		if(result.getCount() != 0){
			result.moveToFirst();
			for(int i=0 ; i<result.getCount() ; i++){
				// Columns are _id, hira, kanji, roma, definition, type. With an empty kanji a row
				// shows "ねこ [neko]", otherwise "ねこ [猫] [neko]", and the second line reads "(n)
				// cat".
				if(result.getString(2).length() == 0){
					listFavorite.add(new DataShow(result.getString(1)+ " [" + result.getString(3) + "]", 
							"("+result.getString(5)+") " + result.getString(4)));
				}else{
					listFavorite.add(new DataShow(result.getString(1)+ " [" + result.getString(2) + "] ["
									+ result.getString(3) + "]", 
							"("+result.getString(5)+") " + result.getString(4)));
				}
				listId.add(result.getString(0));  
				result.moveToNext();
			}
		}
		result.close();
		ListItem adapterListViewData = new ListItem(getBaseContext(),listFavorite,Theme);

		LayoutAnimationController controller =
			new LayoutAnimationController(set, 0.5f);
		listword.setLayoutAnimation(controller);
		listword.setAdapter(adapterListViewData);
		Favorite.close();

		listword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int pos,long id) {
				Intent Wordintent = new Intent(getApplicationContext(), WordActivty.class);
				Favorite.open();
				// The clicked position indexes listId, which was filled in the same order as the
				// adapter's items.
				Cursor resultPage = Favorite.getResult(listId.get(pos));
				resultPage.moveToFirst();
				Wordintent.putExtra("word", resultPage.getString(1));
				Wordintent.putExtra("kanji", resultPage.getString(2));
				Wordintent.putExtra("roma", resultPage.getString(3));
				Wordintent.putExtra("type", resultPage.getString(5));
				Wordintent.putExtra("definition", resultPage.getString(4));
				resultPage.close();
				Favorite.close();
				startActivity(Wordintent);

			}
		});
		listword.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v, final int pos, long id) {
				DialogHolo d;
				if(Theme == R.id.radio10)d = new DialogHolo(FavoriteActivity.this);
				else d = new DialogHolo(FavoriteActivity.this,9);
				final DialogHolo DeleteDialog = d ;
				DeleteDialog.setCancelable(true);
				DeleteDialog.setButtonCancel("No");
				DeleteDialog.setButtonDelete();
				Button button = (Button) DeleteDialog.findViewById(R.id.buttonR);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Favorite.open();
						// After the delete, ShowFavorite rebuilds the lists, adapter and handlers
						// so that positions refer to the remaining rows.
						Favorite.delete(listId.get(pos));
						Favorite.close();
						ShowFavorite();
						DeleteDialog.cancel();
					}
				});
				DeleteDialog.show();
				return true;
			}
		});

	}

}
