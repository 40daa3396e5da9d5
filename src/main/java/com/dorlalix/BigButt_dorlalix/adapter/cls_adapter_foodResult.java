/*
 * Fills one row per entry of a meal list, giving rows 0 to 4 fixed meal titles and showing each
 * entry's getDinner() text. Each row also shows a vegan or normal label from cls_Prefs. updateData
 * must supply the list before the adapter is drawn, because getItemCount calls size() on it.
 * Holder chooses text alignment and typefaces from Const.RightApp.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_mail;

import java.util.List;

@SuppressWarnings("unchecked")
public class cls_adapter_foodResult extends RecyclerView.Adapter<cls_adapter_foodResult.Holder>
    {
	/**
	 * Stays null until updateData runs.
	 */
	private List<cls_var_mail> list_meals=null;
	private Activity mContext=null;
        private cls_Prefs pr;
public cls_adapter_foodResult(Activity mContext) {
		super();
		this.mContext=mContext;
		// pr is always null at this point in the constructor, so the preferences object is always
		// created here.
		if(pr==null){
			pr=new cls_Prefs(this.mContext);
		}

	
	}

	@Override
	public int getItemCount() {
		
		return list_meals.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
	   	 View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_result, parent, false);
			return new Holder(v);
	}



	class Holder extends RecyclerView.ViewHolder
	{
			private Typeface t =Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
			private Typeface t4 =Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.otf");
			Typeface t_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
		private TextView txt_title=null;
		private TextView txt_info=null;
		private TextView txt_diet_type=null;

		Holder(View view)
		{
			super(view);		
			txt_title=view.findViewById(R.id.txt_title_mail);
			txt_info=view.findViewById(R.id.txt_info_mail);
			txt_diet_type=view.findViewById(R.id.txt_diet_type);
			// The bold countdown face is set first, but both branches below replace it with t_fa
			// at 16sp, so only alignment differs between them.
			txt_title.setTypeface(t,Typeface.BOLD);
			if(Const.RightApp){
				txt_info.setGravity(Gravity.RIGHT);
				txt_title.setGravity(Gravity.RIGHT);
                txt_diet_type.setGravity(Gravity.RIGHT);

                txt_title.setTypeface(t_fa);
                txt_title.setTextSize(16f);
			}else{
				txt_info.setGravity(Gravity.LEFT);
				txt_title.setGravity(Gravity.LEFT);
                txt_diet_type.setGravity(Gravity.LEFT);
                txt_title.setTypeface(t_fa);
                txt_title.setTextSize(16f);
			}
			txt_info.setTypeface(t4);
			txt_diet_type.setTypeface(t4);
		}
	}

	@Override
	public void onBindViewHolder(Holder holder,int  position) {
		// Rows 0 to 4 map to breakfast, second breakfast, lunch, afternoon snack and dinner; later
		// positions keep whatever title text the row already holds.
		switch (position) {
		case 0:
			holder.txt_title.setText(R.string.txt_Breakfast);
			break;
		case 1:
			holder.txt_title.setText(R.string.txt_Second_breakfast);
			break;
		case 2:
			holder.txt_title.setText(R.string.txt_Lunch);
			break;
		case 3:
			holder.txt_title.setText(R.string.txt_Afternoon_snack);
			break;
		case 4:
			holder.txt_title.setText(R.string.txt_Dinner);

			break;

		default:
			break;
		}
		// Every row's body text comes from getDinner() of the entry at that position.
		holder.txt_info.setText(list_meals.get(position).getDinner());
		holder.txt_diet_type.setText(pr.Get_Vegan()? mContext.getString(R.string.txt_vegan):
				mContext.getString(R.string.txt_normal));
	}

	  /**
	   * Stores the caller's list itself, so later changes to that list show up on the next bind.
	   */
	  public void updateData(List<cls_var_mail> arrList) {
		    list_meals = arrList;
		  if(pr==null){
				pr=new cls_Prefs(mContext);
			}
		 }


}
