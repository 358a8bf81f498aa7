/*
 * Holds a list row's title and detail views, kept as the row's tag.
 */
package com.Eltefen.Nihon_Thai;

import android.widget.TextView;

public class HolderListAdapter {
 
	TextView txtTitle;
	TextView txtDetail;
 
}
