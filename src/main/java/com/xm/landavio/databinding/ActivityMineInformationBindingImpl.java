/*
 * Binds a layout to a MineInformationModel: the constructor maps the root and sixteen child views,
 * and executeBindings fills the avatar image and three text views from the model's user-data
 * LiveData. setModel stores the model and flags a rebind, while the LiveData, registered as
 * observed field 0, flags another whenever its value changes. Each pass walks model, LiveData, its
 * value and that value's data bean in turn, and any null link leaves all four bound values null.
 * Both paths, plus invalidateAll, meet in mDirtyFlags, which is read and written under the
 * binding's lock.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.mine.model.MineInformationModel;
import com.xm.landavio.rank.model.LeaderBoardModel;
import com.xm.landavio.widget.RoundImageView;

public class ActivityMineInformationBindingImpl extends ActivityMineInformationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are absent here because mapBindings fills them from the bound views'
        // binding tags; slots 5 to 16 come from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_back, 5);
        sViewsWithIds.put(R.id.ll_go_back, 6);
        sViewsWithIds.put(R.id.tv_course_title, 7);
        sViewsWithIds.put(R.id.ll_course_record, 8);
        sViewsWithIds.put(R.id.tv_back_right, 9);
        sViewsWithIds.put(R.id.iv_back_right, 10);
        sViewsWithIds.put(R.id.ll_set_avatar, 11);
        sViewsWithIds.put(R.id.ll_set_nickname, 12);
        sViewsWithIds.put(R.id.ll_set_gender, 13);
        sViewsWithIds.put(R.id.tv_gender, 14);
        sViewsWithIds.put(R.id.ll_set_birthday, 15);
        sViewsWithIds.put(R.id.ll_set_local_city, 16);
    }

    public ActivityMineInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, four tagged bound views and twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityMineInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the user-data LiveData at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (RoundImageView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        // The four bound views lose their binding tags once mapped, just as the root does.
        this.ivAvatar.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvAddress.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; 0x1 comes from the LiveData path and 0x2 from
                // setModel.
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
        // Id 8 is also the id setModel reports through notifyPropertyChanged; any other id returns
        // false.
        if (8 == variableId) {
            setModel((MineInformationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MineInformationModel Model) {
        // The model is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new one; a null model is allowed and leaves every bound value null on that
        // pass.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the LiveData registered in executeBindings; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onUserDataChanged((MutableLiveData<UserDataBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onUserDataChanged(MutableLiveData<UserDataBean> UserData, int fieldId) {
        // fieldId 0 means the LiveData's value changed; for example, when a new UserDataBean is
        // posted, bit 0x1 is set and the next pass reads nickname, image, address and birthday
        // again.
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
        // Flags are taken and cleared in one locked step, so a change arriving during the pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineInformationModel model = this.model;
        String modelUserDataDataNickname = null;
        String modelUserDataDataImage = null;
        LiveData<UserDataBean> Model_UserData = null;
        UserDataBean ModelUserDataData = null;
        String modelUserDataDataAddress = null;
        String modelUserDataDataBirthday = null;
        UserDataBean.DataBean modelUserDataData = null;

        // Mask 0x7 covers all three bits, so a model swap, a LiveData update or a full invalidate
        // each re-read the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.userData
                    Model_UserData = model.getUserDataLiveData();
                }
                // Registers the current LiveData as observed field 0, replacing any earlier one,
                // or stops observing when it is null; observation needs a LifecycleOwner set on
                // the binding.
                updateLiveDataRegistration(0, Model_UserData);


                if (Model_UserData != null) {
                    // read model.userData.value
                    ModelUserDataData = Model_UserData.getValue();
                }


                if (ModelUserDataData != null) {
                    // read model.userData.getData()
                    modelUserDataData = ModelUserDataData.getData();
                }


                // Values come only from a non-null data bean; for example, a UserDataBean whose
                // getData() returns null leaves nickname, image, address and birthday all null.
                if (modelUserDataData != null) {
                    // read model.userData.getData().nickname
                    modelUserDataDataNickname = modelUserDataData.getNickname();
                    // read model.userData.getData().image
                    modelUserDataDataImage = modelUserDataData.getImage();
                    // read model.userData.getData().address
                    modelUserDataDataAddress = modelUserDataData.getAddress();
                    // read model.userData.getData().birthday
                    modelUserDataDataBirthday = modelUserDataData.getBirthday();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as the reads, so the views always get the values computed in this
            // pass; a null string shows as empty text.
            LeaderBoardModel.loadImage(this.ivAvatar, modelUserDataDataImage);
            TextViewBindingAdapter.setText(this.tvBirthday, modelUserDataDataBirthday);
            TextViewBindingAdapter.setText(this.tvAddress, modelUserDataDataAddress);
            TextViewBindingAdapter.setText(this.tvNickname, modelUserDataDataNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
