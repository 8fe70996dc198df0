/*
 * Drives the control panel of a target workout. It shows the speed (or resistance) and the slope
 * that the connected device reports, and turns taps on the step, preset and hold buttons into
 * parameter commands. onCreateView reads the current device from AppConstants, builds a
 * DeviceCommander for it and binds the views. From then on, each SportDataEvent posted on EventBus
 * replaces sportData and calls updateViews, which refreshes the readouts, the limits and the
 * preset labels. onClick reads those fields and preset texts back and passes a speed-or-resistance
 * value plus a slope to sendParamsForType, while holding a speed step button runs a repeating task
 * on a scheduler.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ble.device.DeviceCommander;
import fitness.app.core.device.control.SportDataEvent;
import app.common.lib.ui.sport.target.ContinuousSendTask;
import app.common.lib.ui.sport.target.SpeedAddTouchListener;
import app.common.lib.ui.sport.target.SpeedMinusTouchListener;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.common.core.util.StatusBarUtil;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * definition：控制的fragment
 */
public class TargetSportControlFragment extends Fragment implements View.OnClickListener
{
    public TextView tvCurrentSpeed;
    public TextView tvCurrentSlope;
    public Button speedMinusButton;
    public Button speedAddButton;
    public Button slopeMinusButton;
    public Button slopeAddButton;
    /**
     * Slope from the latest report. The step buttons compare it with minSlope and maxSlope and
     * send one step from it. It changes only when the next SportDataEvent arrives.
     */
    public int currentSlope;
    /**
     * Speed from the latest report with data type 0. It is written only when that reported speed
     * is above zero, so a stopped device leaves the previous value in place.
     */
    public int currentSpeed;
    /**
     * Speed or resistance most recently sent by a speed preset or stored through setLastSpeed.
     * stopRepeatSend sends it again, truncated to int.
     */
    public float lastSpeed = 0;
    /**
     * Last value written to tvCurrentSpeed: the raw reported speed, or the resistance level plus
     * one. It is kept so that the text is rewritten only when the value changes.
     */
    public float lastDisplayedSpeed = 0;
    /**
     * Maximum speed copied from AppConstants. The speed preset labels are whole-number fractions
     * of it.
     */
    public int targetSpeed;
    /**
     * Minimum speed copied from AppConstants. The first speed preset shows it divided by 10.
     */
    public float speedValue;
    public int maxSlope;
    public int minSlope;
    public BluetoothDeviceBean deviceBean;
    public BleDevice bleDevice;
    public Ble<BleDevice> bleManager;
    public String deviceType;
    public String mac;
    /**
     * Executor of the current hold-to-repeat task. It is null whenever no repeat is running.
     */
    public ScheduledExecutorService scheduler;
    public Button slopeButton1, slopeButton2, slopeButton3, slopeButton4, speedButton1, speedButton2, speedButton3, speedButton4;
    public DeviceCommander commandSender;
    public ConstraintLayout controlLayout;
    public TextView controlLabel;
    public int targetResistance;
    /**
     * Reported resistance plus one. The readout and currentSpeedOrResistance subtract the one
     * again.
     */
    public int resistanceLevel;
    public int minResistance;
    public DeviceSportDataBean sportData;
    
    // Accessors used by the touch listeners and the repeat task
    public static void beginRepeat(TargetSportControlFragment fragment, int id)
    {
        fragment.startRepeatSend(id);
    }
    
    public static void endRepeat(TargetSportControlFragment fragment, int id)
    {
        fragment.stopRepeatSend(id);
    }
    
    public static float getSpeedValue(TargetSportControlFragment fragment)
    {
        return fragment.speedValue;
    }
    
    public static TextView getTvCurrentSpeed(TargetSportControlFragment fragment)
    {
        return fragment.tvCurrentSpeed;
    }
    
    public static int getMinResistance(TargetSportControlFragment fragment)
    {
        return fragment.minResistance;
    }
    
    public static int getTargetSpeed(TargetSportControlFragment fragment)
    {
        return fragment.targetSpeed;
    }
    
    public static int getTargetResistance(TargetSportControlFragment fragment)
    {
        return fragment.targetResistance;
    }
    
    public static String getDeviceType(TargetSportControlFragment fragment)
    {
        return fragment.deviceType;
    }
    
    public static float getLastSpeed(TargetSportControlFragment fragment)
    {
        return fragment.lastSpeed;
    }
    
    /**
     * Stores the given speed and returns it unchanged, so a caller can assign and use it in one
     * expression.
     */
    public static float setLastSpeed(TargetSportControlFragment fragment, float speed)
    {
        fragment.lastSpeed = speed;
        return speed;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_indoor_sport_control, container, false);
        
