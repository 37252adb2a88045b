/*
 * Recolours the reminder list's floating group header while it scrolls off the top. The library
 * passes in the header view and its distance to the top. That distance becomes a fraction of the
 * header's height, which blends the header text colour and a colour filter on its expand icon.
 */
package com.torvaren.storeurvitalsnew.reminder.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.torvaren.storeurvitals.R;

class FloatingGroupScrollListener implements FloatingGroupExpandableListView.OnScrollFloatingGroupListener {
    final ReminderActivity activity;

    FloatingGroupScrollListener(ReminderActivity activity) {
        this.activity = activity;
    }

    // Fades the floating header's text and icon from white to black while it scrolls away
    @Override
    public void onScrollFloatingGroupListener(View headerView, int distanceToTop) {
        // Example: a 100-pixel header at distanceToTop -50 gives 0.5, and at -100 it gives 1.
        float distanceCoeff = (float) -distanceToTop / headerView.getHeight();
        int colorGroup = Color.argb(0xFF,
                (int) (0xA2 + (0xFF - 0xA2) * distanceCoeff),
                (int) (0xC9 + (0xFF - 0xC9) * distanceCoeff),
                (int) (0x55 + (0xFF - 0x55) * distanceCoeff));

        int colorGroupLetter = Color.argb(0xFF,
                (int) (0xFF + (0x00 - 0xFF) * distanceCoeff),
                (int) (0xFF + (0x00 - 0xFF) * distanceCoeff),
                (int) (0xFF + (0x00 - 0xFF) * distanceCoeff));


        TextView tvGroupLetter = (TextView) headerView.findViewById(R.id.sample_activity_list_group_item_text);
        tvGroupLetter.setTextColor(colorGroupLetter);

        ImageView carReminder = (ImageView) headerView.findViewById(R.id.sample_activity_list_group_expanded_image);
        // mutate() stops the filter from tinting other views that share this drawable's state.
        Drawable drawable = carReminder.getDrawable().mutate();
        drawable.setColorFilter(colorGroupLetter, PorterDuff.Mode.SRC_ATOP);
    }
}
