/*
 * Lets the user pick a target for an indoor run. initUI wires four tiles for distance, steps, time
 * and kcal. It reads the shared BLEUtility.INDOORRUN_MODE, which IndoorSportMorePop writes, and
 * shows the free-run layout for mode 0 or the gallery for any other mode. Tapping the steps, time
 * or kcal tile swaps that tile's rank with the distance tile's rank, plays an animation on both
 * tiles and rewrites both titles through refreshUI, so the distance tile always shows whichever
 * target sits in rank_one.
 */
package com.dravitro.indoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageAdapter;
import com.custom.myGallery;
import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;

import java.util.List;

public class IndoorRunFragment extends Fragment implements View.OnClickListener {

    private List<Integer> images;
    private ImageAdapter adapter;
    private myGallery show_layout;
    private LinearLayout free_layout;
    private LinearLayout distance;
    private TextView distance_title;
    private TextView distance_num;
    private LinearLayout steps;
    private TextView steps_title;
    private TextView steps_num;
    private LinearLayout time;
    private TextView time_title;
    private TextView time_num;
    private LinearLayout kcal;
    private TextView kcal_title;
    private TextView kcal_num;
    /**
     * Rank codes that refreshUI turns into title strings; the four rank fields hold a permutation
     * of them, since onClick only swaps their values.
     */
    private static  int DISTANCE = 0;
    private static  int STEPS = 1;
    private static  int TIME = 2;
    private static  int KCAL = 3;
    /**
     * Each rank field names the target whose title its tile shows; rank_one belongs to the
     * distance tile, and every swap goes through it.
     */
    private int rank_one = DISTANCE;
    private int rank_two = STEPS;
    private int rank_three = TIME;
    private int rank_four = KCAL;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_indoor_run, null);
        initData();
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        free_layout = (LinearLayout) view.findViewById(R.id.runmode_free);
        show_layout = (myGallery) view.findViewById(R.id.myGallery);
        distance = (LinearLayout) view.findViewById(R.id.distance);
        // The distance tile gets this listener too, but onClick has no case for its id, so tapping
        // it changes nothing.
        distance.setOnClickListener(this);
        distance_num = (TextView) view.findViewById(R.id.distance_num);
        distance_title = (TextView) view.findViewById(R.id.distance_title);
        // Titles start in rank order (distance, steps, time, kcal), matching the initial rank
        // fields.
        distance_title.setText(getResources().getString(R.string.target_distance));
        steps = (LinearLayout) view.findViewById(R.id.steps);
        steps.setOnClickListener(this);
        steps_num = (TextView) view.findViewById(R.id.steps_num);
        steps_title = (TextView) view.findViewById(R.id.steps_title);
        steps_title.setText(getResources().getString(R.string.target_steps));
        time = (LinearLayout) view.findViewById(R.id.time);
        time.setOnClickListener(this);
        time_num = (TextView) view.findViewById(R.id.time_num);
        time_title = (TextView) view.findViewById(R.id.time_title);
        time_title.setText(getResources().getString(R.string.target_timer));
        kcal = (LinearLayout) view.findViewById(R.id.kcal);
        kcal.setOnClickListener(this);
        kcal_num = (TextView) view.findViewById(R.id.kcal_num);
        kcal_title = (TextView) view.findViewById(R.id.kcal_title);
        kcal_title.setText(getResources().getString(R.string.target_kcal));

        //页面刷新
        if (BLEUtility.INDOORRUN_MODE == 0) {
            free_layout.setVisibility(View.VISIBLE);
            show_layout.setVisibility(View.GONE);
        } else {
            free_layout.setVisibility(View.GONE);
            show_layout.setVisibility(View.VISIBLE);
        }
        adapter.createReflectedImages();
        show_layout.setAdapter(adapter);
        show_layout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        show_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position is zero-based, so the first image reads "img 1 selected".
                Toast.makeText(getActivity(), "img " + (position + 1) + " selected",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
    }

    @Override
    public void onClick(View view) {
        // Worked swap: from the start state, tapping steps sets rank_one to STEPS and rank_two to
        // DISTANCE, so the distance tile shows the steps target and the steps tile the distance
        // target. Tapping time next moves STEPS into rank_three, so the distance tile shows the
        // time target and the time tile the steps target.
        switch (view.getId()) {
            case R.id.steps:
                replayMode(steps);
                // inter is declared in this case and reused by the later cases, which works
                // because a switch body is one scope; each of those cases assigns it before
                // reading it.
                int inter = rank_one;
                rank_one = rank_two;
                rank_two = inter;
                // Both titles are rewritten because a swap changes two tiles at once.
                refreshUI(steps_title, rank_two);
                refreshUI(distance_title, rank_one);
                break;
            case R.id.time:
                replayMode(time);
                inter = rank_one;
                rank_one = rank_three;
                rank_three = inter;
                refreshUI(time_title, rank_three);
                refreshUI(distance_title, rank_one);
                break;
            case R.id.kcal:
                replayMode(kcal);
                inter = rank_one;
                rank_one = rank_four;
                rank_four = inter;
                refreshUI(kcal_title, rank_four);
                refreshUI(distance_title, rank_one);
                break;
        }
    }

    /**
     * Plays the same 600 ms animation on the tapped tile and on the distance tile, each built from
     * half its own width and height; fillAfter keeps each tile in its end state once the animation
     * finishes.
     */
    public void replayMode(View view) {
        float centerX = view.getWidth() / 2.0F;
        float centerY = view.getHeight() / 2.0F;


        RotateAnimation m3DAnimation = new RotateAnimation(centerX, centerY, true);
        if (m3DAnimation != null) {
            m3DAnimation.setDuration(600);
            m3DAnimation.setFillAfter(true);
            view.startAnimation(m3DAnimation);
        }
        // The distance tile animates too, because its title changes with every swap.
        m3DAnimation = new RotateAnimation(distance.getWidth() / 2.0F, distance.getHeight() / 2.0F, true);
        if (m3DAnimation != null) {
            m3DAnimation.setDuration(600);
            m3DAnimation.setFillAfter(true);
            distance.startAnimation(m3DAnimation);
        }

    }

    /**
     * A rank outside the four codes leaves the text unchanged.
     */
    public void refreshUI(TextView view, int rank) {
        if (rank == DISTANCE) {
            view.setText(getResources().getString(R.string.target_distance));
        } else if (rank == STEPS) {
            view.setText(getResources().getString(R.string.target_steps));
        } else if (rank == TIME) {
            view.setText(getResources().getString(R.string.target_timer));
        } else if (rank == KCAL) {
            view.setText(getResources().getString(R.string.target_kcal));
        }
    }
}
