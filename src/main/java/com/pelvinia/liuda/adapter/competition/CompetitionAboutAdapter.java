/*
 * ListView adapter that shows one row per entry of the list given at construction, each row a logo
 * image with a title. getView reuses convertView and its tagged holder when one is offered. It
 * then loads the entry's image and sets its title for the row's position.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CompetitionAboutVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;

public class CompetitionAboutAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CompetitionAboutVo> vos;
	private Context context;
	/**
	 * The list is kept by reference; a null list makes getCount report zero rows and getItem
	 * return null.
	 */
	public CompetitionAboutAdapter(Context c, ArrayList<CompetitionAboutVo> vos) {
		inflater = LayoutInflater.from(c);
		this.vos = vos;
		this.context = c;
	}

	@Override
	public int getCount() {
		return vos != null ? vos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return vos != null ? vos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the row's root gets no layout params from the
			// ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_competition_detail, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// These lookups run on every call, reused rows included, so the holder saves only the
		// object allocation, not the view search.
		viewHolder.content = (TextView) convertView
				.findViewById(R.id.tv_context);
		viewHolder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		// vos is read without a null check here; it is non-null whenever getCount has reported any
		// rows.
		CompetitionAboutVo vo = vos.get(position);
		ImageLoader2.loadImage(context, vo.imageFile, viewHolder.logo);
		viewHolder.content.setText(vo.title);

		return convertView;
	}

	public class ViewHolder {
		ImageView logo;
		TextView content;
	}
}
