/*
 * Shows or hides the linearLayout according to the loading LiveData of a MyRouteViewModel.
 * setViewModel and the LiveData callback set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-registers the observer on the current loading
 * LiveData and sets the visibility. The constructor maps four slots: slot 0 is the root, slot 1 is
 * the tagged linearLayout, and slots 2 and 3 come from the ids below.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.sport.mapmode.model.MyRouteViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentMyRouteBindingImpl extends FragmentMyRouteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.srv_map_route, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentMyRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the tagged linearLayout and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentMyRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which holds the loading LiveData.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            , (SwipeRecyclerView) bindings[3]
            );
        this.linearLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null flag and lies inside 0x7, so the next bind recomputes the
                // visibility.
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
            // Only variable id 12 is handled; any other id returns false.
            if (12 == variableId) {
                setViewModel((MyRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted. The next bind then sees a null LiveData, unboxes to false and
     * hides the layout.
     */
    public void setViewModel(@Nullable MyRouteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * For fieldId 0 this sets 0x1 and returns true so a rebind follows; any other fieldId is
     * ignored.
     */
    public final boolean onVisibilityChanged(MutableLiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // The flags are snapshotted and zeroed atomically, so updates that arrive during binding
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRouteViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoading = null;
        int loadingVisibility = 0;
        boolean viewModelLoadingGetValue = false;
        Boolean viewModelLoadingGetValue1 = null;

        // 0x7 covers a loading change (0x1), a new view model (0x2) and invalidateAll (0x4), so
        // any pending change recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.loading
                    viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
                // Moves the slot 0 observer to the current model's loading LiveData, or clears it
                // to null, so later loading changes come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelLoading);


                // safeUnbox turns a null value into false, so a loading value that is still unset
                // hides the layout. For example, getValue() returning null gives false and
                // View.GONE, while Boolean.TRUE gives View.VISIBLE.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }


                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                loadingVisibility = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE takes the layout out of measurement entirely rather than leaving blank space
            // for it.
            this.linearLayout.setVisibility(loadingVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loading.getValue()
        flag 4 (0x10L): viewModel.loading.getValue()
    flag mapping end*/
}
