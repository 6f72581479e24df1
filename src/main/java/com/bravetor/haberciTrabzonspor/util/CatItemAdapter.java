/*
 * List adapter for sites that puts a favorite checkbox on each row. The base adapter fills the
 * title view, and DataService reads and writes the favorite flag.
 */
package com.bravetor.haberciTrabzonspor.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bravetor.haberciTrabzonspor.R;
import com.bravetor.haberciTrabzonspor.model.Site;
import com.bravetor.haberciTrabzonspor.service.DataService;

import java.util.List;

public class CatItemAdapter extends ArrayAdapter<Site> {
	private DataService dataService;

	public CatItemAdapter(Context context, int resource, List<Site> sites, DataService dataService) {
		super(context, resource, R.id.title, sites);
		this.dataService = dataService;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		final Site site = getItem(position);
		CheckBox favorite = (CheckBox) row.findViewById(R.id.favorite);
		// The listener is cleared before setChecked because rows are recycled. Otherwise the
		// listener left from the row's previous site would fire and flip that site's favorite.
		favorite.setOnCheckedChangeListener(null);
		favorite.setChecked(dataService.isFavorite(site));
		favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton box, boolean checked) {
				dataService.setFavorite(site, checked);
			}
		});
		return row;
	}
}
