/*
 * Implements the sport home screen binding by keeping one dirty bit per bindable value and per
 * included sub-layout in mDirtyFlags. A setter stores its value, sets its bit under the instance
 * lock and requests a rebind. executeBindings later snapshots and clears the bits, pushes each
 * changed value into the matching included binding, and then runs each included binding's own
 * pass. Change notices from the seven included bindings arrive through onFieldChange and set the
 * low bits. invalidateAll, called at the end of the constructor, sets bit 20, which every mask in
 * executeBindings contains, so the first pass pushes all thirteen values, null or not.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class FragmentSportHomeNormalBindingImpl extends FragmentSportHomeNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-four slots cover indices 0 to 23. Inside the container at slot 1, the plan card
        // lands in slot 6 and three header rows in slots 7, 8 and 9. Inside the grid at slot 2,
        // three model items land in slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"item_today_plan_train", "item_title_more", "item_title_more", "item_title_more"},
            new int[] {6, 7, 8, 9},
            new int[] {com.xm.landavio.R.layout.item_today_plan_train,
                com.xm.landavio.R.layout.item_title_more, R.layout.item_title_more, R.layout.item_title_more});
        sIncludes.setIncludes(2, 
            new String[] {"item_sport_model", "item_sport_model", "item_sport_model"},
            new int[] {3, 4, 5},
            new int[] {com.xm.landavio.R.layout.item_sport_model,
                com.xm.landavio.R.layout.item_sport_model, R.layout.item_sport_model});
        // Plain views found by id rather than by include, placed in slots 10 to 23 for the
        // constructor to read by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FSArcBgView, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(com.landavio.R.id.iv_user_icon, 12);
        sViewsWithIds.put(com.landavio.R.id.nickname, 13);
        sViewsWithIds.put(com.landavio.R.id.textView11, 14);
        sViewsWithIds.put(R.id.textView20, 15);
        sViewsWithIds.put(com.landavio.R.id.tv_count, 16);
        sViewsWithIds.put(R.id.textView22, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(com.landavio.R.id.fs_completed_view, 19);
        sViewsWithIds.put(R.id.textView23, 20);
        sViewsWithIds.put(com.landavio.R.id.rv_course, 21);
        sViewsWithIds.put(com.landavio.R.id.rv_scenery, 22);
        sViewsWithIds.put(com.landavio.R.id.rv_map_route, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and fills a 24-slot array; the private constructor
     * then picks each view out of it by index.
     */
    public FragmentSportHomeNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSportHomeNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: itemModelProgram is slot 5 and itemModelTarget
        // slot 4, while llMap is slot 9 and llScenery slot 8. A change to sIncludes has to be
        // matched in these indices. The count of seven observed fields matches cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (com.xm.landavio.widget.FSArcBgView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.xm.landavio.widget.FSCompletedView) bindings[19]
            , (com.xm.landavio.databinding.ItemSportModelBinding) bindings[3]
            , (com.xm.landavio.databinding.ItemSportModelBinding) bindings[5]
            , (com.xm.landavio.databinding.ItemSportModelBinding) bindings[4]
            , (com.xm.landavio.databinding.ItemTodayPlanTrainBinding) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.xm.landavio.databinding.ItemTitleMoreBinding) bindings[7]
            , (com.xm.landavio.databinding.ItemTitleMoreBinding) bindings[9]
            , (com.xm.landavio.databinding.ItemTitleMoreBinding) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Resets the tags by which mapBindings recognised these views that have no id of their
        // own.
        this.clGrid.setTag(null);
        // Registers each included binding as a child, so a rebind request from a child is handled
        // through this binding.
        setContainedBinding(this.itemModelFree);
        setContainedBinding(this.itemModelProgram);
        setContainedBinding(this.itemModelTarget);
        setContainedBinding(this.itemTodayPlan);
        setContainedBinding(this.llCourse);
        setContainedBinding(this.llMap);
        setContainedBinding(this.llScenery);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view, which lets a later lookup on the same view find it
        // instead of binding twice.
        setRootTag(root);
        // Placed after every field is assigned because it touches all seven children and queues
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 20 is set, not every bit. Every mask in executeBindings includes it, so
                // each value is pushed once, while the children are invalidated on their own
                // below.
                mDirtyFlags = 0x100000L;
        }
        itemModelFree.invalidateAll();
        itemModelTarget.invalidateAll();
        itemModelProgram.invalidateAll();
        itemTodayPlan.invalidateAll();
        llCourse.invalidateAll();
        llScenery.invalidateAll();
        llMap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the lock first, then asks each child in turn and stops
        // at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemModelFree.hasPendingBindings()) {
            return true;
        }
        if (itemModelTarget.hasPendingBindings()) {
            return true;
        }
        if (itemModelProgram.hasPendingBindings()) {
            return true;
        }
        if (itemTodayPlan.hasPendingBindings()) {
            return true;
        }
        if (llCourse.hasPendingBindings()) {
            return true;
        }
        if (llScenery.hasPendingBindings()) {
            return true;
        }
        if (llMap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids are the values of the generated BR class.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, and the value is then ignored. A
        // null variable passes any cast and clears the value. An object of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (28 == variableId) {
            setMakePlanClick((android.view.View.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setSceneryTitle((java.lang.String) variable);
        }
        else if (47 == variableId) {
            setSceneryMoreClick((android.view.View.OnClickListener) variable);
        }
        else if (38 == variableId) {
            setPlanMoreClick((android.view.View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            setPlanTitle((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setItemProgram((com.xm.landavio.data.view.FSModelItem) variable);
        }
        else if (11 == variableId) {
            setCourseMoreClick((android.view.View.OnClickListener) variable);
        }
        else if (24 == variableId) {
            setItemPlan((com.xm.landavio.data.home.FSTodayPlanData) variable);
        }
        else if (30 == variableId) {
            setMapTitle((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setItemTarget((com.xm.landavio.data.view.FSModelItem) variable);
        }
        else if (29 == variableId) {
            setMapMoreClick((android.view.View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setItemFree((com.xm.landavio.data.view.FSModelItem) variable);
        }
        else if (12 == variableId) {
            setCourseTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter takes the same three steps: store the field, set its own bit under the lock,
     * then notify observers of its id and schedule a rebind. For example, setPlanTitle sets 0x800,
     * which only the 0x100800 mask picks up, so the next pass calls just
     * itemTodayPlan.setRightTitle. This one reaches itemTodayPlan.setMakePlanClick.
     */
    @Override
    public void setMakePlanClick(@Nullable android.view.View.OnClickListener MakePlanClick) {
        this.mMakePlanClick = MakePlanClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Reaches llScenery.setTitle on the next pass.
     */
    @Override
    public void setSceneryTitle(@Nullable java.lang.String SceneryTitle) {
        this.mSceneryTitle = SceneryTitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Reaches llScenery.setRightClick on the next pass.
     */
    @Override
    public void setSceneryMoreClick(@Nullable android.view.View.OnClickListener SceneryMoreClick) {
        this.mSceneryMoreClick = SceneryMoreClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Reaches the plan card's right click, itemTodayPlan.setRightClick, not a header row.
     */
    @Override
    public void setPlanMoreClick(@Nullable android.view.View.OnClickListener PlanMoreClick) {
        this.mPlanMoreClick = PlanMoreClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Reaches itemTodayPlan.setRightTitle.
     */
    @Override
    public void setPlanTitle(@Nullable java.lang.String PlanTitle) {
        this.mPlanTitle = PlanTitle;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Reaches itemModelProgram.setItem, the included item in slot 5.
     */
    @Override
    public void setItemProgram(@Nullable com.xm.landavio.data.view.FSModelItem ItemProgram) {
        this.mItemProgram = ItemProgram;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Reaches llCourse.setRightClick.
     */
    @Override
    public void setCourseMoreClick(@Nullable android.view.View.OnClickListener CourseMoreClick) {
        this.mCourseMoreClick = CourseMoreClick;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Reaches itemTodayPlan.setData.
     */
    @Override
    public void setItemPlan(@Nullable com.xm.landavio.data.home.FSTodayPlanData ItemPlan) {
        this.mItemPlan = ItemPlan;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Reaches llMap.setTitle.
     */
    @Override
    public void setMapTitle(@Nullable java.lang.String MapTitle) {
        this.mMapTitle = MapTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Reaches itemModelTarget.setItem, the included item in slot 4.
     */
    @Override
    public void setItemTarget(@Nullable com.xm.landavio.data.view.FSModelItem ItemTarget) {
        this.mItemTarget = ItemTarget;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Reaches llMap.setRightClick.
     */
    @Override
    public void setMapMoreClick(@Nullable android.view.View.OnClickListener MapMoreClick) {
        this.mMapMoreClick = MapMoreClick;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Reaches itemModelFree.setItem, the included item in slot 3.
     */
    @Override
    public void setItemFree(@Nullable com.xm.landavio.data.view.FSModelItem ItemFree) {
        this.mItemFree = ItemFree;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Reaches llCourse.setTitle.
     */
    @Override
    public void setCourseTitle(@Nullable java.lang.String CourseTitle) {
        this.mCourseTitle = CourseTitle;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner, null included, down to all seven children, so they observe with
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemModelFree.setLifecycleOwner(lifecycleOwner);
        itemModelTarget.setLifecycleOwner(lifecycleOwner);
        itemModelProgram.setLifecycleOwner(lifecycleOwner);
        itemTodayPlan.setLifecycleOwner(lifecycleOwner);
        llCourse.setLifecycleOwner(lifecycleOwner);
        llScenery.setLifecycleOwner(lifecycleOwner);
        llMap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field index and follows its own order: 0 is llCourse, 1
        // itemModelFree, 2 llMap, and so on up to 6, itemTodayPlan. A true result tells the base
        // class that a rebind is needed. An unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlCourse((com.xm.landavio.databinding.ItemTitleMoreBinding) object, fieldId);
            case 1 :
                return onChangeItemModelFree((com.xm.landavio.databinding.ItemSportModelBinding) object, fieldId);
            case 2 :
                return onChangeLlMap((com.xm.landavio.databinding.ItemTitleMoreBinding) object, fieldId);
            case 3 :
                return onChangeItemModelProgram((com.xm.landavio.databinding.ItemSportModelBinding) object, fieldId);
            case 4 :
                return onChangeItemModelTarget((com.xm.landavio.databinding.ItemSportModelBinding) object, fieldId);
            case 5 :
                return onChangeLlScenery((com.xm.landavio.databinding.ItemTitleMoreBinding) object, fieldId);
            case 6 :
                return onChangeItemTodayPlan((com.xm.landavio.databinding.ItemTodayPlanTrainBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 means all properties of the included binding changed.
    private boolean onChangeLlCourse(com.xm.landavio.databinding.ItemTitleMoreBinding LlCourse, int fieldId) {
        // Only fieldId 0 marks the child dirty; a notice for any single property of the child
        // returns false and leaves this binding's bits unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelFree(com.xm.landavio.databinding.ItemSportModelBinding ItemModelFree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMap(com.xm.landavio.databinding.ItemTitleMoreBinding LlMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelProgram(com.xm.landavio.databinding.ItemSportModelBinding ItemModelProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelTarget(com.xm.landavio.databinding.ItemSportModelBinding ItemModelTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlScenery(com.xm.landavio.databinding.ItemTitleMoreBinding LlScenery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTodayPlan(com.xm.landavio.databinding.ItemTodayPlanTrainBinding ItemTodayPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter that runs during the pass
        // therefore sets a fresh bit and causes another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so a value written between the two steps is pushed
        // now and again on the following pass.
        View.OnClickListener makePlanClick = mMakePlanClick;
        java.lang.String sceneryTitle = mSceneryTitle;
        View.OnClickListener sceneryMoreClick = mSceneryMoreClick;
        View.OnClickListener planMoreClick = mPlanMoreClick;
        java.lang.String planTitle = mPlanTitle;
        com.xm.landavio.data.view.FSModelItem itemProgram = mItemProgram;
        View.OnClickListener courseMoreClick = mCourseMoreClick;
        com.xm.landavio.data.home.FSTodayPlanData itemPlan = mItemPlan;
        java.lang.String mapTitle = mMapTitle;
        com.xm.landavio.data.view.FSModelItem itemTarget = mItemTarget;
        View.OnClickListener mapMoreClick = mMapMoreClick;
        com.xm.landavio.data.view.FSModelItem itemFree = mItemFree;
        java.lang.String courseTitle = mCourseTitle;

        // Each mask pairs one value's bit with bit 20, so a value is pushed when it changed or
        // when everything was invalidated. For example, dirtyFlags 0x100000 makes all thirteen
        // masks nonzero, while dirtyFlags 0x40000 after setItemFree makes only dirtyFlagsEq40000
        // nonzero.
        long dirtyFlagsEq80 = dirtyFlags & 0x100080L;
        long dirtyFlagsEq100 = dirtyFlags & 0x100100L;
        long dirtyFlagsEq200 = dirtyFlags & 0x100200L;
        long dirtyFlagsEq400 = dirtyFlags & 0x100400L;
        long dirtyFlagsEq800 = dirtyFlags & 0x100800L;
        long dirtyFlagsEq1000 = dirtyFlags & 0x101000L;
        long dirtyFlagsEq2000 = dirtyFlags & 0x102000L;
        long dirtyFlagsEq4000 = dirtyFlags & 0x104000L;
        long dirtyFlagsEq8000 = dirtyFlags & 0x108000L;
        long dirtyFlagsEq10000 = dirtyFlags & 0x110000L;
        long dirtyFlagsEq20000 = dirtyFlags & 0x120000L;
        long dirtyFlagsEq80000 = dirtyFlags & 0x180000L;
        long dirtyFlagsEq40000 = dirtyFlags & 0x140000L;
        // Setters on the children only store and mark their values; the children's views change
        // when executeBindingsOn runs below.
        if ((dirtyFlagsEq40000) != 0) {
            this.itemModelFree.setItem(itemFree);
        }
        if ((dirtyFlagsEq1000) != 0) {
            this.itemModelProgram.setItem(itemProgram);
        }
        if ((dirtyFlagsEq10000) != 0) {
            this.itemModelTarget.setItem(itemTarget);
        }
        // The plan card receives four values (data, make-plan click, right click and right title),
        // each guarded by its own mask, so one change does not resend the other three.
        if ((dirtyFlagsEq4000) != 0) {
            this.itemTodayPlan.setData(itemPlan);
        }
        if ((dirtyFlagsEq80) != 0) {
            this.itemTodayPlan.setMakePlanClick(makePlanClick);
        }
        if ((dirtyFlagsEq400) != 0) {
            this.itemTodayPlan.setRightClick(planMoreClick);
        }
        if ((dirtyFlagsEq800) != 0) {
            this.itemTodayPlan.setRightTitle(planTitle);
        }
        // Each header row gets a click and a title, each under its own mask.
        if ((dirtyFlagsEq2000) != 0) {
            this.llCourse.setRightClick(courseMoreClick);
        }
        if ((dirtyFlagsEq80000) != 0) {
            this.llCourse.setTitle(courseTitle);
        }
        if ((dirtyFlagsEq20000) != 0) {
            this.llMap.setRightClick(mapMoreClick);
        }
        if ((dirtyFlagsEq8000) != 0) {
            this.llMap.setTitle(mapTitle);
        }
        if ((dirtyFlagsEq200) != 0) {
            this.llScenery.setRightClick(sceneryMoreClick);
        }
        if ((dirtyFlagsEq100) != 0) {
            this.llScenery.setTitle(sceneryTitle);
        }
        // Runs each child's pass after the values above are handed over, so the new values reach
        // their views in this pass rather than a later one.
        executeBindingsOn(itemModelFree);
        executeBindingsOn(itemModelTarget);
        executeBindingsOn(itemModelProgram);
        executeBindingsOn(itemTodayPlan);
        executeBindingsOn(llCourse);
        executeBindingsOn(llScenery);
        executeBindingsOn(llMap);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llCourse
        flag 1 (0x2L): itemModelFree
        flag 2 (0x4L): llMap
        flag 3 (0x8L): itemModelProgram
        flag 4 (0x10L): itemModelTarget
        flag 5 (0x20L): llScenery
        flag 6 (0x40L): itemTodayPlan
        flag 7 (0x80L): makePlanClick
        flag 8 (0x100L): sceneryTitle
        flag 9 (0x200L): sceneryMoreClick
        flag 10 (0x400L): planMoreClick
        flag 11 (0x800L): planTitle
        flag 12 (0x1000L): itemProgram
        flag 13 (0x2000L): courseMoreClick
        flag 14 (0x4000L): itemPlan
        flag 15 (0x8000L): mapTitle
        flag 16 (0x10000L): itemTarget
        flag 17 (0x20000L): mapMoreClick
        flag 18 (0x40000L): itemFree
        flag 19 (0x80000L): courseTitle
        flag 20 (0x100000L): null
    flag mapping end*/
}
