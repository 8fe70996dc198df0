/*
 * Binds my_route_fragment to a MyRouteViewModel, so contentLayout is VISIBLE while the model's
 * loading LiveData holds true and GONE otherwise. setViewModel and each change to that LiveData
 * set a dirty bit and request a rebind. executeBindings then takes and clears the bits,
 * re-registers the observer in slot 0 on the current LiveData, reads its value and applies the
 * visibility. The refresh layout and swipe list are located by id only and are not touched by the
 * bindings.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.landavio.R;

import landavio.xm.landavio.model.maproute.MyRouteViewModel;

public class MyRouteFragmentBindingImpl extends MyRouteFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The refresh layout and the list have ids but no expressions, so mapBindings places them
        // at slots 2 and 3 by id, and their tags are not cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.srv_map_route, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public MyRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MyRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, holds the model's loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
            );
        this.contentLayout.setTag(null);
        // The root ConstraintLayout in slot 0 is typed and stored only in this class.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so the pass after construction reads loading and sets
                // contentLayout's visibility.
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
        // Only variable id 14 is accepted, passed to setViewModel; any other id returns false.
        if (14 == variableId) {
            setViewModel((landavio.xm.landavio.model.maproute.MyRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable landavio.xm.landavio.model.maproute.MyRouteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also inside mask 0x7, so a new model makes the next pass reread loading and
            // move the observer to the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 means the LiveData value changed. Bit 0x1 reruns the visibility pass, and true
        // lets the base class schedule it.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock first, so a change during the pass
            // sets new bits rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelLoading = null;
        MyRouteViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingValue = null;
        boolean viewModelIsLoading = false;

        // Mask 0x7 covers the loading bit, a new model and invalidate-all; any one of them
        // triggers the read.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registering on every pass keeps slot 0 on the current model's LiveData,
                    // and passing null drops the old observer.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }
                    // read safe_unbox(viewModel.loading.getValue())
                    viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                // Notes the branch as 0x10 (loading) or 0x8 (not loading) in the local copy only.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null model, null LiveData or null value unboxes to false and sets contentLayout GONE;
        // only an explicit true shows it.
        if ((dirtyFlags & 0x7L) != 0) {

            this.contentLayout.setVisibility(viewModelLoadingVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.loading.getValue() is false
        flag 4 (0x10L): viewModel.loading.getValue() is true
    flag mapping end*/
}
