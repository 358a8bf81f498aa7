/*
 * Adapts a list of ListShow strings to one-line rows, inflating list_layout_1line for the
 * R.id.radio10 theme and list_layout_1line_d otherwise. getView reuses recycled rows through a
 * HolderListAdapter tag, and getWord returns a row's text.
 */
package com.Eltefen.Nihon_Thai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class List1Item extends BaseAdapter {
	int pos;

	private ArrayList<ListShow> listData = new ArrayList<ListShow>();

	private LayoutInflater mInflater;
	private Context context;
	int sTheme;

	public List1Item(Context context, ArrayList<ListShow> listData, int Theme) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		// Keeps the caller's list itself rather than a copy, so later changes show once the
		// adapter is notified.
		this.listData = listData;
		sTheme = Theme;
	}

	public String getWord(int position) {
		return listData.get(position).getTitle();
	}
	
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ListShow; getWord gives the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderListAdapter holderListAdapter;
		
		// Only a new row is inflated and given a holder; only txtTitle is looked up for this
		// layout.
		if (convertView == null) {
			if (sTheme == R.id.radio10)
				convertView = mInflater.inflate(R.layout.list_layout_1line, null);
			else
				convertView = mInflater.inflate(R.layout.list_layout_1line_d, null);

			holderListAdapter = new HolderListAdapter();
			holderListAdapter.txtTitle = (TextView) convertView.findViewById(R.id.txText);

			convertView.setTag(holderListAdapter);
		} else {

			holderListAdapter = (HolderListAdapter) convertView.getTag();
		}

		holderListAdapter.txtTitle.setText(listData.get(position).getTitle());

		return convertView;
	}
}
