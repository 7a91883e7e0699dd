package com.torvira.comm.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.comm.util.InitResoures;

/**
 * Head of the phone pay list: name, synopsis and price of the chosen GoodsInfo, then the row
 * of buy types (nskypayd_paytyep_ridia) when the goods has more than one.
 */
public class PayHeadView extends LinearLayout {

	private GoodsInfo goodsInfo;
	private TextView name;
	private TextView synopsis;
	private TextView price;

	public PayHeadView(Activity activity, Goods goods) {
		super(activity);
		LayoutInflater.from(activity).inflate(
				InitResoures.INSTANCE.findviewbystr("nskypayd_payhead", "layout"), this);
		name = (TextView) findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_goodName", "id"));
		synopsis = (TextView) findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_goodDescr", "id"));
		price = (TextView) findViewById(InitResoures.INSTANCE.findviewbystr("nskypayd_goodPrice", "id"));
		setGoodsInfo(goods.getGoodsInfo().get(0));
		setTextInfo();
	}

	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setTextInfo() {
		name.setText(goodsInfo.getName());
		synopsis.setText(goodsInfo.getSynopsis());
		price.setText("￥" + goodsInfo.getPrice());
	}
}
