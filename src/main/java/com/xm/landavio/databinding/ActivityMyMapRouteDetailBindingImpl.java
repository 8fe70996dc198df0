/*
 * Binds a route-detail layout to one of two route models: the MyRouteDetailModel from setModel or,
 * when that is null, the routeDetailModel from setRouteDetailModel. executeBindings takes the
 * route LiveData from whichever model is chosen, observes it as field 0, and copies distance,
 * time, start and end names and the road-crossing count into text views. Three
 * PositionClickListener callbacks numbered 1 to 3 send clicks on the back, menu and loading
 * layouts to onItemClick, which also prefers model over routeDetailModel. Model changes, LiveData
 * updates and full invalidation all meet in mDirtyFlags.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.click.PositionClickListener;

import com.amap.api.maps.MapView;
import com.landavio.R;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;
import com.xm.landavio.sport.mapmode.model.MyRouteDetailModel;

import java.util.List;

public class ActivityMyMapRouteDetailBindingImpl extends ActivityMyMapRouteDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 11 to 22 come from ids; slots 1 to 10 are bound views that mapBindings finds
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.constraintLayout6, 13);
        sViewsWithIds.put(R.id.a_map, 14);
        sViewsWithIds.put(R.id.view3, 15);
        sViewsWithIds.put(R.id.linearLayout20, 16);
        sViewsWithIds.put(R.id.linearLayout30, 17);
        sViewsWithIds.put(R.id.map_distance_unit, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.linearLayout31, 20);
        sViewsWithIds.put(R.id.tv_approach_point, 21);
        sViewsWithIds.put(R.id.bt_start_sport, 22);
    }
    // views
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView9;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Click listeners built in the constructor; executeBindings attaches them only when the
     * full-invalidate bit 0x4 is set.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityMyMapRouteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, ten tagged bound views and twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityMyMapRouteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the route LiveData registered at index 0.
        super(bindingComponent, root, 1
            , (MapView) bindings[14]
            , (Button) bindings[22]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (View) bindings[19]
            , (View) bindings[15]
            );
        this.rootLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.backLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.tvDistance.setTag(null);
        this.tvTime.setTag(null);
        // These three TextViews have no field in the base class, so they are taken from the array
        // here: slot 10 shows the end name, 7 the start name and 9 the road-crossing count.
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEndName.setTag(null);
        this.tvStartName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        // Each number picks a case in onItemClick: executeBindings puts 1 on backLayout, 2 on
        // menuLayout and 3 on loadingLayout.
        mCallback1 = new PositionClickListener(this, 1);
        // Called last so the three listeners exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here, which is why the click listeners are attached only after a
                // full invalidate.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 2 select the two model setters; any other id returns false and changes
        // nothing.
        if (13 == variableId) {
            setModel((MyRouteDetailModel) variable);
        }
        // 2 is the id under which the landavio.xm version's screen hands its own model.
        else if (2 == variableId) {
            setRouteDetailModel((landavio.xm.landavio.model.maproute.MyRouteDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MyRouteDetailModel Model) {
        // Once stored, model wins over routeDetailModel in both executeBindings and onItemClick,
        // even when both are set.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setRouteDetailModel(@Nullable landavio.xm.landavio.model.maproute.MyRouteDetailModel RouteDetailModel) {
        // Used only while model is null; setting it with a model present still schedules a rebind,
        // but its data is not read.
        this.routeDetailModel = RouteDetailModel;
        synchronized(this) {
            // The same bit as a new model: the texts are read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the route LiveData registered by executeBindings, from whichever model
        // supplied it.
        switch (localFieldId) {
            case 0 :
                return onRouteDataChanged((MutableLiveData<MyRouteDetailBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onRouteDataChanged(MutableLiveData<MyRouteDetailBean> RouteData, int fieldId) {
        // fieldId 0 signals a new LiveData value; bit 0x1 makes the next pass re-read all the
        // texts, but it does not re-attach the listeners.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so updates arriving mid-pass set new
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRouteDetailModel model = this.model;
        String modelRouteDataDataDistanceStr = null;
        MyRouteDetailBean.DataBean modelRouteDataData = null;
        String modelRouteDataDataEndName = null;
        String modelRouteDataDataStartName = null;
        String modelRouteDataDataTimeStr = null;
        LiveData<MyRouteDetailBean> Model_RouteData = null;
        int roadCrossingSize = 0;
        List<String> modelRouteDataDataRoadCrossing = null;
        MyRouteDetailBean ModelRouteDataData = null;
        String roadCrossingCount = null;

        // Any of bits 0x1, 0x2 or 0x4 re-reads the route data from the start of the chain.
        if ((dirtyFlags & 0x7L) != 0) {



                // model takes priority, and routeDetailModel supplies the LiveData only when model
                // is null; with neither set, the LiveData stays null and every text is bound to
                // null.
                if (model != null) {
                    // read model.routeData
                    Model_RouteData = model.getDetail();
                }
                else if (routeDetailModel != null) {
                    Model_RouteData = routeDetailModel.getDetail();
                }
                // Re-registering on each pass keeps the observed LiveData in step with whichever
                // model is current; a null argument stops observing.
                updateLiveDataRegistration(0, Model_RouteData);


                if (Model_RouteData != null) {
                    // read model.routeData.value
                    ModelRouteDataData = Model_RouteData.getValue();
                }


                if (ModelRouteDataData != null) {
                    // read model.routeData.getData()
                    modelRouteDataData = ModelRouteDataData.getData();
                }


                if (modelRouteDataData != null) {
                    // read model.routeData.getData().distanceStr
                    modelRouteDataDataDistanceStr = modelRouteDataData.getDistanceStr();
                    // read model.routeData.getData().road_crossing
                    modelRouteDataDataRoadCrossing = modelRouteDataData.getRoad_crossing();
                    // read model.routeData.getData().timeStr
                    modelRouteDataDataTimeStr = modelRouteDataData.getTimeStr();
                    // read model.routeData.getData().end_name
                    modelRouteDataDataEndName = modelRouteDataData.getEnd_name();
                    // read model.routeData.getData().start_name
                    modelRouteDataDataStartName = modelRouteDataData.getStart_name();
                }


                // A missing list counts as zero crossings.
                if (modelRouteDataDataRoadCrossing != null) {
                    // read model.routeData.getData().road_crossing.size
                    roadCrossingSize = modelRouteDataDataRoadCrossing.size();
                }


                // Example: a road_crossing list of 3 entries gives "3", while a null bean, data or
                // list gives "0", so this text is never null.
                roadCrossingCount = String.valueOf(roadCrossingSize);
        }
        // Only the full-invalidate bit attaches listeners; model or LiveData changes leave them as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loadingLayout.setOnClickListener(mCallback3);
            this.backLayout.setOnClickListener(mCallback1);
            this.menuLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The end and start names each go to two views: the end name to tvEndName and
            // mboundView10, the start name to tvStartName and mboundView7.
            TextViewBindingAdapter.setText(this.tvDistance, modelRouteDataDataDistanceStr);
            TextViewBindingAdapter.setText(this.tvTime, modelRouteDataDataTimeStr);
            TextViewBindingAdapter.setText(this.mboundView10, modelRouteDataDataEndName);
            TextViewBindingAdapter.setText(this.mboundView7, modelRouteDataDataStartName);
            TextViewBindingAdapter.setText(this.mboundView9, roadCrossingCount);
            TextViewBindingAdapter.setText(this.tvEndName, modelRouteDataDataEndName);
            TextViewBindingAdapter.setText(this.tvStartName, modelRouteDataDataStartName);
        }
    }
    // dispatches clicks by the id given to each listener
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // The model fields are read at click time, so a model set after binding is the one called.
        MyRouteDetailModel model = this.model;
        boolean modelSetLoadingBoolean0 = false;
        MyRouteDetailModel model_ = this.model;
        boolean modelJavaLangObjectNull1 = false;
        MyRouteDetailModel model1 = this.model;
        boolean modelJavaLangObjectNull = false;



        // Each case calls model when it is set, otherwise routeDetailModel, and does nothing when
        // both are null; an unknown sourceId does nothing.
        switch(sourceId) {
            // Case 1 comes from backLayout: model.finish, or routeDetailModel.close as the
            // fallback.
            case 1: {
                // model != null
                modelJavaLangObjectNull1 = (model_) != (null);
                if (modelJavaLangObjectNull1) {



                    model_.finish();
                }
                else if (routeDetailModel != null) {
                    routeDetailModel.close();
                }
                break;
            }
            // Case 2 comes from menuLayout: model.showMenu, or routeDetailModel.showOptionsDialog
            // as the fallback.
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model1) != (null);
                if (modelJavaLangObjectNull) {



                    model1.showMenu();
                }
                else if (routeDetailModel != null) {
                    routeDetailModel.showOptionsDialog();
                }
                break;
            }
            // Case 3 comes from loadingLayout: model.setLoading(true), or
            // routeDetailModel.postEnabled(true) as the fallback.
            case 3: {
                // model != null
                modelSetLoadingBoolean0 = (model) != (null);
                if (modelSetLoadingBoolean0) {



                    model.setLoading(true);
                }
                else if (routeDetailModel != null) {
                    routeDetailModel.postEnabled(true);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
