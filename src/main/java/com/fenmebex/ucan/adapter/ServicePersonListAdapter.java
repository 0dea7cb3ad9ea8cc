/*
 * Binds Servicer records to rows that show the name, the unfinished-work count and the average
 * score, reusing rows through a ViewHolder kept in the view tag. Each row's location area opens
 * LocationActivity for that servicer's uuid. That area is hidden when the adapter was built with
 * type "ChooseServicerActivity". addList appends to the caller's list without calling
 * notifyDataSetChanged.
 */
package com.fenmebex.ucan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.entry.ServicePerson.Service.Servicer;
import com.fenmebex.ucan.ui.LocationActivity;
import com.fenmebex.ucan.util.StringUtil;

import java.util.List;

/**
 * ServicePersonList 适配器
 */
public class ServicePersonListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Servicer> list;
	private Context context;
	private String type;

	public ServicePersonListAdapter(Context context, List<Servicer> data, String type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = data;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem then returns null.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Servicer listService = list.get(position);
		final ViewHolder holder;
		// With a null parent, the inflater does not apply the row root's layout parameters from
		// the XML.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.service_person_item, null);
			holder.mTvName = (TextView) convertView.findViewById(R.id.tv_service_person_name);
			holder.mTvWork = (TextView) convertView.findViewById(R.id.tv_service_person_work);
			holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.mBtLocation = (LinearLayout) convertView.findViewById(R.id.ll_service_person_location);
			holder.mTvSroceAvg = (TextView) convertView.findViewById(R.id.score_avg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTvName.setText(listService.getName());
		// Concatenating with an empty string makes the count text, because passing an int straight
		// to setText would be read as a string resource id.
		holder.mTvWork.setText(""+listService.getUnfinish());
		// A blank score shows 0 stars and 评分：0. Otherwise the same string drives both the stars
		// and the label, so "4.5" gives rating 4.5 and 评分：4.5. A non-blank score that is not a
		// number makes parseFloat throw NumberFormatException.
		if (StringUtil.isBlank(listService.getScore_avg())) {
			holder.mRatingBar.setRating((float) 0.0);
			holder.mTvSroceAvg.setText("评分：0");
		} else {
			holder.mRatingBar.setRating(Float.parseFloat(listService.getScore_avg()));
			holder.mTvSroceAvg.setText("评分："+listService.getScore_avg());
		}

		// A new listener is set on every bind, so a recycled row opens the servicer now at this
		// position, not the one the row was first built for.
		holder.mBtLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LocationActivity.class);
				intent.putExtra("object_id", listService.getUuid());
				intent.putExtra("type", "fwr");
				context.startActivity(intent);
			}
		});
		if (type.equals("ChooseServicerActivity")) {
			holder.mBtLocation.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void addList(List<Servicer> servicePersonInfos) {
		list.addAll(servicePersonInfos);
	}

	class ViewHolder {
		TextView mTvName;
		TextView mTvWork;
		TextView mTvState;
		RatingBar mRatingBar;
		LinearLayout mBtLocation;
		TextView mTvSroceAvg;
	}

}
