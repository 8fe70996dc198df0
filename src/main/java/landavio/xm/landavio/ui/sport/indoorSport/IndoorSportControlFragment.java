/*
 * Gives press-and-hold controls that change a machine's speed or resistance. On touch down,
 * startRepeating copies the current value from the activity-wide IndoorSportDataModel into
 * currentValue and runs a RepeatPressTask every 100 ms on its own executor thread. On release,
 * sendValueAndStop sends the final value through the model and stops that executor. The touch
 * handlers, the task and the LiveData observers share this fragment's public fields, chiefly
 * currentValue, executor, pressed and the limits that updateLimits fills. onCreateView must give
 * the model its controller and attach the listeners before any press can be handled.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.sport.data.SportData;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.ble.device.DeviceCommander;
import app.core.base.ui.sport.indoor.BikeParamObserver;
import app.core.base.ui.sport.indoor.DeviceLimitObserver;
import app.core.base.ui.sport.indoor.DeviceStatusObserver;
import app.core.base.ui.sport.indoor.RepeatPressTask;
import app.core.base.ui.sport.indoor.TreadmillParamObserver;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.common.core.util.StatusBarUtil;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.xm.landavio.databinding.FragmentIndoorSportControlBinding;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.model.IndoorSportDataModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IndoorSportControlFragment extends Fragment {

    @BindView(R.id.bt_speed_add)
    public Button btSpeedAdd;
    @BindView(R.id.bt_speed_minus)
    public Button btSpeedMinus;
    @BindView(R.id.tv_current_speed)
    public TextView tvCurrentSpeed;
    @BindView(R.id.cl_control_speed)
    public ConstraintLayout clControlSpeed;
    @BindView(R.id.tv_label2)
    public TextView tvLabel2;
    @BindView(R.id.bt_resistance_add)
    public Button btResistanceAdd;
    @BindView(R.id.bt_resistance_minus)
    public Button btResistanceMinus;
    @BindView(R.id.tv_current_resistance)
    public TextView tvCurrentResistance;
    @BindView(R.id.textView7)
    public TextView textView7;
    @BindView(R.id.bt_slope_add)
    public Button btSlopeAdd;
    @BindView(R.id.bt_slope_minus)
    public Button btSlopeMinus;
    @BindView(R.id.tv_current_slope)
    public TextView tvCurrentSlope;
    public FragmentIndoorSportControlBinding binding;
    public IndoorSportDataModel dataModel;
    public BluetoothDeviceBean deviceBean;
    public BleDevice bleDevice;
    public String deviceType;
    public String mac;
    /**
     * minSpeed is a float while maxSpeed below is an int; updateLimits copies both from the speed
     * data.
     */
    public float minSpeed=0, lastSpeed=0, lastSlope=0;
    public SportData deviceStatus;
    public DeviceCommander commandSender;
    public Ble<BleDevice> ble;
    /**
     * Non-null only while a hold is running: startRepeating creates it, and sendValueAndStop shuts
     * it down and clears it.
     */
    public ScheduledExecutorService executor;
    /**
     * Value adjusted during a hold, reset to 0 after each release. For speed it counts tenths,
     * since sendValueAndStop divides it by 10 before sending.
     */
    public int currentValue;
    public int maxSpeed,maxResistance,minResistance;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on one of the adjust buttons.
     */
    public boolean pressed=false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIndoorSportControlBinding.inflate(inflater);
        // Scoped to the host activity, so this fragment works on the same model instance and
        // LiveData as the activity.
        dataModel= new ViewModelProvider(this.getActivity()).get(IndoorSportDataModel.class);
        View view = binding.getRoot();
        ble= Ble.getInstance();
        ButterKnife.bind(this, view);
        // Changes the status bar of the whole host activity to white when this view is created,
        // replacing the color set in the activity's onCreate.
        StatusBarUtil.setColor(getActivity(), R.color.colorWhite);
        StatusBarUtil.applyStyle(getActivity().getWindow());
        deviceBean= AppConstants.currentDevice;
        bleDevice=deviceBean.getBleDevice();
        deviceType=deviceBean.getDeviceType();
        mac=deviceBean.getMac();
        commandSender=new DeviceCommander(bleDevice,deviceType);
        // setSpeed and setResistance on the model go through this sender, so it must be set
        // before any button can be released.
        dataModel.setController(commandSender);
        initTouchListeners();
        binding.setVariable(8, dataModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        observeData();
        return binding.getRoot();
    }

    public final void observeData() {
        // The fragment's view is the lifecycle owner, so these observers are removed with the view.
        dataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new DeviceStatusObserver(this));
        dataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new DeviceLimitObserver(this));
        dataModel.getSpeedLiveData().observe(getViewLifecycleOwner(), new TreadmillParamObserver(this));
        dataModel.getResistanceLiveData().observe(getViewLifecycleOwner(), new BikeParamObserver(this));

    }

    // Reads the speed or resistance range for the current device type (0 and 5 are speed based)
    public final void updateLimits() {
        if (dataModel.getSportDataLiveData() != null) {
            int value = dataModel.getSportDataLiveData().getValue().getDeviceType();
            // For type 0 or 5 only minSpeed and maxSpeed change; otherwise only minResistance and
            // maxResistance do, so the other pair keeps its earlier value (0 at first).
            if (value == 0 || value == 5) {
                LiveData<RunningSportDataBean> liveData = dataModel.getSpeedLiveData();
                if (liveData.getValue() != null) {
                    minSpeed = liveData.getValue().getMinSpeed();
                    maxSpeed = liveData.getValue().getMaxSpeed();
                    // Slope support follows the current bean: it is true exactly when maxSlope is
                    // above 0, so a later value with maxSlope 0 turns it off again.
                    if (liveData.getValue().getMaxSlope() > 0) {
                        dataModel.setSlopeSupported(true);
                    } else {
                        dataModel.setSlopeSupported(false);
                    }
                }
            } else {
                if (dataModel.getResistanceLiveData().getValue() != null) {
                    LiveData<BicycleSportDataBean> liveData = dataModel.getResistanceLiveData();
                    minResistance = dataModel.getResistanceLiveData().getValue().getMinResistance();
                    maxResistance = dataModel.getResistanceLiveData().getValue().getMaxResistance();
                    if (liveData.getValue().getMaxSlope() > 0) {
                        dataModel.setSlopeSupported(true);
                    } else {
                        dataModel.setSlopeSupported(false);
                    }
                }
            }
        }
    }

    public final void initTouchListeners() {
        // The four adjust buttons share one handler, which tells them apart by view id.
        btSpeedMinus.setOnTouchListener(this::onButtonTouch);
        btSpeedAdd.setOnTouchListener(this::onButtonTouch);
        btResistanceMinus.setOnTouchListener(this::onButtonTouch);
        btResistanceAdd.setOnTouchListener(this::onButtonTouch);
    }

    public boolean onButtonTouch(View view, MotionEvent event) {
        // Returns true for every event, so the button keeps receiving the gesture through to
        // ACTION_UP. Moves and other actions are consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed=true;
            startRepeating(view.getId());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            sendValueAndStop(view.getId());
        }
        return true;
    }

    // On release the adjusted value is sent to the device and the repeat task is stopped
    public final void sendValueAndStop(int id) {
        // No hold is running (the press found no parameters yet), so there is nothing to send.
        if (executor == null) {
            return;
        }
        // Add and minus share a case: the same send applies whichever button of the pair was held,
        // so only the family matters here.
        switch (id) {
            case R.id.bt_speed_add:
            case R.id.bt_speed_minus:
                // Speed is sent as text: a currentValue of 85 becomes 8.5 after rounding to one
                // decimal. The slope currently in the speed data is sent with it unchanged.
                dataModel.setSpeed(MathUtil.round(currentValue / 10f, 1) + "", dataModel.getSpeedLiveData().getValue().getSlope());
                break;
            case R.id.bt_resistance_add:
            case R.id.bt_resistance_minus:
                dataModel.setResistance(currentValue);
                break;
        }
        // shutdownNow cancels the scheduled repeat. Clearing executor lets the next press start
        // fresh and makes a repeated release return early.
        executor.shutdownNow();
        executor = null;
        currentValue = 0;
    }

    // While a button is held the value is changed every 100 ms
    public final void startRepeating(int id) {
        // A press before the machine has reported its parameters starts no hold.
        boolean speed = id == R.id.bt_speed_add || id == R.id.bt_speed_minus;
        // Picks the speed or resistance LiveData by button family. For example, holding
        // bt_resistance_add before any resistance value has arrived returns here and leaves
        // executor unchanged.
        if ((speed ? dataModel.getSpeedLiveData() : dataModel.getResistanceLiveData()).getValue() == null) {
            return;
        }
        // A new executor is created on every press; sendValueAndStop shuts it down on release.
        // One still running for another held button is stopped first.
        if (executor != null) {
            executor.shutdownNow();
        }
        // A single-thread executor, so the repeats of one hold never overlap each other.
        executor = Executors.newSingleThreadScheduledExecutor();
        switch (id) {
            case R.id.bt_speed_add:
            case R.id.bt_speed_minus:
                // The starting point is the latest value the device reported, not the value left
                // by an earlier hold.
                currentValue = dataModel.getSpeedLiveData().getValue().getSpeed();
                break;
            case R.id.bt_resistance_add:
            case R.id.bt_resistance_minus:
                currentValue = dataModel.getResistanceLiveData().getValue().getResistance();
                break;
        }
        // An initial delay of 0 runs the first step at once. Each later step starts 100 ms after
        // the previous one ends, so a one-second hold gives roughly ten runs, all on the
        // executor's thread rather than the main thread.
        executor.scheduleWithFixedDelay(new RepeatPressTask(this, id), 0, 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
