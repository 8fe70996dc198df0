/*
 * Binds the popular-route detail screen to one of two view models: mModel, set with setModel,
 * takes precedence, and mDetailModel, set with setDetailModel, is consulted only while mModel is
 * null. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the sources whose
 * bits are set, moves observer slots 0 to 3 onto the LiveData it finds, and pushes visibilities
 * and texts into the views. Clicks on four views reach onItemClick through PositionClickListener
 * instances with ids 1 to 4, and each click is forwarded to whichever model is present.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

/**
 * Implements ItemClickCallback so the four PositionClickListener fields can call back into
 * onItemClick, each with its own id.
 */
public class ActivityPopularMapRouteDetailBindingImpl extends ActivityPopularMapRouteDetailBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to binding slots 18 to 37.
     * Slots 0 to 17 are views located through their binding tags, so mapBindings needs 38 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.constraintLayout6, 20);
        sViewsWithIds.put(R.id.a_map, 21);
        sViewsWithIds.put(R.id.view3, 22);
        sViewsWithIds.put(R.id.linearLayout20, 23);
        sViewsWithIds.put(R.id.linearLayout30, 24);
        sViewsWithIds.put(R.id.view, 25);
        sViewsWithIds.put(R.id.linearLayout31, 26);
        sViewsWithIds.put(R.id.tv_approach_point, 27);
        sViewsWithIds.put(R.id.view2, 28);
        sViewsWithIds.put(R.id.tv_route_overview, 29);
        sViewsWithIds.put(R.id.lc_route, 30);
        sViewsWithIds.put(R.id.lc_route_2, 31);
        sViewsWithIds.put(R.id.view4, 32);
        sViewsWithIds.put(R.id.tv_best_ranking, 33);
        sViewsWithIds.put(R.id.rv_best_ranking, 34);
        sViewsWithIds.put(R.id.bt_start_sport, 35);
        sViewsWithIds.put(R.id.ll_crossings_pop, 36);
        sViewsWithIds.put(R.id.rv_crossing, 37);
    }
    // views
    @NonNull
    public final android.widget.TextView tvStartName;
    /**
     * Filled from binding slot 12 and set to the size of the route's road-crossing list, the same
     * string that tvCrossingTotal gets.
     */
    @NonNull
    public final android.widget.TextView tvCrossingCount;
    /**
     * Filled from binding slot 13 and set to the route's end name.
     */
    @NonNull
    public final android.widget.TextView tvEndName;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 (id 3) is attached to maskView and mCallback4 (id 4) to llCrossings. The id picks
     * the case in onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Id 1, attached to llGoBack.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Id 2, attached to llTitleAction.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * Dispatches on the id given to each PositionClickListener. In each case mModel is used when
     * non-null and mDetailModel otherwise; with both null the click does nothing. Ids outside 1 to
     * 4 match no case and are ignored.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackView) {
        switch (sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model

                com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel model = mModel;


                // The field is read into a local once, so the null check and the call use the same
                // reference even if setModel runs in between.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Go-back view, id 1: finish() on mModel, close() on mDetailModel.
                    model.finish();
                }
                else if (mDetailModel != null) {
                    mDetailModel.close();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model

                com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Title action view, id 2: showPhotoMenu() on mModel, showOptionsDialog() on
                    // mDetailModel.
                    model.showPhotoMenu();
                }
                else if (mDetailModel != null) {
                    mDetailModel.showOptionsDialog();
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model

                com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // The mask view (id 3) passes false and the crossings row (id 4) passes true.
                    // The bottom panel's visibility is read from getExpanded() or getAnimating()
                    // in executeBindings.
                    model.setExpanded(false);
                }
                else if (mDetailModel != null) {
                    mDetailModel.postAnimating(false);
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model

                com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.setExpanded(true);
                }
                else if (mDetailModel != null) {
                    mDetailModel.postAnimating(true);
                }
                break;
            }
        }
    }

    public ActivityPopularMapRouteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 38-slot array: tagged views go in by their tag
        // index, and the views listed in sViewsWithIds go in by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActivityPopularMapRouteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots observed (bottom, middle, route detail, top). Each
        // bindings index must agree with the layout tags and with sViewsWithIds.
        super(bindingComponent, root, 4
            , (com.amap.api.maps.MapView) bindings[21]
            , (android.widget.Button) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (com.github.mikephil.charting.charts.LineChart) bindings[30]
            , (com.github.mikephil.charting.charts.LineChart) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[3]
            );
        // The tags used to locate these views are cleared once mapping is done. setRootTag below
        // stores this binding on the root view instead.
        this.clRoot.setTag(null);
        this.llTopPanel.setTag(null);
        this.llCrossings.setTag(null);
        this.llBottomPanel.setTag(null);
        this.llGoBack.setTag(null);
        this.llTitleAction.setTag(null);
        this.llMiddlePanel.setTag(null);
        this.tvDistanceUnit.setTag(null);
        this.tvDistance.setTag(null);
        this.tvCompleteNum.setTag(null);
        this.tvTime.setTag(null);
        // These three views are fields of this class rather than arguments to the base
        // constructor, so they are assigned here from slots 10, 12 and 13.
        this.tvStartName = (android.widget.TextView) bindings[10];
        this.tvStartName.setTag(null);
        this.tvCrossingCount = (android.widget.TextView) bindings[12];
        this.tvCrossingCount.setTag(null);
        this.tvEndName = (android.widget.TextView) bindings[13];
        this.tvEndName.setTag(null);
        this.tvCrossingTotal.setTag(null);
        this.tvRouteName.setTag(null);
        this.tvRouteTitle.setTag(null);
        this.maskView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        // Must come after the listeners exist. It sets 0x20, the only bit that attaches them, and
        // that bit also runs every read block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 lies inside every read mask (0x31, 0x32, 0x34,
                // 0x38), so the next pass re-reads everything and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call or LiveData change until executeBindings zeroes the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so the caller can tell the variable was not taken. A value
        // of the wrong class fails the cast with ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel) variable);
        }
        // 15 is the id under which the landavio.xm version's screen hands its own model.
        else if (15 == variableId) {
            setDetailModel((landavio.xm.landavio.model.maproute.PopularRouteDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks 0x10, which every read mask includes, so all four LiveData
     * sources are looked up and re-registered on the next pass. It then notifies observers of
     * property 17 and schedules that pass.
     */
    public void setModel(@Nullable com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Counterpart of setModel for the other model class. It only takes effect while mModel is
     * null, since every read block and onItemClick test mModel first.
     */
    public void setDetailModel(@Nullable landavio.xm.landavio.model.maproute.PopularRouteDetailModel DetailModel) {
        this.mDetailModel = DetailModel;
        synchronized(this) {
            // The same bit as a new model: all four LiveData fields are read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // bottom panel, 1 middle panel, 2 route detail, 3 top panel. Returning true makes the
        // binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onBottomPanelVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMiddlePanelVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onRouteDetailChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean>) object, fieldId);
            case 3 :
                return onTopPanelVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's whole value changed. Only then is 0x8 set, so the next pass
     * re-reads just the top-panel source and updates llTopPanel.
     */
    public final boolean onTopPanelVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelTopPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2: only the middle-panel block and llMiddlePanel are redone.
     */
    public final boolean onMiddlePanelVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelMiddlePanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1: re-reads the bottom-panel source and updates llBottomPanel.
     */
    public final boolean onBottomPanelVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelBottomPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4: re-reads the route detail and rewrites all ten text views.
     */
    public final boolean onRouteDetailChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean> ModelRouteDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags inside the lock. A change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, and every block below tests this local.
        com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel model = mModel;
        // These defaults are never written to a view, because each update below is guarded by the
        // same mask as the block that computes its value.
        int bottomPanelVisibility = 0;
        int middlePanelVisibility = 0;
        int topPanelVisibility = 0;
        java.lang.String distanceUnit = null;
        java.lang.String timeStr = null;
        java.lang.String distanceStr = null;
        java.lang.String completeNumText = null;
        java.lang.String startName = null;
        java.lang.String endName = null;
        java.lang.String crossingCountText = null;

        // 0x3f covers bits 0x1 through 0x20. Every apply mask below is a subset of it, so with no
        // bit set nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the bottom panel's own bit, a model change, or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.bottomPanelVisible
                androidx.lifecycle.LiveData<java.lang.Boolean> modelBottomPanelVisible = null;
                if (model != null) {
                    modelBottomPanelVisible = model.getExpanded();
                }
                else if (mDetailModel != null) {
                    modelBottomPanelVisible = mDetailModel.getAnimating();
                }
                // Moves observer slot 0 onto the LiveData just found. A null source unregisters
                // the slot, so the previous source no longer triggers rebinds.
                updateLiveDataRegistration(0, modelBottomPanelVisible);
                // safeUnbox turns a null Boolean into false, so with no model, no LiveData or no
                // value yet the panel is GONE. For example, getExpanded() holding true gives
                // VISIBLE.
                boolean bottomPanelVisible = safeUnbox((modelBottomPanelVisible != null) ? modelBottomPanelVisible.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= bottomPanelVisible ? 0x800L : 0x400L;
                }
                bottomPanelVisibility = bottomPanelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // read model.middlePanelVisible
                androidx.lifecycle.LiveData<java.lang.Boolean> modelMiddlePanelVisible = null;
                // This block consults only mModel. When mModel is null the LiveData is null, slot
                // 1 is unregistered, and llMiddlePanel becomes GONE.
                if (model != null) {
                    modelMiddlePanelVisible = model.getRankVisible();
                }
                updateLiveDataRegistration(1, modelMiddlePanelVisible);
                boolean middlePanelVisible = safeUnbox((modelMiddlePanelVisible != null) ? modelMiddlePanelVisible.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= middlePanelVisible ? 0x200L : 0x100L;
                }
                middlePanelVisibility = middlePanelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                // read model.routeDetail
                androidx.lifecycle.LiveData<com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean> modelRouteDetail = null;
                // Both model classes expose getDetail() as LiveData of the same bean type, so one
                // code path serves either.
                if (model != null) {
                    modelRouteDetail = model.getDetail();
                }
                else if (mDetailModel != null) {
                    modelRouteDetail = mDetailModel.getDetail();
                }
                updateLiveDataRegistration(2, modelRouteDetail);
                com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean modelRouteDetailGetValue = null;
                if (modelRouteDetail != null) {
                    modelRouteDetailGetValue = modelRouteDetail.getValue();
                }
                com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean.DataBean routeData = null;
                // Each link in the chain (the LiveData, its value, getData()) may be null. If any
                // is null, the texts stay null and both counts stay 0, so tvCompleteNum and both
                // crossing views show "0".
                if (modelRouteDetailGetValue != null) {
                    routeData = modelRouteDetailGetValue.getData();
                }
                java.util.List<java.lang.String> roadCrossing = null;
                int completeNum = 0;
                if (routeData != null) {
                    roadCrossing = routeData.getRoad_crossing();
                    timeStr = routeData.getTimeStr();
                    distanceStr = routeData.getDistanceStr();
                    completeNum = routeData.getComplete_num();
                    startName = routeData.getStart_name();
                    endName = routeData.getEnd_name();
                    distanceUnit = routeData.getDistanceUnit();
                }
                // The crossing count is the list size. For example, a road_crossing list of three
                // entries gives "3", written to both tvCrossingCount and tvCrossingTotal.
                int crossingCount = (roadCrossing != null) ? roadCrossing.size() : 0;
                completeNumText = java.lang.String.valueOf(completeNum);
                crossingCountText = java.lang.String.valueOf(crossingCount);
            }

            if ((dirtyFlags & 0x38L) != 0) {
                // read model.topPanelVisible
                androidx.lifecycle.LiveData<java.lang.Boolean> modelTopPanelVisible = null;
                // Top-panel visibility follows getLoading() on mModel or getVisible() on
                // mDetailModel. Null or false hides llTopPanel.
                if (model != null) {
                    modelTopPanelVisible = model.getLoading();
                }
                else if (mDetailModel != null) {
                    modelTopPanelVisible = mDetailModel.getVisible();
                }
                updateLiveDataRegistration(3, modelTopPanelVisible);
                boolean topPanelVisible = safeUnbox((modelTopPanelVisible != null) ? modelTopPanelVisible.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= topPanelVisible ? 0x80L : 0x40L;
                }
                topPanelVisibility = topPanelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.llTopPanel.setVisibility(topPanelVisibility);
        }
        // Runs only on a full invalidate. The listeners look up the models when clicked, so a
        // model change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            this.llCrossings.setOnClickListener(mCallback4);
            this.llGoBack.setOnClickListener(mCallback1);
            this.llTitleAction.setOnClickListener(mCallback2);
            this.maskView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.llBottomPanel.setVisibility(bottomPanelVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.llMiddlePanel.setVisibility(middlePanelVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Ten text views share one update. startName is written to tvStartName, tvRouteName
            // and tvRouteTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistanceUnit, distanceUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, distanceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompleteNum, completeNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartName, startName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrossingCount, crossingCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndName, endName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrossingTotal, crossingCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteName, startName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteTitle, startName);
        }
    }
    // dirty flag: 0x1 bottom panel, 0x2 middle panel, 0x4 route detail, 0x8 top panel, 0x10 model, 0x20 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
