/*
 * Checks the meal plan tab end to end. The tab button turns the main pager to page 1, whose
 * fragment lists 30 days. Tapping a day stores its index and opens the meal screen, which lists
 * the day's meals for the diet held in the preferences and switches diet with its top button. The
 * expected meals of day 3 under both diets are kept as constants, and texts reads a list back
 * through its own adapter.
 */
package com.dorlalix.BigButt_dorlalix;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.activity.Activity_ShowMailFood;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meal plan tab, a day's five meals and the diet switch. */
public class MealPlanTest extends AppTest {

    /**
     * Day 3's meals in order under each diet; only the second and fourth meals are the same in
     * both.
     */
    static final List<String> VEGAN_DAY3 = Arrays.asList("Banana and spinach smoothie", "A banana",
            "Chickpea salad", "Dried figs and walnuts", "Quinoa salad");
    static final List<String> NORMAL_DAY3 = Arrays.asList("Vegetable omelette", "A banana",
            "Steamed fish and vegetables", "Dried figs and walnuts", "Boiled chicken and greens");

    @Test
    public void aDayShowsItsFiveMealsAndTheDietButtonSwitches() {
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        pr.Set_tutorShow(false);
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.tab_mail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this finds the fragment of page 1.
        Fragment two = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        RecyclerView days = two.getView().findViewById(R.id.my_recycler_view);
        assertEquals(30, days.getAdapter().getItemCount());
        days.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder day3 = days.findViewHolderForAdapterPosition(2);
        TextView number = day3.itemView.findViewById(R.id.txt_day_NumberMail);
        assertEquals("3", number.getText());
        // The day's number is laid out over the picture, inside its card.
        Rect box = new Rect(0, 0, number.getWidth(), number.getHeight());
        ((ViewGroup) day3.itemView).offsetDescendantRectToMyCoords(number, box);
        assertTrue(box.height() > 0 && box.bottom <= day3.itemView.getHeight());
        day3.itemView.performClick();
        // Day 3 is stored as index 2, its zero-based position.
        assertEquals(2, pr.Get_postion_select_regim());

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ShowMailFood.class.getName(), open.getComponent().getClassName());
        Activity_ShowMailFood food = Robolectric.buildActivity(Activity_ShowMailFood.class, open).setup().get();
        RecyclerView meals = food.findViewById(R.id.my_recycler_view);
        TextView button = food.findViewById(R.id.btn_top);
        // The meal screen opens on the vegan diet, and its button names the other diet, the one a
        // click switches to.
        assertEquals(VEGAN_DAY3, texts(meals, R.id.txt_info_mail));
        assertEquals("Normal diet", button.getText().toString());

        button.performClick();
        assertFalse(pr.Get_Vegan());
        assertEquals(NORMAL_DAY3, texts(meals, R.id.txt_info_mail));
        assertEquals("Vegan diet", button.getText().toString());
        // Every row is also labelled with the diet now in use.
        assertEquals("Normal", texts(meals, R.id.txt_diet_type).get(0));

        button.performClick();
        assertTrue(pr.Get_Vegan());
        assertEquals(VEGAN_DAY3, texts(meals, R.id.txt_info_mail));
    }

    /** The texts of one view of every row, each row bound by the list's own adapter. */
    static List<String> texts(RecyclerView list, int id) {
        // A holder is made and bound for each position, so every row is read, not only those laid
        // out on screen, and the rows show the adapter's data as it stands at this call.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }
}
