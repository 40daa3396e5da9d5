/*
 * RecyclerView adapter for the exercise list. Each row shows the exercise name, its count or
 * duration with a unit letter, and a looping frame animation built from the item's image paths.
 * setSize should be called before binding, because size() derives row heights from the stored
 * height. On each bind, Option sets the shared fields typeTims and speed from the item id before
 * the text and animation read them, so these fields always hold the last bound item's values. An
 * item with no paths asks the host, which must be Activity_menu_Exercise, to refresh instead. Two
 * nested helper classes hold self-reposting ticks that cycle counters.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_menu_Exercise;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;

import java.util.ArrayList;
import java.util.List;

public class cls_adapterMenuExercise extends RecyclerView.Adapter<cls_adapterMenuExercise.Holder> {

    private int width, height, height_3, speed, Small_heigh;
    private Activity con = null;
    private ArrayList<cls_var> list;
    private String typeTims;

    /**
     * These counters are advanced only by handler.Tick. Each wraps at its own limit: 2, 4, 5, 8 or
     * 10.
     */
    int pic_num = 0;
    int pic_numfour = 0;
    int pic_numfive = 0;
    int pic_numeight = 0;
    int pic_numten = 0;
    private int all_pathSize = 0;

    Handler handler = null;
    Handler handler2 = null;

    /**
     * The underscore counters are advanced only by handler_second.Tick, with the same limits.
     */
    int _pic_num = 0;
    int _pic_numfour = 0;
    int _pic_numfive = 0;
    int _pic_numeight = 0;
    int _pic_numten = 0;

    public cls_adapterMenuExercise(Activity c, ArrayList<cls_var> listvar) {
        con = c;
        list = new ArrayList<>();
        // The rows are copied into a new list, so later changes to the caller's list do not change
        // what is shown.
        list.addAll(listvar);
    }



    /** store the height used to size the rows*/
    public void setSize(int _width, int _height) {
        // Only the first argument is read; it is stored as the base height used by size().
        this.height = _width;
    }

    private void size(Holder holder) {
        // Example: a height of 1080 gives 1080/5 + 90 = 306. The row and the square image are set
        // to 306 px, and Small_heigh becomes 246.
        height_3 = (height / 5) + 90;
        Small_heigh = height_3 - 60;
        holder.liner.getLayoutParams().height = height_3;
        holder.animater_IV.getLayoutParams().height = height_3;
        holder.animater_IV.getLayoutParams().width = height_3;
    }


    @Override
    public long getItemId(int position) {
        // The stable id is simply the position.
        return position;
    }

    public cls_var getItem(int position) {
        return list.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Right-to-left builds inflate the mirrored row layout.
        View v = Const.RightApp ? LayoutInflater.from(con).inflate(R.layout
                .items_menu_list_right, parent, false) : LayoutInflater
                .from(con).inflate(R.layout.items_menu_list, parent, false);
        return new Holder(v);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItem(position) != null) {
            PlayAnim(holder, getItem(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /** play animation items*/
    private void PlayAnim(final Holder holder, final cls_var item, final int
            position) {
        // With no frames the row is neither sized nor filled in, so a recycled holder keeps its
        // old content while the activity reloads the list.
        if (item.path.size() == 0) {
            GetAgineArray();
            return;
        }
        size(holder);
        all_pathSize = item.path.size();
        // Must run before the text is set, because the unit suffix on the next lines comes from
        // the typeTims value set here.
        Option(item.id);


        holder.txt_name_row_name.setText("" + item.name_action);
        // Example: a time of 30 shows "30S" for a timed exercise and "30X" for one counted in
        // motions.
        holder.txt_repead_row.setText(item.time + typeTims);

        animplay(holder, item.path, position);


    }

    /** get type Exercise motions or time and speed*/
    private void Option(int idItem) {
        // Timed exercises use "S" and 260 ms per frame. All others use "X" and 1400 ms per frame.
        if (Const.SecondMotion(idItem)) {
            typeTims = "S";
            speed = 260;
        } else {
            typeTims = "X";
            speed = 1400;
        }
    }


    /** play animation on view holder*/
    private void animplay(Holder h, final List<String> path, int position) {

        final AnimationDrawable animation = new AnimationDrawable();
        // setOneShot(false) makes the frames loop until the animation is stopped.
        animation.setOneShot(false);
        for (int i = 0; i < path.size(); i++) {
            // Every bind decodes a bitmap for each frame through Const.GetBitmap. The paths come
            // from the row at this position, the same list PlayAnim passed in.
            Bitmap bitmap = Const.GetBitmap(con, list.get(position).path.get(i), 0, 0);
            animation.addFrame(new BitmapDrawable(con.getResources(),
                    bitmap), speed);

        }
        h.animater_IV.setImageDrawable(animation);

        // A single frame stays still. With more frames, start is posted to the view's queue, so it
        // runs after the drawable has been attached.
        if (path.size() == 1) {
            animation.stop();
        } else {
            h.animater_IV.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                    Log.d("mmmmmmmm", "sart");
                }
            });
        }

    }

    /** ask the activity to reload the list*/
    private void GetAgineArray() {
        ((Activity_menu_Exercise) con).refreshList();

    }


    /**
     * Caches the row views and sets fonts, gravity and text sizes once, when each view holder is
     * created.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ImageView animater_IV;
        private TextView txt_name_row_name = null;
        private TextView txt_repead_row = null;
        private LinearLayout liner = null;
        private Typeface type1;

        Holder(final View view) {
            super(view);
            animater_IV = view.findViewById(R.id.img_items);
            txt_name_row_name = view.findViewById(R.id.txt_name_row);
            txt_repead_row = view.findViewById(R.id.txt_repead_row);
            liner = view.findViewById(R.id.liner_day_item);
            type1 = Typeface.createFromAsset(con.getAssets(), "fonts/countdown"
                    + ".ttf");
            Typeface type3 = Typeface.createFromAsset(con.getAssets(), "fonts/" +
                    "titr.ttf");

            if (Const.RightApp) {
                txt_name_row_name.setTypeface(type3, Typeface.BOLD);
                txt_repead_row.setTypeface(type3, Typeface.BOLD);
                txt_name_row_name.setGravity(Gravity.RIGHT);
                txt_repead_row.setGravity(Gravity.RIGHT);
                txt_name_row_name.setTextSize(18);
                txt_repead_row.setTextSize(20);


            } else {
                txt_name_row_name.setTypeface(type1, Typeface.NORMAL);
                txt_repead_row.setTypeface(type1, Typeface.NORMAL);
                txt_name_row_name.setTextSize(18);
                txt_repead_row.setTextSize(16);
            }


        }


    }


    /**
     * Gives its tick access to the adapter counters.
     */
    class handler {
        /**
         * Stays null until it is set. Tick reaches the adapter counters and the adapter's handler
         * through this field.
         */
        cls_adapterMenuExercise adapter = null;

        class Tick implements Runnable {
            int delayMillis;
            handler owner;

            @Override
            public void run() {
                // Example: pic_num goes 0, 1, 0, while pic_numfive runs 0 to 4 and returns to 0 on
                // the fifth tick.
                owner.adapter.pic_numfour += 1;
                owner.adapter.pic_num += 1;
                owner.adapter.pic_numfive += 1;
                owner.adapter.pic_numeight += 1;
                owner.adapter.pic_numten += 1;
                if (owner.adapter.pic_numfive == 5) {
                    owner.adapter.pic_numfive = 0;
                }
                if (owner.adapter.pic_numeight == 8) {
                    owner.adapter.pic_numeight = 0;
                }
                if (owner.adapter.pic_numten == 10) {
                    owner.adapter.pic_numten = 0;
                }
                if (owner.adapter.pic_num == 2) {
                    owner.adapter.pic_num = 0;
                }
                if (owner.adapter.pic_numfour == 4) {
                    owner.adapter.pic_numfour = 0;
                }
                // It reposts itself after delayMillis, so the cycle repeats until its callbacks
                // are removed from the handler.
                owner.adapter.handler.postDelayed(this, this.delayMillis);
            }
        }
    }

    class handler_second {
        cls_adapterMenuExercise adapter = null;

        /**
         * Same cycle as handler's tick, but on the underscore counters and handler2.
         */
        class Tick implements Runnable {
            int delayMillis;
            handler_second owner;

            @Override
            public void run() {
                // Any exception, such as a null owner or a null handler2, is swallowed. The repost
                // is then skipped and the cycle ends quietly.
                try {
                    owner.adapter._pic_numfour += 1;
                    owner.adapter._pic_num += 1;
                    owner.adapter._pic_numfive += 1;
                    owner.adapter._pic_numeight += 1;
                    owner.adapter._pic_numten += 1;
                    if (owner.adapter._pic_numfive == 5) {
                        owner.adapter._pic_numfive = 0;
                    }
                    if (owner.adapter._pic_numeight == 8) {
                        owner.adapter._pic_numeight = 0;
                    }
                    if (owner.adapter._pic_numten == 10) {
                        owner.adapter._pic_numten = 0;
                    }
                    if (owner.adapter._pic_num == 2) {
                        owner.adapter._pic_num = 0;
                    }
                    if (owner.adapter._pic_numfour == 4) {
                        owner.adapter._pic_numfour = 0;
                    }
                    owner.adapter.handler2.
                            postDelayed(this, this.delayMillis);
                } catch (Exception ignored) {}
            }
        }
    }

}