        // This registration pairs with the unregister in onDestroy, so SportDataEvent posts reach
        // onEvent for the fragment's whole life.
        EventBus.getDefault().register(this);
        bleManager = Ble.getInstance();
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow());
        // AppConstants.currentDevice must already be set here. Its BLE device and type string feed
        // the DeviceCommander, and every command in onClick and stopRepeatSend goes through that
        // commander.
        deviceBean = AppConstants.currentDevice;
        bleDevice = deviceBean.getBleDevice();
        deviceType = deviceBean.getDeviceType();
        mac = deviceBean.getMac();
        commandSender = new DeviceCommander(bleDevice, deviceType);
        // Views must be bound before updateViews runs, because updateViews writes to them without
        // null checks.
        bindViews(view);
        return view;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * ThreadMode.MAIN delivers each event on the UI thread, so updateViews can write to the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportDataEvent sportDataEvent)
    {
        sportData = sportDataEvent.getSportData();
        updateViews();
    }
    
    /**
     * Refreshes the readouts and limits from sportData, then rewrites the preset labels. Before
     * any report has arrived, the first part is skipped and the labels use whatever limits the
     * fields already hold.
     */
    public final void updateViews()
    {
        if (sportData != null)
        {
            // Data type 0 is read as speed plus slope. Any other type is read as resistance plus
            // slope, and the speed slot is relabelled as resistance control.
            if (sportData.getDeviceType() == 0)
            {
                // A zero or negative speed leaves currentSpeed, currentSlope and both readouts
                // unchanged.
                if (sportData.getCurrentSpeed() > 0)
                {
                    currentSpeed = sportData.getCurrentSpeed();
                    currentSlope = sportData.getCurrentSlope();
                    float currentSpeed = sportData.getCurrentSpeed();
                    if (lastDisplayedSpeed != currentSpeed)
                    {
                        // Shows the rounded reported speed divided by 10. For example, a report of
                        // 85 reads as 8.5 when rounding to one place leaves 85 as it is.
                        tvCurrentSpeed.setText(MathUtil.round(currentSpeed, 1) / 10f + "");
                        lastDisplayedSpeed = sportData.getCurrentSpeed();
                    }
                    tvCurrentSlope.setText(currentSlope + "");
                }
                targetSpeed = AppConstants.maxSpeed;
                speedValue = AppConstants.minSpeed;
                maxSlope = AppConstants.maxSlope;
                minSlope = AppConstants.minSlope;
                // Hides controlLayout when the maximum slope is 0; nothing in this code makes it
                // visible again.
                if (maxSlope == 0)
                {
                    controlLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                controlLabel.setText(getResources().getString(R.string.resistance_control));
                if (sportData.getResistance() >= 0)
                {
                    // Stores the reported resistance plus one, and the readout subtracts the one
                    // again. For example, a report of 5 gives resistanceLevel 6, and 5 is shown.
                    resistanceLevel = sportData.getResistance() + 1;
                    currentSlope = sportData.getSlope();
                    if (lastDisplayedSpeed != resistanceLevel)
                    {
                        tvCurrentSpeed.setText(MathUtil.round(resistanceLevel - 1, 1) + "");
                        lastDisplayedSpeed = resistanceLevel;
                    }
                    tvCurrentSlope.setText(currentSlope + "");
                }
                targetResistance = AppConstants.maxResistance;
                // On this branch, minResistance is always 0 and the maximum comes from
                // AppConstants, while the slope limits come from the report itself.
                minResistance = 0;
                maxSlope = sportData.getMaxSlope();
                minSlope = sportData.getMinSlope();
                if(maxSlope == 0){
                    controlLayout.setVisibility(View.GONE);
                }
            }
        }
        
        // Preset labels are chosen by the deviceType string of the current device, not by the data
        // type of the report. Types other than "0" and "5" get resistance presets only, and their
        // slope preset texts are not set here.
        if (!deviceType.equals("0") && !deviceType.equals("5"))
        {
            // Resistance presets are 0, max/6, max/3 and max, using integer division. For example,
            // a maximum of 24 gives 0, 4, 8 and 24.
            speedButton4.setText(targetResistance + "");
            speedButton1.setText(minResistance + "");
            speedButton2.setText((targetResistance / 6) + "");
            speedButton3.setText((targetResistance / 3) + "");
        }
        else
        {
            // Speed presets are shown in tenths of the stored speed: max/10, max/60 and max/30,
            // using integer division. A targetSpeed of 200 gives 20, 3 and 6, and onClick
            // multiplies them by 10 again to send 200, 30 and 60. The first preset shows
            // speedValue/10 rounded to two places.
            speedButton4.setText((targetSpeed / 10) + "");
            speedButton1.setText(MathUtil.round(speedValue / 10, 2) + "");
            speedButton2.setText((targetSpeed / 60) + "");
            speedButton3.setText((targetSpeed / 30) + "");
            // Slope presets are minSlope, max/6, max/3 and max. For example, a maxSlope of 15
            // gives 2, 5 and 15 after integer division.
            slopeButton4.setText(maxSlope + "");
            slopeButton2.setText((maxSlope / 6) + "");
            slopeButton3.setText((maxSlope / 3) + "");
            slopeButton1.setText(minSlope + "");
        }
    }
    
    /**
     * Looks up every control by id and makes this fragment the click listener for all step and
     * preset buttons. The two speed step buttons also get touch listeners built with this
     * fragment.
     */
    public final void bindViews(View rootView)
    {
        tvCurrentSlope = rootView.findViewById(R.id.tv_current_slope);
        tvCurrentSpeed = rootView.findViewById(R.id.tv_current_speed);
        speedMinusButton = rootView.findViewById(R.id.bt_speed_minus);
        speedAddButton = rootView.findViewById(R.id.bt_speed_add);
        slopeAddButton = rootView.findViewById(R.id.bt_slope_add);
        slopeMinusButton = rootView.findViewById(R.id.bt_slope_minus);
        controlLayout = rootView.findViewById(R.id.cl_control);
        controlLabel = rootView.findViewById(R.id.tv_control_label);
        speedButton1 = rootView.findViewById(R.id.bt_speed_1);
        speedButton2 = rootView.findViewById(R.id.bt_speed_2);
        speedButton3 = rootView.findViewById(R.id.bt_speed_3);
        speedButton4 = rootView.findViewById(R.id.bt_speed_4);
        slopeButton1 = rootView.findViewById(R.id.bt_slope_1);
        slopeButton2 = rootView.findViewById(R.id.bt_slope_2);
        slopeButton3 = rootView.findViewById(R.id.bt_slope_3);
        slopeButton4 = rootView.findViewById(R.id.bt_slope_4);
        slopeMinusButton.setOnClickListener(this);
        slopeAddButton.setOnClickListener(this);
        speedAddButton.setOnClickListener(this);
        speedMinusButton.setOnClickListener(this);
        // These lookups find the same preset views that were just stored in the speedButton and
        // slopeButton fields.
        rootView.findViewById(R.id.bt_speed_1).setOnClickListener(this);
        rootView.findViewById(R.id.bt_speed_2).setOnClickListener(this);
        rootView.findViewById(R.id.bt_speed_3).setOnClickListener(this);
        rootView.findViewById(R.id.bt_speed_4).setOnClickListener(this);
        rootView.findViewById(R.id.bt_slope_1).setOnClickListener(this);
        rootView.findViewById(R.id.bt_slope_2).setOnClickListener(this);
        rootView.findViewById(R.id.bt_slope_3).setOnClickListener(this);
        rootView.findViewById(R.id.bt_slope_4).setOnClickListener(this);
        // Only the speed step buttons get touch listeners in addition to click listeners; the
        // slope step buttons react to clicks alone.
        speedAddButton.setOnTouchListener(new SpeedAddTouchListener(this));
        speedMinusButton.setOnTouchListener(new SpeedMinusTouchListener(this));
    }
    
    // Repeats the speed change every 100 ms while the button is held
    public final void startRepeatSend(int id)
    {
        // A new single-thread executor is created for each call. With an initial delay of 0 the
        // task runs at once, and the 100 ms delay counts from the end of each run, so runs never
        // overlap.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new ContinuousSendTask(this, id), 0, 100, TimeUnit.MILLISECONDS);
    }
    
    // Stops the repeat and sends the last speed once more
    public final void stopRepeatSend(int id)
    {
        // When no repeat is running, this call does nothing and no final command is sent.
        if (scheduler != null)
        {
            // shutdownNow cancels the pending run and interrupts one in progress. Clearing the
            // field afterwards marks the repeat as over.
            scheduler.shutdownNow();
            scheduler = null;
            switch (id)
            {
                case R.id.bt_speed_add:
                case R.id.bt_speed_minus:
                    // Only the speed step ids send a final command, using lastSpeed with the
                    // reported slope. Any other id only stops the repeat.
                    commandSender.sendParamsForType(deviceType, (int) lastSpeed, currentSlope);
                    break;
                default:
                    break;
            }
        }
    }
    
    // Resistance devices take the reported resistance in the speed slot
    private int currentSpeedOrResistance()
    {
        // Returns currentSpeed when there is no report yet or the report has type 0. Otherwise it
        // returns resistanceLevel minus one, which is the resistance as reported.
        return sportData != null && sportData.getDeviceType() != 0 ? resistanceLevel - 1 : currentSpeed;
    }
    
    @Override
    public void onClick(View v)
    {
        // These locals shadow the commandSender and deviceType fields and are filled from them
        // before each send.
        DeviceCommander commandSender;
        String deviceType;
        int value;
        int value1;
        int value2;
        switch (v.getId())
        {
            case R.id.bt_slope_minus:
                // Sends one slope step down from the reported slope, but only while it is above
                // minSlope. currentSlope itself is not changed, so two taps before the next report
                // both send the same value; for example, slope 5 sends 4 twice.
                if (currentSlope > minSlope)
                {
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSpeedOrResistance();
                    value = currentSlope - 1;
                    commandSender.sendParamsForType(deviceType, value1, value);
                }
                break;
            case R.id.bt_slope_add:
                if (currentSlope < maxSlope)
                {
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSpeedOrResistance();
                    value = currentSlope + 1;
                    commandSender.sendParamsForType(deviceType, value1, value);
                }
                break;
            case R.id.bt_speed_1:
                // Speed presets do nothing until a report has arrived, because the report's data
                // type decides how the label is read.
                if (sportData == null) break;
                if (sportData.getDeviceType() != 0)
                {
                    // For data other than speed, the label is parsed as an integer resistance and
                    // sent as it is, with the reported slope.
                    value2 = Integer.parseInt(speedButton1.getText().toString());
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSlope;
                    commandSender.sendParamsForType(deviceType, value2, value1);
                    lastSpeed = value2;
                }
                else
                {
                    // For speed data, the first label may hold decimals, so it is parsed as a
                    // float and scaled by 10. For example, a label of 1.5 sends 15.
                    float value4 = Float.parseFloat(this.speedButton1.getText().toString());
                    float speed = value4 * 10;
                    this.commandSender.sendParamsForType(this.deviceType, (int) speed, currentSlope);
                    lastSpeed = speed;
                }
                break;
            case R.id.bt_speed_2:
                if (sportData == null) break;
                if (sportData.getDeviceType() != 0)
                {
                    value2 = Integer.parseInt(this.speedButton2.getText().toString());
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSlope;
                    commandSender.sendParamsForType(deviceType, value2, value1);
                    lastSpeed = value2;
                }
                else
                {
                    // The other speed labels are whole numbers. For example, a label of 6 sends 60
                    // and stores 60 in lastSpeed.
                    int value4 = Integer.parseInt(this.speedButton2.getText().toString());
                    this.commandSender.sendParamsForType(this.deviceType, value4 * 10, currentSlope);
                    lastSpeed = value4 * 10;
                }
                break;
            case R.id.bt_speed_3:
                if (sportData == null) break;
                if (sportData.getDeviceType() != 0)
                {
                    value2 = Integer.parseInt(this.speedButton3.getText().toString());
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSlope;
                    commandSender.sendParamsForType(deviceType, value2, value1);
                    lastSpeed = value2;
                }
                else
                {
                    int value4 = Integer.parseInt(this.speedButton3.getText().toString());
                    this.commandSender.sendParamsForType(this.deviceType, value4 * 10, currentSlope);
                    lastSpeed = value4 * 10;
                }
                break;
            case R.id.bt_speed_4:
                if (sportData == null) break;
                if (sportData.getDeviceType() != 0)
                {
                    value2 = Integer.parseInt(this.speedButton4.getText().toString());
                    commandSender = this.commandSender;
                    deviceType = this.deviceType;
                    value1 = currentSlope;
                    commandSender.sendParamsForType(deviceType, value2, value1);
                    lastSpeed = value2;
                }
                else
                {
                    int value4 = Integer.parseInt(this.speedButton4.getText().toString());
                    this.commandSender.sendParamsForType(this.deviceType, value4 * 10, currentSlope);
                    lastSpeed = value4 * 10;
                }
                break;
            case R.id.bt_slope_1:
                commandSender = this.commandSender;
                deviceType = this.deviceType;
                value1 = currentSpeedOrResistance();
                // Slope presets are sent as shown, together with the last reported speed or resistance.
                value = Integer.parseInt(this.slopeButton1.getText().toString());
                commandSender.sendParamsForType(deviceType, value1, value);
                break;
            case R.id.bt_slope_2:
                commandSender = this.commandSender;
                deviceType = this.deviceType;
                value1 = currentSpeedOrResistance();
                value = Integer.parseInt(this.slopeButton2.getText().toString());
                commandSender.sendParamsForType(deviceType, value1, value);
                break;
            case R.id.bt_slope_3:
                commandSender = this.commandSender;
                deviceType = this.deviceType;
                value1 = currentSpeedOrResistance();
                value = Integer.parseInt(this.slopeButton3.getText().toString());
                commandSender.sendParamsForType(deviceType, value1, value);
                break;
            case R.id.bt_slope_4:
                commandSender = this.commandSender;
                deviceType = this.deviceType;
                value1 = currentSpeedOrResistance();
                value = Integer.parseInt(this.slopeButton4.getText().toString());
                commandSender.sendParamsForType(deviceType, value1, value);
                break;
            default:
                break;
        }
    }
}
