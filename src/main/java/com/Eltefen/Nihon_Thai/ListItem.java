/*
 * Adapts a list of DataShow entries to two-line rows, such as the history list, inflating
 * grid_list_layout for the R.id.radio10 theme and grid_list_layout_d otherwise. getView fills the
 * title and detail views, reusing recycled rows through a HolderListAdapter tag. getWord and
 * getDefinition return a row's title and detail text.
 */
package com.Eltefen.Nihon_Thai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListItem extends BaseAdapter {
	int pos;

	private ArrayList<DataShow> listData = new ArrayList<DataShow>();

	private LayoutInflater mInflater;
	private Context context;
	int sTheme;

	public ListItem(Context context, ArrayList<DataShow> listData, int Theme) {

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

	public String getDefinition(int position) {
		return listData.get(position).getDeteil();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the DataShow; getWord and getDefinition give the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderListAdapter holderListAdapter;

		// Only a new row is inflated and has both text views looked up once into the holder; a
		// recycled row takes them from its tag.
		if (convertView == null) {
			if (sTheme == R.id.radio10)
				convertView = mInflater.inflate(R.layout.grid_list_layout, null);
			else
				convertView = mInflater.inflate(R.layout.grid_list_layout_d, null);

			holderListAdapter = new HolderListAdapter();
			holderListAdapter.txtTitle = (TextView) convertView.findViewById(R.id.txtitle);
			holderListAdapter.txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);

			convertView.setTag(holderListAdapter);
		} else {

			holderListAdapter = (HolderListAdapter) convertView.getTag();
		}

		holderListAdapter.txtTitle.setText(listData.get(position).getTitle());
		holderListAdapter.txtDetail.setText(listData.get(position).getDeteil());

		return convertView;
	}
}
