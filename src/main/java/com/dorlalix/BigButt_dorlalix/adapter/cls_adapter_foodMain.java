/*
 * Lists a fixed 30 meal-plan days as cards, each showing its 1-based day number and highlighting
 * the position saved in cls_Prefs. setSize must run before rows are created, because size() scales
 * the image, the row height and the top padding from it. A tap saves that position as the regime
 * selection, repaints every row to move the highlight, then opens Activity_ShowMailFood for that
 * day.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_ShowMailFood;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

@SuppressWarnings("unchecked")
public class cls_adapter_foodMain extends RecyclerView.Adapter<cls_adapter_foodMain.Holder>
{

	private int height,width;
	private Activity mContext=null;
	private Holder holder=null;
	/**
	 * Highlighted row, restored from the saved regime selection; -1 matches no row.
	 */
	private  int selectPosition=-1;
	private cls_Prefs pref;

	public cls_adapter_foodMain(Activity mContext) {
		super();
		this.mContext=mContext;
		pref=new cls_Prefs(mContext);
		selectPosition=pref.Get_postion_select_regim();
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The day count is fixed at 30 no matter what data exists.
	 */
	@Override
	public int getItemCount() {
		return 30;
	}


	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder is only reused for the same position.
		return position;
	}

	public void setSize(int height, int width) {

		this.height=height;
		this.width=width;

	}

	/**
	 * With height 900 and width 600, the image is 300 by 200, the row is 470 tall and the bottom
	 * block gets 128 pixels of top padding (900/7 rounded down).
	 */
	private void size(Holder holder){

		holder.img_food.getLayoutParams().height=height/3;
		holder.img_food.getLayoutParams().width=width/3;

		holder.lin_main_items.getLayoutParams().height=(height/2)+20;
		holder.lin_main_botton.setPadding(0, (height/7), 0, 0);


	}


	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressLint("NewApi") 
	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_food_mail_main, parent, false);
		holder = new Holder(view);
		size(holder);
		return holder;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
		// Rows other than the selected one are painted white again, which clears any earlier
		// highlight.
		holder.MainCardView.setCardBackgroundColor(selectPosition == position?
				ContextCompat.getColor(mContext, R.color.blueVeryslow): ContextCompat.getColor(mContext, R.color.white));
		holder.txt_day_NumberMail.setText(""+(position+1));

// Saving the position before notifyDataSetChanged means the rebind already sees the new selection;
// the meal screen opens after that.
holder.itemView.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		pref.Set_postion_select_regim(position);
		selectPosition=position;
		notifyDataSetChanged();
		openMealDay(position);
	}
});


	}

	/**
	 * Each holder loads its typefaces from assets; with Const.RightApp the _fa faces replace the
	 * others and the bottom text is right-aligned.
	 */
	class Holder extends RecyclerView.ViewHolder
	{
		private Typeface t =Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");;
		private Typeface t2 =Typeface.createFromAsset(mContext.getAssets(), "fonts/eraselg.ttf");
		private Typeface t3 =Typeface.createFromAsset(mContext.getAssets(), "fonts/stencil.ttf");
        private Typeface t_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");;
        private Typeface t2_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface t3_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");

		private TextView txt_day_NumberMail =null;
		private TextView info_bottom_main =null;
		private ImageView img_food =null;
		private TextView txt_day_rowmain_title =null;
		private LinearLayout lin_main_items;
		private LinearLayout lin_main_botton;
		private CardView MainCardView;
		Holder(View view)
		{
			super(view);

			img_food =view.findViewById(R.id.img_food);
			txt_day_NumberMail=view.findViewById(R.id.txt_day_NumberMail);
			info_bottom_main=view.findViewById(R.id.info_bottom_main_mail);
			txt_day_rowmain_title=view.findViewById(R.id.txt_day_rowmain_title);
			lin_main_items =view.findViewById(R.id.lin_main_items);
			lin_main_botton =view.findViewById(R.id.lin_main_botton);
			MainCardView=view.findViewById(R.id.MainCardView);

			txt_day_NumberMail.setTypeface(t);
            info_bottom_main.setTypeface(t2);
            txt_day_rowmain_title.setTypeface(t3);
            txt_day_rowmain_title.setTextSize(16f);


            if(Const.RightApp) {
                txt_day_NumberMail.setTypeface(t_fa);
                info_bottom_main.setTypeface(t2_fa);
                txt_day_rowmain_title.setTypeface(t3_fa);
                info_bottom_main.setGravity(Gravity.RIGHT);
                txt_day_rowmain_title.setTextSize(16f);
                }
		}
	}
	
	/**
	 * Sends the day as a 1-based "day" extra: position 0 opens day 1.
	 */
	private void openMealDay(final int pos){		
			Intent intent =new Intent(mContext, Activity_ShowMailFood.class);
			intent.putExtra("day",(pos+1));
			mContext.startActivity(intent);

	}




}
