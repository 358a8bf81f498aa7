package com.Eltefen.Nihon_Thai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host here does: the manifest's launcher Activity under Robolectric. It types
 * the text given as -Dsearch and prints the rows. Run: mvn -q test -Dtest=ExampleSearch -Dsearch=ne
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleSearch {
	@Test
	public void search() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		((EditText) screen.findViewById(R.id.editText1)).setText(System.getProperty("search", ""));
		System.out.println(((TextView) screen.findViewById(R.id.foundword)).getText());
		ListItem rows = (ListItem) ((ListView) screen.findViewById(R.id.listView1)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			System.out.println(rows.getWord(i) + "\n    " + rows.getDefinition(i));
	}
}
