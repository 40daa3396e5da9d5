/*
 * Shows one card per training day in a list, drawing a progress ring or an icon for each day, a
 * week header every seventh row, and a highlight on the saved selection. The caller passes the
 * progress values and step type through setList_progress, and the screen size through setSize,
 * before rows are created, because getItemCount and size() read them. Tapping a card saves its
 * position in cls_Prefs and repaints every row. It then sends the 1-based day to Activity_RestDay,
 * to a reset dialog when that day's stored progress is 100, or to Activity_menu_Exercise.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_RestDay;
import com.dorlalix.BigButt_dorlalix.activity.Activity_menu_Exercise;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.CustomBaseDialog_restProgress;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class cls_adapter_Main extends RecyclerView.Adapter<cls_adapter_Main.Holder>
{
	/**
	 * Progress per row, indexed by adapter position; stays null until setList_progress runs, and
	 * getItemCount dereferences it.
	 */
	private List<Float> list_progress;
	/**
	 * Screen size from setSize; left at 0, size() would make every sized view 0 pixels.
	 */
	private int height,width;
	private Activity mContext=null;
	private View view=null;
	private Holder holder=null;
	private Intent intent =null;
	  /**
	   * Highlighted row position, read from cls_Prefs at construction so the highlight survives
	   * restarts; -1 matches no row.
	   */
	  private int selectPosition=-1;
	  private cls_Prefs pref;
	    /**
	     * Passed to cls_Prefs as the key part for progress and steps, and as the "type" extra;
	     * must be set before binding or clicking.
	     */
	    private Const.type_step type_step=null;

    /**
     * Copies the given values into a new ArrayList, so later changes to the caller's list do not
     * change the row count.
     */
    public void setList_progress(List<Float> list,Const.type_step type_step) {
        this.list_progress = new ArrayList<Float>();
        this.list_progress.addAll(list);
        this.type_step=type_step;
    }
    
	public cls_adapter_Main(Activity mContext) {
		super();
		this.mContext=mContext;
         pref=new cls_Prefs(mContext);
        selectPosition=pref.Get_postion_select();

    }


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return list_progress.size();
	}


	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public void setSize(int height, int width) {

		this.height=height;
		this.width=width;

	}
	
	/**
	 * Sizes views from the screen size: with height 1000 and width 500, the ring and icon are 200
	 * by 100 and the row is 290 tall.
	 */
	private void size(Holder holder){

		holder.donut_progress.getLayoutParams().height=height/5;
		holder.donut_progress.getLayoutParams().width=width/5;

		holder.img_cofee.getLayoutParams().height=height/5;
		holder.img_cofee.getLayoutParams().width=width/5;

		holder.lin_main_items.getLayoutParams().height=(height/4)+40;

	}


	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressLint("NewApi") 
	@Override
	@NonNull
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Const.RightApp picks a second row layout; both layouts must provide the ids Holder looks
		// up.
		if(Const.RightApp){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main_right, parent, false);
		}else{
		view = LayoutInflater.from(mContext).inflate(R.layout.item_days_main, parent, false);
		}
		holder = new Holder(view);
		size(holder);
		return holder;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
         // Only the row equal to the saved selection gets the highlight colour; every other row is
         // painted white again.
         holder.MainCardView.setCardBackgroundColor(selectPosition == position?
                 ContextCompat.getColor(mContext, R.color.blueVeryslow): ContextCompat.getColor(mContext, R.color.white));
        // Days are 1-based: position 0 is day 1.
        int i=position+1;

		// Every seventh row starts a week: positions 0, 7 and 14 give j of 1, 2 and 3. Because
		// getItemViewType returns the position, a holder is only reused for its own position, so a
		// header hidden here is not shown on another row.
		if(position%7==0){
			int j=(position%6)+1;
			holder.txt_week.setVisibility(View.VISIBLE);
			holder.txt_week.setText(mContext.getString(R.string.Week_top)+j);
			holder.txt_week.setTextSize(18f);

		}else{
			holder.lin_week.setVisibility(View.GONE);
		}

		holder.txt_NumberDays.setText(""+i);


		// Every fourth day (days 4, 8, 12) shows the coffee icon instead of a ring; position 0 is
		// day 1, so it never matches anyway.
		if (position != 0 && i % 4 == 0) {
			holder.img_cofee.setVisibility(View.VISIBLE);
			holder.img_cofee.setImageResource(R.drawable.coffee);
			holder.donut_progress.setVisibility(View.INVISIBLE);
		} else {
			holder.img_cofee.setVisibility(View.INVISIBLE);
			holder.donut_progress.setVisibility(View.VISIBLE);

			// A day whose stored overall progress is 100 shows the tick icon in place of the ring.
			if (pref.Get_ProgressAll(i, type_step.toString()) == 100) {

				holder.donut_progress.setVisibility(View.INVISIBLE);
				holder.img_cofee.setVisibility(View.VISIBLE);
				holder.img_cofee.setImageResource(R.drawable.pic_tik);
			} else {


				holder.donut_progress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
				holder.donut_progress.setShowText(true);
				holder.donut_progress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.blueslow));
				holder.donut_progress.setFinishedStrokeWidth((float) 12);
				holder.donut_progress.setUnfinishedStrokeWidth((float) 2);

				// Progress comes from list_progress at this position, while the completion check
				// above reads cls_Prefs, so the two sources can differ.
				holder.donut_progress.setProgress(list_progress.get(position));
				holder.donut_progress.setMax(100);
			}
		}
