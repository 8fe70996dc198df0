/*
 * Shows a full-width popup for setting one value on a treadmill (speed or slope) or a bike
 * (resistance or slope), chosen by controlType. Callers set controlType, then pass device data to
 * setDeviceData, which records the limits and the current reading. onShow then labels the four
 * preset buttons with the data's four control values. Tapping a preset, or releasing a held plus
 * or minus button, turns the value into an int and stores a command and a timestamp on treadDevice
 * or bicycleDevice. While plus or minus is held, a single-thread scheduled executor steps the
 * value every 100 ms within the stored limits and posts each step on EventBus; the executor is
 * shut down on release and on dismiss.
 */
package com.xm.landavio.ext

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androids.indira.ktx.ext.click
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.blue.constant.FSControlType
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.blue.device.FSBicycleDevice
import com.xm.blue.device.FSTreadDevice
import com.xm.blue.util.DataUtil
import com.xm.landavio.R
import com.xm.landavio.bean.EventMessage
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class FSControlPanePopup(context: Context) : PositionPopupView(context), View.OnTouchListener {
    /**
     * Copied from the view's own context in init; the popup's string lookups and screen-size calls
     * use it.
     */
    private var mContext : Context

    /**
     * The four preset buttons, in the order bt_0 to bt_3. onCreate fills this list; any read
     * before that throws UninitializedPropertyAccessException, so onShow depends on onCreate
     * having run first.
     */
    lateinit var fixedBtns : List<Button>


    var treadData : FSTreadDeviceData? = null

    var bicycleData : FSBicycleDeviceData? = null

    /**
     * Command target for the treadmill types. While it is null, the treadmill send methods return
     * without doing anything.
     */
    var treadDevice : FSTreadDevice? = null

    var bicycleDevice : FSBicycleDevice? = null

    var tvCurrentValue : TextView? = null

    /**
     * The setter only picks the title text; onShow shows it later. Set this before setDeviceData,
     * because setDeviceData reads it to decide which reading goes into tv_current_value.
     */
    var controlType : FSControlType? = null
        set(value) {
            when(value){
                FSControlType.TREADSPEED ->{
                    title = mContext.getString(R.string.speed_control)
                }
                FSControlType.TREADSLOPE ->{
                    title = mContext.getString(R.string.slope_control)
                }
                FSControlType.BICYCLERESISTANCE ->{
                    title = mContext.getString(R.string.resistance_control)
                }
                FSControlType.BICYCLESLOPE ->{
                    title = mContext.getString(R.string.slope_control)
                }
                else -> {}
            }
            field = value
        }

    /**
     * Created on the first ACTION_DOWN of plus or minus, then shut down and cleared on release,
     * cancel or dismiss.
     */
    protected var scheduledExecutor: ScheduledExecutorService? = null

    private var title : String? = null

    var maxResistance : Int = 0

    var minResistance : Int = 0

    private var maxSpeed : Float = 0f

    private var minSpeed : Float = 0f

    private var maxSlope : Int = 0

    private var minSlope : Int = 0

    init {
        mContext = this.context
    }

    /**
     * The bike minimum resistance is always set to 0 here, whatever the data holds. Slope limits
     * come from the data and are shared with the treadmill path through maxSlope and minSlope.
     */
    fun setDeviceData(bicycle : FSBicycleDeviceData){
        bicycleData = bicycle
        maxResistance = bicycle.maxResistance
        minResistance = 0

        maxSlope = bicycle.maxSlope
        minSlope = bicycle.minSlope

        when(controlType){
            FSControlType.BICYCLERESISTANCE ->{
                // The safe call leaves the text unchanged when tv_current_value is not found.
                val textView = findViewById<TextView>(R.id.tv_current_value)
                textView?.text = bicycle.resistanceStr
            }
            FSControlType.BICYCLESLOPE ->{
                val textView = findViewById<TextView>(R.id.tv_current_value)
                textView?.text = bicycle.slopeStr
            }
            else -> {}
        }
    }

    /**
     * Speed limits arrive in tenths and are stored as plain units. For example, a raw maxSpeed of
     * 120 becomes 12.0f; onTouch multiplies by 10 again when it clamps.
     */
    fun setDeviceData(tread : FSTreadDeviceData){
        treadData = tread
        maxSpeed = tread.maxSpeed.toFloat()/10f
        minSpeed = tread.minSpeed.toFloat()/10f

        maxSlope = tread.maxSlope
        minSlope = tread.minSlope
        when(controlType){
            FSControlType.TREADSPEED ->{
                val textView = findViewById<TextView>(R.id.tv_current_value)
                textView?.text = tread.speedStr
            }
            FSControlType.TREADSLOPE ->{
                val textView = findViewById<TextView>(R.id.tv_current_value)
                textView?.text = tread.slopeStr
            }
            else -> {}
        }
    }

    override fun onShow() {
        super.onShow()
        if (title != null) {
            val tvTitle = findViewById<TextView>(R.id.tv_value_title)
            if (tvTitle != null) {
                tvTitle.text = title
            }
        }

        when(controlType){
            FSControlType.TREADSLOPE ->{
                // Each branch returns early when there is no data or the value list does not hold
                // exactly four entries. In that case the buttons keep their layout text or their
                // previous labels.
                val data = treadData ?: return
                val controlSlopeValues = data.controlSlopeValues()
                val slopeValues = controlSlopeValues?.takeIf { it.size == 4 } ?: return
                for (value in slopeValues){
                    // The button is chosen by the value's index in the list, which pairs the k-th
                    // value with the k-th button in fixedBtns.
                    val btn = fixedBtns[slopeValues.indexOf(value)]
                    if (btn != null) {
                        btn.text = value.toString()
                    }
                }
            }
            FSControlType.TREADSPEED ->{
                val data = treadData ?: return
                val controlSpeedValues = data.controlSpeedValues()
                val speedValues = controlSpeedValues?.takeIf { it.size == 4 } ?: return
                for (value in speedValues){
                    val btn = fixedBtns[speedValues.indexOf(value)]
                    if (btn != null) {
                        // Speed presets are shown as whole numbers, so 8.0 appears as "8". A tap
                        // parses this back as 8 × 10 = 80 tenths.
                        btn.text = value.toInt().toString()
                    }
                }
            }
            FSControlType.BICYCLERESISTANCE ->{
                val data = bicycleData ?: return
                val controlResistanceValues = data.controlResistanceValues()
                val resistanceValues = controlResistanceValues?.takeIf { it.size == 4 } ?: return

                for (value in resistanceValues){
                    val btn = fixedBtns[resistanceValues.indexOf(value)]
                    if (btn != null) {
                        btn.text = value.toString()
                    }
                }
            }
            FSControlType.BICYCLESLOPE ->{
                val data = bicycleData ?: return
                val controlSlopeValues = data.controlSlopeValues()
                val slopeValues = controlSlopeValues?.takeIf { it.size == 4 } ?: return
                for (value in slopeValues){
                    val btn = fixedBtns[slopeValues.indexOf(value)]
                    if (btn != null) {
                        btn.text = value.toString()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()

        val btn0: Button = findViewById(R.id.bt_0)
        val btn1: Button = findViewById(R.id.bt_1)
        val btn2: Button = findViewById(R.id.bt_2)
        val btn3: Button = findViewById(R.id.bt_3)

        fixedBtns = arrayListOf(btn0,btn1,btn2,btn3)

        val btnAdd = findViewById<Button>(R.id.bt_add)
        btnAdd.setOnTouchListener(this)
        val btnMinus = findViewById<Button>(R.id.bt_minus)
        btnMinus.setOnTouchListener(this)

        tvCurrentValue = findViewById<TextView>(R.id.tv_current_value)
        for (btn in fixedBtns){
            // Each tap re-reads the button's label, so the value sent always matches what onShow
            // wrote there. A label that is not numeric makes toFloat throw.
            btn.click {
                val button = it as Button
                val type = controlType ?: return@click
                when(type){
                    FSControlType.TREADSPEED ->{
                        // Treadmill speed is handled in tenths. A label of "6" gives 60, while
                        // slope, resistance and bike slope are truncated to plain ints.
                        val curSpeed = (button.text.toString().toFloat()*10f).toInt()
                        findViewById<TextView>(R.id.tv_current_value).text = button.text
                        sendSpeedCMD(curSpeed)
                    }
                    FSControlType.TREADSLOPE ->{
                        //slope
                        val curSlope = button.text.toString().toFloat().toInt()
                        findViewById<TextView>(R.id.tv_current_value).text = button.text
                        sendSlopeCMD(curSlope)
                    }
                    FSControlType.BICYCLERESISTANCE ->{
                        val curResistance = button.text.toString().toFloat().toInt()
                        findViewById<TextView>(R.id.tv_current_value).text = button.text
                        sendResistanceCMD(curResistance)
                    }
                    FSControlType.BICYCLESLOPE ->{
                        val curSlope = button.text.toString().toFloat().toInt()
                        findViewById<TextView>(R.id.tv_current_value).text = button.text
                        sendBBSlopeCMD(curSlope)
                    }
                }
            }
        }

    }


    private fun sendSpeedCMD(curSpeed : Int){
        // The command is skipped when there is no device, no deviceData, or when deviceData.speed
        // already equals the requested value. The current slope is carried over, so only speed
        // changes.
        val data = treadDevice?.deviceData?.takeIf { it.speed != curSpeed } ?: return
        treadDevice?.let {
            it.currentCMDS = DataUtil.intToByte(curSpeed, data.slope);
        }
        treadDevice?.let {
            it.currentMillSeconds = System.currentTimeMillis();
        }
    }

    private fun sendSlopeCMD(curSlope : Int){
        // Same as the speed path, with the roles swapped: the current speed is kept and only the
        // slope changes. Nothing is written when the slope is unchanged.
        val data = treadDevice?.deviceData?.takeIf { it.slope != curSlope } ?: return
        treadDevice?.currentCMDS = DataUtil.intToByte(data.speed,curSlope)
        treadDevice?.currentMillSeconds = System.currentTimeMillis()
    }

    private fun sendResistanceCMD(curResistance : Int){
        // Unlike the treadmill methods, this one writes the command even when the resistance is
        // unchanged. The bike's current slope is passed along with the new resistance.
        val data = bicycleDevice?.deviceData?: return
        bicycleDevice?.currentCMDS = DataUtil.intBicycleToByte(curResistance,data.slope)
        bicycleDevice?.currentMillSeconds = System.currentTimeMillis()
    }

    private fun sendBBSlopeCMD(curSlope : Int) {
        // Keeps the bike's current resistance and pairs it with the new slope. As with resistance,
        // there is no check for an unchanged value.
        val data = bicycleDevice?.deviceData?:return
        bicycleDevice?.currentCMDS = DataUtil.intBicycleToByte(data.resistance,curSlope)
        bicycleDevice?.currentMillSeconds = System.currentTimeMillis()
    }

    override fun getPopupWidth(): Int {
        return XPopupUtils.getScreenWidth(mContext)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_sport_control_pane
    }

    override fun getMaxHeight(): Int {
        // The popup height is capped at 70% of the screen height.
        return (XPopupUtils.getScreenHeight(mContext) * 0.7).toInt()
    }

    /**
     * Stops any stepping task that is still running, for example when the popup closes while a
     * button is held.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (scheduledExecutor != null) {
            scheduledExecutor?.shutdown()
        }
        scheduledExecutor = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // On every touch event, curValue starts again from the text of tv_current_value. Speed is
        // read as tenths and the other types as truncated ints; 1 is used when the view is
        // missing. The text must be a plain number or toFloat throws.
        val tvValue = findViewById<TextView>(R.id.tv_current_value)
        var curValue = 1
        if (tvValue != null) {
            when(controlType){
                FSControlType.TREADSPEED -> {
                    curValue = (tvValue.text.toString().toFloat()*10).toInt()
                }
                FSControlType.TREADSLOPE, FSControlType.BICYCLERESISTANCE , FSControlType.BICYCLESLOPE ->{
                    curValue = tvValue.text.toString().toFloat().toInt()
                }
                else -> {}
            }

        }

        when(event?.action){
            MotionEvent.ACTION_DOWN ->{
                if (scheduledExecutor == null) {
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
                }
                // The task runs on the executor thread immediately and then every 100 ms. It
                // changes the curValue captured from this ACTION_DOWN call, so holding plus from
                // "5.0" posts 5.1, 5.2 and so on.
                scheduledExecutor?.scheduleWithFixedDelay(Runnable {
                    // 控制增减步幅
                    when(v?.id){
                        com.landavio.R.id.bt_add ->{
                            when(controlType){
                                FSControlType.TREADSPEED -> {
                                    curValue = curValue + 1
                                    // maxSpeed is in units, so the clamp compares in tenths. With
                                    // maxSpeed 12.0, the value stops at 120.
                                    if (curValue.toFloat() > maxSpeed * 10f){
                                        curValue = (maxSpeed * 10f).toInt()
                                    }
                                }
                                FSControlType.TREADSLOPE, FSControlType.BICYCLERESISTANCE , FSControlType.BICYCLESLOPE ->{
                                    curValue = curValue + 1
                                    // Resistance uses maxResistance. Both slope types share
                                    // maxSlope, which holds whichever device's limits
                                    // setDeviceData stored last.
                                    if (controlType == FSControlType.BICYCLERESISTANCE){
                                        if(curValue > maxResistance ){
                                            curValue = maxResistance
                                        }
                                    } else {
                                        if (curValue > maxSlope){
                                            curValue = maxSlope
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        com.landavio.R.id.bt_minus ->{
                            when(controlType){
                                FSControlType.TREADSPEED -> {
                                    curValue = curValue - 1
                                    // With minSpeed 0.8, holding minus stops at 8 tenths.
                                    if (curValue.toFloat() < (minSpeed * 10f)){
                                        curValue = (minSpeed * 10f).toInt()
                                    }
                                }
                                FSControlType.TREADSLOPE, FSControlType.BICYCLERESISTANCE , FSControlType.BICYCLESLOPE ->{
                                    curValue = curValue - 1
                                    if (controlType == FSControlType.BICYCLERESISTANCE){
                                        // minResistance is 0 after the bike setDeviceData, so
                                        // resistance never drops below 0.
                                        if(curValue < minResistance ){
                                            curValue = minResistance
                                        }
                                    } else {
                                        if (curValue < minSlope){
                                            curValue = minSlope
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }

                    when(controlType){
                        FSControlType.TREADSPEED ->{
                            // Each step posts an EventMessage with code 3. Speed is sent as
                            // curValue / 10, passed through DataUtil.getFloat with 1, and the
                            // other types as the plain int.
                            EventBus.getDefault().post(EventMessage(3,(DataUtil.getFloat(curValue.toFloat()/10f,1)).toString()))
                        }
                        FSControlType.TREADSLOPE, FSControlType.BICYCLERESISTANCE, FSControlType.BICYCLESLOPE ->{
                            EventBus.getDefault().post(EventMessage(3,curValue.toString()))
                        }
                        else -> {}
                    }
                }, 0, 100, TimeUnit.MILLISECONDS)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                // shutdownNow also cancels the pending repeat. The command below uses the curValue
                // re-read from tv_current_value at the start of this touch event, not the value
                // held by the stepping task.
                scheduledExecutor?.shutdownNow()
                scheduledExecutor = null
                when(controlType){
                    FSControlType.TREADSPEED ->{
                        sendSpeedCMD(curValue)
                    }
                    FSControlType.TREADSLOPE ->{
                        sendSlopeCMD(curValue)
                    }
                    FSControlType.BICYCLERESISTANCE ->{
                        sendResistanceCMD(curValue)
                    }
                    FSControlType.BICYCLESLOPE ->{
                        sendBBSlopeCMD(curValue)
                    }
                    else -> {}
                }
            }
        }

        // Returning true consumes every touch on plus and minus, so those two buttons act only
        // through this listener.
        return true
    }
}
