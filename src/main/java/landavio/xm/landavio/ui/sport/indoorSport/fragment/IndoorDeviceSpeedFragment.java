/*
 * Base fragment for an indoor-device control panel that sends speed or slope levels. onCreateView
 * inflates the binding, takes IndoorSportDataModel and BaseControlModel from the activity, and
 * wires the observers, the preset buttons and the add/reduce buttons. Subclasses supply
 * observeControl, which must set controlItem for the preset buttons to do anything, and
 * updateData. controlItem and gesturePressed are state shared between this class and subclasses.
 */
package landavio.xm.landavio.ui.sport.indoorSport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.landavio.R;
import com.xm.landavio.databinding.FragmentIndoorDeviceSpeedBinding;

import app.sport.data.SportData;
import app.core.common.ui.sport.indoor.fragment.AddOrReduceCallback;
import app.core.common.ui.sport.indoor.fragment.ControlClickListener;
import app.core.common.ui.sport.indoor.fragment.ControlStateObserver2;
import app.core.common.ui.sport.indoor.fragment.GraphDataObserver;
import app.core.common.ui.sport.indoor.fragment.SportDataObserver;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.model.base.BaseControlModel;

public abstract class IndoorDeviceSpeedFragment extends Fragment {


    public int lastValue = -10;
    public boolean gesturePressed = false;
    public IndoorSportDataModel sportDataModel;
    public FragmentIndoorDeviceSpeedBinding binding;
    public BaseControlModel controlModel;
    /**
     * Null until a subclass assigns it; while null, the preset buttons send nothing.
     */
    public ControlItem controlItem;
    public IndoorDataPage indoorDataPage;


    /**
     * Maps the pressed button to a level: btn_value_2, btn_value_3 and btn_value_4 give 2, 3 and
     * 4. Any other id, including btn_value_1, falls to the default of 1. The level is sent with a
     * false flag, unlike the -1/true pair sent when an add/reduce press ends.
     */
    public final void onValueButtonClick(View view) {
        Button button = (Button) view;
        button.getText().toString();
        if (controlItem != null) {
            int resultValue = -1;
            switch (view.getId()) {
                case R.id.btn_value_2:
                    resultValue = 2;
                    break;
                case R.id.btn_value_3:
                    resultValue = 3;
                    break;
                case R.id.btn_value_4:
                    resultValue = 4;
                    break;
                default:
                    resultValue = 1;
                    break;
            }
            controlItem.sendControl(getContext(), resultValue, false);
        }

    }


    /**
     * Touch listeners are used instead of click listeners so that both the press and the release
     * reach handleAddOrReduce.
     */
    public final void bindTouchListeners() {
        binding.btnValueAdd.setOnTouchListener(this::onAddTouch);
        binding.btnValueReduce.setOnTouchListener(this::onReduceTouch);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so sportDataModel is already assigned here.
        this.sportDataModel.getMinValueLiveData().observe(getViewLifecycleOwner(), new SportDataObserver(this));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIndoorDeviceSpeedBinding.inflate(inflater);

        // Both models are scoped to the activity, so other fragments of the same activity get the
        // same instances.
        this.sportDataModel = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        this.controlModel = new ViewModelProvider(getActivity()).get(BaseControlModel.class);

        // 7 is the data binding variable id of the sport data model
        binding.setVariable(7, this.sportDataModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        this.sportDataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new GraphDataObserver(this));

        // Called only after controlModel is assigned, because subclass overrides observe its live
        // data.
        observeControl();

        this.controlModel.getIndoorPageLiveData().observe(getViewLifecycleOwner(), new ControlStateObserver2(this));

        binding.rootLayout.setOnClickListener(new ControlClickListener(this));
        binding.btnValue1.setOnClickListener(this::onValueButtonClick);
        binding.btnValue2.setOnClickListener(this::onValueButtonClick);
        binding.btnValue3.setOnClickListener(this::onValueButtonClick);
        binding.btnValue4.setOnClickListener(this::onValueButtonClick);

        bindTouchListeners();

        View view = binding.getRoot();
        return view;
    }

    public abstract void observeControl();

    public abstract void updateData(SportData record);


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Returning true consumes ACTION_DOWN, so the listener keeps getting the MOVE, UP and CANCEL
     * events of the same gesture.
     */
    public boolean onReduceTouch(View view, MotionEvent motionEvent) {
        handleAddOrReduce(false, motionEvent);
        return true;
    }

    public boolean onAddTouch(View view, MotionEvent motionEvent) {
        handleAddOrReduce(true, motionEvent);
        return true;
    }

    public final void handleAddOrReduce(boolean add, MotionEvent motionEvent) {
        // Set on every touch event and cleared only on ACTION_UP or ACTION_CANCEL; while it is set, subclasses skip
        // overwriting the shown value with device data.
        gesturePressed = true;
        // Reads the control item at touch time, so one must already have been posted to
        // controlModel before either button is touched.
        ControlItem item = this.controlModel.getControlItemLiveData().getValue();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, the item starts a repeated add or reduce and reports back through
            // AddOrReduceCallback. MOVE events only refresh gesturePressed.
            item.startAddOrReduce(add, new AddOrReduceCallback(this));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            item.stopAddOrReduce();
            // After stopping, -1 with the true flag is sent. gesturePressed is cleared only after
            // that send.
            item.sendControl(getContext(), -1, true);
            gesturePressed = false;
        }
    }


}
