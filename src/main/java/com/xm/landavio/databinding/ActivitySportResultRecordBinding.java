/*
 * Abstract data binding base that holds typed references to a large result layout: line charts, a
 * horizontal bar chart, a map with its container, a scroll view, an avatar image, and many
 * LinearLayouts and text views. A subclass resolves the views and passes them to the constructor
 * in a fixed order, and the constructor stores most of them as final fields. There is no
 * rootLayout field here; the root is the view given to super and can be reached through the
 * inherited getRoot().
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.xm.landavio.widget.CustomTextView;
import com.xm.landavio.widget.MapContainer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySportResultRecordBinding extends ViewDataBinding {
    /**
     * Five more LineChart fields follow, interleaved with the bar chart; field order does not
     * match constructor order.
     */
    @NonNull
    public final LineChart lineChartFirst;
    @NonNull
    public final LineChart lineChartSecond;
    /**
     * This is the only bar chart and the only HorizontalBarChart; all the other chart fields are
     * LineChart.
     */
    @NonNull
    public final HorizontalBarChart barChartHorizontal;
    @NonNull
    public final LineChart lineChartThird;
    @NonNull
    public final LineChart lineChartFourth;
    @NonNull
    public final LineChart lineChartFifth;
    @NonNull
    public final LineChart lineChartSixth;
    /**
     * Three ConstraintLayout fields are kept; the fourth ConstraintLayout argument,
     * constraintLayout, is not stored.
     */
    @NonNull
    public final ConstraintLayout layoutFirst;
    @NonNull
    public final ConstraintLayout layoutSecond;
    @NonNull
    public final ConstraintLayout layoutThird;
    /**
     * This is a CircleImageView, not a plain ImageView, so code that assigns it must use that
     * type.
     */
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * Three ImageView fields are kept; the imageView constructor argument is not stored.
     */
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    /**
     * Eleven LinearLayout fields are kept; the arguments named linearLayout and linearLayout2 are
     * accepted but not stored.
     */
    @NonNull
    public final LinearLayout linearFirst;
    @NonNull
    public final LinearLayout linearSecond;
    @NonNull
    public final LinearLayout linearThird;
    @NonNull
    public final LinearLayout linearFourth;
    @NonNull
    public final LinearLayout linearFifth;
    @NonNull
    public final LinearLayout linearSixth;
    @NonNull
    public final LinearLayout linearSeventh;
    @NonNull
    public final LinearLayout linearEighth;
    @NonNull
    public final LinearLayout linearNinth;
    @NonNull
    public final LinearLayout linearTenth;
    @NonNull
    public final LinearLayout linearEleventh;
    /**
     * MapContainer and MapView are stored separately, so code working with the map has both the
     * map and the view that wraps it.
     */
    @NonNull
    public final MapContainer mapContainer;
    /**
     * This only holds the map view reference; any lifecycle calls the map needs have to come from
     * the screen that owns this binding.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Thirteen CustomTextView fields are kept, declared in groups that are interleaved with the
     * plain TextView fields, and only their names show their order.
     */
    @NonNull
    public final CustomTextView textViewCustomFirst;
    @NonNull
    public final CustomTextView textViewCustomSecond;
    @NonNull
    public final CustomTextView textViewCustomThird;
    @NonNull
    public final CustomTextView textViewCustomFourth;
    @NonNull
    public final CustomTextView textViewCustomFifth;
    @NonNull
    public final CustomTextView textViewCustomSixth;
    /**
     * Nine plain TextView fields are kept; textViewFirstSecond, textViewSecond2 and textViewThird2
     * are passed in but never assigned.
     */
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;
    @NonNull
    public final TextView textViewThird;
    @NonNull
    public final TextView textViewFourth;
    @NonNull
    public final TextView textViewFifth;
    @NonNull
    public final CustomTextView textViewCustomSeventh;
    @NonNull
    public final CustomTextView textViewCustomEighth;
    @NonNull
    public final CustomTextView textViewCustomNinth;
    @NonNull
    public final TextView textViewSixth;
    @NonNull
    public final CustomTextView textViewCustomTenth;
    @NonNull
    public final TextView textViewSeventh;
    /**
     * The customTextView argument, which comes between textViewEighth and textViewCustomThirteenth
     * in the parameter list, has no field.
     */
    @NonNull
    public final CustomTextView textViewCustomEleventh;
    @NonNull
    public final CustomTextView textViewCustomTwelfth;
    @NonNull
    public final TextView textViewEighth;
    @NonNull
    public final CustomTextView textViewCustomThirteenth;
    @NonNull
    public final TextView textViewNinth;

    public ActivitySportResultRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart lineChartFirst, LineChart lineChartSecond, HorizontalBarChart barChartHorizontal, LineChart lineChartThird, LineChart lineChartFourth, LineChart lineChartFifth, LineChart lineChartSixth, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird, ConstraintLayout constraintLayout, CircleImageView avatarImage, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageView, LinearLayout linearLayout, LinearLayout linearFirst, LinearLayout linearSecond, LinearLayout linearThird, LinearLayout linearFourth, LinearLayout linearFifth, LinearLayout linearSixth, LinearLayout linearSeventh, LinearLayout linearLayout2, LinearLayout linearEighth, LinearLayout linearNinth, LinearLayout linearTenth, LinearLayout linearEleventh, MapContainer mapContainer, MapView mapView, ScrollView scrollView, CustomTextView textViewCustomFirst, CustomTextView textViewCustomSecond, CustomTextView textViewCustomThird, CustomTextView textViewCustomFourth, CustomTextView textViewCustomFifth, CustomTextView textViewCustomSixth, TextView textViewFirst, TextView textViewFirstSecond, TextView textViewSecond2, TextView textViewSecond, TextView textViewThird, TextView textViewThird2, TextView textViewFourth, TextView textViewFifth, CustomTextView textViewCustomSeventh, CustomTextView textViewCustomEighth, CustomTextView textViewCustomNinth, TextView textViewSixth, CustomTextView textViewCustomTenth, TextView textViewSeventh, CustomTextView textViewCustomEleventh, CustomTextView textViewCustomTwelfth, TextView textViewEighth, CustomTextView customTextView, CustomTextView textViewCustomThirteenth, TextView textViewNinth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChartFirst = lineChartFirst;
        this.lineChartSecond = lineChartSecond;
        this.barChartHorizontal = barChartHorizontal;
        this.lineChartThird = lineChartThird;
        this.lineChartFourth = lineChartFourth;
        this.lineChartFifth = lineChartFifth;
        this.lineChartSixth = lineChartSixth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.avatarImage = avatarImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.linearFourth = linearFourth;
        this.linearFifth = linearFifth;
        this.linearSixth = linearSixth;
        this.linearSeventh = linearSeventh;
        this.linearEighth = linearEighth;
        this.linearNinth = linearNinth;
        this.linearTenth = linearTenth;
        this.linearEleventh = linearEleventh;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.scrollView = scrollView;
        this.textViewCustomFirst = textViewCustomFirst;
        this.textViewCustomSecond = textViewCustomSecond;
        this.textViewCustomThird = textViewCustomThird;
        this.textViewCustomFourth = textViewCustomFourth;
        this.textViewCustomFifth = textViewCustomFifth;
        this.textViewCustomSixth = textViewCustomSixth;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
        this.textViewCustomSeventh = textViewCustomSeventh;
        this.textViewCustomEighth = textViewCustomEighth;
        this.textViewCustomNinth = textViewCustomNinth;
        this.textViewSixth = textViewSixth;
        this.textViewCustomTenth = textViewCustomTenth;
        this.textViewSeventh = textViewSeventh;
        this.textViewCustomEleventh = textViewCustomEleventh;
        this.textViewCustomTwelfth = textViewCustomTwelfth;
        this.textViewEighth = textViewEighth;
        this.textViewCustomThirteenth = textViewCustomThirteenth;
        this.textViewNinth = textViewNinth;
    }

}
