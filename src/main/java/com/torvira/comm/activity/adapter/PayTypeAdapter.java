/*
 * Lists the buy types of goods as radio rows that allow a single choice. Each row shows a type's
 * name, price and selected mark, and shows or hides its top and kong parts. A tap sets selected on
 * the tapped type, clears it on every other type, then redraws. Layout and ids are looked up by
 * name through InitResoures. The adapter keeps the list it was given, so getList returns the same
 * GoodsType objects with their current flags.
 */
package com.torvira.comm.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvira.comm.bean.GoodsType;
import com.torvira.comm.util.InitResoures;

import java.util.ArrayList;

/**
 * The pay type rows (name, price, a radio mark); a tap on a row makes it the one selected.
 */
public class PayTypeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Name of the row layout resource, resolved by name when a row is inflated. The public
	 * constructor uses nskypayd_paytype_item.
	 */
	private String layout;
	private ArrayList<GoodsType> list = new ArrayList<GoodsType>();

	public PayTypeAdapter(Context context) {
		this(context, "nskypayd_paytype_item");
	}

	/**
	 * Package-private; another row layout passed here must contain the same nskypayd_item_* ids,
	 * or findViewById returns null.
	 */
	PayTypeAdapter(Context context, String layout) {
		this.context = context;
		this.layout = layout;
	}

	public void setList(ArrayList<GoodsType> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public ArrayList<GoodsType> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InitResoures res = InitResoures.INSTANCE;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(res.findviewbystr(layout, "layout"), parent, false);
		}
		GoodsType gt = list.get(position);
		// Shown or hidden on every bind, so a recycled row does not keep another type's top or
		// kong state.
		convertView.findViewById(res.findviewbystr("nskypayd_item_top", "id"))
				.setVisibility(gt.isHaveTop() ? View.VISIBLE : View.GONE);
		convertView.findViewById(res.findviewbystr("nskypayd_item_kong", "id"))
				.setVisibility(gt.isKong() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(res.findviewbystr("nskypayd_item_name", "id"))).setText(gt.getType());
		((TextView) convertView.findViewById(res.findviewbystr("nskypayd_item_price", "id"))).setText(gt.getPrice());
		((RadioButton) convertView.findViewById(res.findviewbystr("nskypayd_item_radio", "id"))).setChecked(gt.isSelected());
		// A new listener on each bind captures this row's position and replaces the one a recycled
		// view had before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, tapping row 1 of three sets the flags to false, true, false, so
				// exactly one type stays selected.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSelected(i == position);
				}
				// Rebinds every visible row, so each radio button follows the new flags.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