// The click saves and highlights the row first; notifyDataSetChanged rebinds every row so the old
// highlight is cleared before navigation starts.
holder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        pref.Set_postion_select(position);
        selectPosition=position;
        notifyDataSetChanged();

        GoToRestOrSportDay(position);
    }
});


	}

	/**
	 * Loads its own typefaces from assets each time a holder is made; the _fa set replaces the
	 * others when Const.RightApp is true.
	 */
	class Holder extends RecyclerView.ViewHolder
	{  private Typeface t =Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");;
		private Typeface t2 =Typeface.createFromAsset(mContext.getAssets(), "fonts/eraselg.ttf");
		private Typeface t3 =Typeface.createFromAsset(mContext.getAssets(), "fonts/stencil.ttf");
        private Typeface t_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");;
        private Typeface t2_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface t3_fa =Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");

		private DonutProgress donut_progress=null;
		private TextView txt_week;
		private  LinearLayout lin_week;
		private  LinearLayout lin_main_items;
		private  LinearLayout lin_main_botton;
		private TextView txt_NumberDays=null;
		private ImageView img_cofee =null;
		private TextView txt_day_rowmain_title =null;
		private CardView MainCardView;
		Holder(View view) 
		{
			super(view);
			lin_week=view.findViewById(R.id.lin_week);
			txt_week=view.findViewById(R.id.txt_week);
			donut_progress=view.findViewById(R.id.donut_progress);
			img_cofee =view.findViewById(R.id.cofee);
			txt_NumberDays=view.findViewById(R.id.txt_NumberDays);
			txt_day_rowmain_title=view.findViewById(R.id.txt_day_rowmain_title);
			lin_main_items =view.findViewById(R.id.lin_main_items);
			lin_main_botton =view.findViewById(R.id.lin_main_botton);
            MainCardView=view.findViewById(R.id.MainCardView);

		
			txt_NumberDays.setTypeface(t);
            txt_day_rowmain_title.setTypeface(t3);
            txt_day_rowmain_title.setTextSize(16f);

            if(Const.RightApp) {
                txt_NumberDays.setTypeface(t_fa);
                txt_day_rowmain_title.setTypeface(t3_fa);
                txt_day_rowmain_title.setTextSize(16f);
            }
		}
	}
	
	/**
	 * Empties the progress list and redraws, leaving zero rows.
	 */
	public void clear() {
		list_progress.clear();
		notifyDataSetChanged();


	}
	
	
	
	/**
	 * Rest days listed in Const.rest open Activity_RestDay and return early, so they never reach
	 * the progress check. A finished day asks through the dialog first; answering yes resets its
	 * overall progress and steps to 0 before opening the exercise menu, while answering no does
	 * nothing.
	 */
	private void GoToRestOrSportDay(final int pos){
		final int i=pos+1;
		for(int restDay: Const.rest){
			if(restDay==i){
				intent =new Intent(mContext, Activity_RestDay.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				return;
			}
		}

		if(pref.Get_ProgressAll(i,type_step.toString())==100){
			CustomBaseDialog_restProgress dialog=new CustomBaseDialog_restProgress(mContext, new CustomBaseDialog_restProgress.res() {
				@Override
				public void result_yes(boolean par_YesNo) {
					if(par_YesNo){
						pref.Set_ProgressAll(i,type_step.toString(),0);
						pref.Set_Steps(i,type_step.toString(),0);
						openmenuItems(i);
					}
				}
			});
			dialog.show();
		}else{
			openmenuItems(i);
		}

	}
	/**
	 * Passes the 1-based day and the step type as extras, which Activity_menu_Exercise reads to
	 * pick the workout.
	 */
	private void openmenuItems(int i){
		intent =new Intent(mContext, Activity_menu_Exercise.class);
		intent.putExtra("day",i);
		intent.putExtra("type", type_step.toString());
		mContext.startActivity(intent);
	}





}
