/*
 * Shows the recent blood pressure grid: onCreateView inflates it, styles the empty message and
 * attaches the tap listener, and each onResume runs a LoadRecentTask that fills recentGrid,
 * recentRows and emptyText through these package-private fields.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

import java.util.ArrayList;

public class RecentReadingsFragment extends Fragment {

    LoadRecentTask loadTask;
    GridView recentGrid;
    /**
     * Starts empty and is replaced, not filled, by the list each LoadRecentTask builds;
     * RecentItemClickListener indexes it by grid position.
     */
    ArrayList recentRows = new ArrayList();
    TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bp_recents, container, false);
        recentGrid = (GridView) rootView.findViewById(R.id.HomeFragment_Recent_list);

        emptyText = (TextView) rootView.findViewById(R.id.emptyElement);
        emptyText.setTextColor(Color.parseColor("#000000"));
        emptyText.setText("No Data Available");
        emptyText.setGravity(Gravity.CENTER);

        // The listener holds the fragment rather than the list, so it reads recentRows as it
        // stands after each reload.
        recentGrid.setOnItemClickListener(new RecentItemClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each call starts a new task that reloads recentRows. Any exception while
        // creating or starting it is swallowed.
        try {
            loadTask = new LoadRecentTask(RecentReadingsFragment.this, getActivity());
            loadTask.execute();
        } catch (Exception e) {
        }
    }
}
