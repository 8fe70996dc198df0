/*
 * Lets the user pick which of twelve workout metrics the calling screen should show, and returns
 * that choice as the activity result. initDate reads the current metric code, sport type, language
 * flag and value string from the launching Intent. It relabels and re-icons some CheckBoxes for
 * the sport type, then checks the box matching the incoming code. A click on any box builds a unit
 * label for that metric, returns the metric code as the result code with the label under
 * CHANGE_DATA_UNIT, and finishes; the back key finishes with result code 0 instead. initUI must
 * run before initDate because initDate writes to the views initUI looks up.
 */
package com.dravitro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;

/**
 * A picker with one CheckBox per metric, launched for a result. The CHANGE_* int constants are
 * both the codes read from CHANGE_DATA_TYPE and the result codes passed to setResult, so a caller
 * matches on resultCode to learn which metric was picked.
 */
public class SportDataChangeActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra keys shared with the launching code: TYPE, VALUE, SPORTTYPE and ISENGLISH are
     * read in initDate, and UNIT is written into the result Intent by onClick.
     */
    public static String CHANGE_DATA_TYPE         = "CHANGE_DATA_TYPE";
    public static String CHANGE_DATA_VALUE        = "CHANGE_DATA_VALUE";
    public static String CHANGE_DATA_UNIT         = "CHANGE_DATA_UNIT";
    public static String CHANGE_DATA_SPORTTYPE    = "CHANGE_DATA_SPORTTYPE";
    public static String CHANGE_DATA_ISENGLISH    = "CHANGE_DATA_ISENGLISH";

    /**
     * Shows the CHANGE_DATA_VALUE string from the launching Intent; nothing here changes it
     * afterwards.
     */
    private TextView mDataValue;

    /**
     * Default labels come from the layout, but initDate may replace the text and top icon for some
     * sport types, so a field name does not always match what its box shows.
     */
    private CheckBox mDistance;
    private CheckBox mTime;
    private CheckBox mPeisu;
    private CheckBox mKcal;
    private CheckBox mHeartRate;
    private CheckBox mSpeed;
    private CheckBox mSteps;
    private CheckBox mStepsF;
    private CheckBox mIncline;

    private CheckBox mAvPeisu;
    private CheckBox mAvSpeed;
    private CheckBox mAvStepf;

    /**
     * Sport type from CHANGE_DATA_SPORTTYPE, default 0; it drives both the relabeling in initDate
     * and the unit text and result code in onClick. Values 0, 5 and any value not tested there
     * keep the layout labels.
     */
    private int sport_type;

    /**
     * Metric codes 1 to 14, none of them 0, so they never collide with the 0 sent on the back key.
     * CHANGE_WATT and CHANGE_ZULI have no box of their own: mSteps and mIncline return them for
     * sport types 1, 2 and 3, and initDate maps them back to those boxes.
     */
    public static int CHANGE_DISTANCE = 1;
    public static int CHANGE_TIME     = 2;
    public static int CHANGE_PEISU    = 3;
    public static int CHANGE_KCAL     = 4;
    public static int CHANGE_HEARTRATE= 5;
    public static int CHANGE_SPEED    = 6;
    public static int CHANGE_STEPS    = 7;
    public static int CHANGE_STEPSF   = 8;
    public static int CHANGE_INCLINE  = 9;
    public static int CHANGE_AVPEISU  = 10;
    public static int CHANGE_AVSPEED  = 11;
    public static int CHANGE_AVSTEPF  = 12;
  	public static int CHANGE_WATT     = 13;
  	public static int CHANGE_ZULI     = 14;
  	
  	/**
  	 * Incoming metric code, default CHANGE_DISTANCE; used only to decide which box starts checked.
  	 */
  	private int type;
  	/**
  	 * Picks the mile speed unit and the English distance string in onClick; false when the extra
  	 * is absent.
  	 */
  	private boolean isEnglish;

    /**
     * Sets up the window, then calls initUI before initDate, because initDate writes to the view
     * fields that initUI fills; reversing the two would dereference null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_sport_data);
        SetupUtil setupUtil = new SetupUtil(BaseApplication.getApplication());
        // When this setting returns true, FLAG_KEEP_SCREEN_ON keeps the display awake while this
        // window is visible.
        if(setupUtil.isHighlight()){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
        initUI();
        initDate();
    }

    /**
     * Looks up the value view and the twelve CheckBoxes and makes this activity the click listener
     * of each; every id registered here has its own case in onClick.
     */
    private void initUI() {
        mDataValue = (TextView) findViewById(R.id.change_value);

        mDistance = (CheckBox) findViewById(R.id.change_distance);
        mDistance.setOnClickListener(this);
        mTime     = (CheckBox) findViewById(R.id.change_time);
        mTime.setOnClickListener(this);
        mPeisu    = (CheckBox) findViewById(R.id.change_peisu);
        mPeisu.setOnClickListener(this);
        mKcal     = (CheckBox) findViewById(R.id.change_kcal);
        mKcal.setOnClickListener(this);
        mHeartRate= (CheckBox) findViewById(R.id.change_xinlv);
        mHeartRate.setOnClickListener(this);
        mSpeed    = (CheckBox) findViewById(R.id.change_speed);
        mSpeed.setOnClickListener(this);
        mSteps    = (CheckBox) findViewById(R.id.change_step);
        mSteps.setOnClickListener(this);
        mStepsF   = (CheckBox) findViewById(R.id.change_stepf);
        mStepsF.setOnClickListener(this);
        mIncline  = (CheckBox) findViewById(R.id.change_incline);
        mIncline.setOnClickListener(this);
        mAvPeisu  = (CheckBox) findViewById(R.id.change_avpeisu);
        mAvPeisu.setOnClickListener(this);
        mAvSpeed  = (CheckBox) findViewById(R.id.change_avspeed);
        mAvSpeed.setOnClickListener(this);
        mAvStepf  = (CheckBox) findViewById(R.id.change_avstepf);
        mAvStepf.setOnClickListener(this);

    }

    /**
     * Reads the launch extras, adapts labels to the sport type, shows the value and then checks
     * the one box for the incoming code; the other boxes keep their layout state.
     */
    private void initDate() {
        Intent intent = getIntent();
        type          = intent.getIntExtra(CHANGE_DATA_TYPE, CHANGE_DISTANCE);
        sport_type    = intent.getIntExtra(CHANGE_DATA_SPORTTYPE, 0);
        isEnglish     = intent.getBooleanExtra(CHANGE_DATA_ISENGLISH, false);
        // Only the listed sport types change the layout; any other value skips every branch and
        // keeps the default labels.
        if(sport_type == 0 || sport_type == 5){
            // these sport types keep the default labels
        }else if(sport_type == 1){
  			mSteps.setText(getResources().getString(R.string.change_watt));
  			Drawable steppi = getResources().getDrawable(R.drawable.drawable_change_wate);
            // setCompoundDrawables draws a Drawable within its own bounds, so setBounds to the
            // minimum size must come first or the icon would have empty bounds and not appear.
            // Every relabel below repeats this step.
            steppi.setBounds(0,0,steppi.getMinimumWidth(),steppi.getMinimumHeight());
            mSteps.setCompoundDrawables(null, steppi, null, null);
  			
  			// Only the text of mIncline changes here; it keeps its layout icon.
  			mIncline.setText(getResources().getString(R.string.change_zuli));
  			
  		}else if(sport_type == 2){
            // Same mSteps and mIncline change as type 1, plus new labels and icons for mStepsF and
            // mAvStepf.
            mSteps.setText(getResources().getString(R.string.change_watt));
            Drawable steppif = getResources().getDrawable(R.drawable.drawable_change_wate);
            steppif.setBounds(0,0,steppif.getMinimumWidth(),steppif.getMinimumHeight());
            mSteps.setCompoundDrawables(null, steppif, null, null);
  			
            mIncline.setText(getResources().getString(R.string.change_zuli));

    		mStepsF.setText(getResources().getString(R.string.change_zhuansu));
            Drawable inclineb = getResources().getDrawable(R.drawable.drawable_change_tapin);
            inclineb.setBounds(0,0,inclineb.getMinimumWidth(),inclineb.getMinimumHeight());
            mStepsF.setCompoundDrawables(null, inclineb, null, null);

  			mAvStepf.setText(getResources().getString(R.string.change_avzhuansu));
            Drawable avsteppi = getResources().getDrawable(R.drawable.drawable_change_zhuansu);
            avsteppi.setBounds(0,0,avsteppi.getMinimumWidth(),avsteppi.getMinimumHeight());
            mAvStepf.setCompoundDrawables(null, avsteppi, null, null);
            
  		}else if(sport_type == 3){
            // Type 3 also relabels mStepsF with stat_count and mAvStepf with change_pinlv, which
            // is why both initDate and onClick move the step codes one box over for this type.
            mSteps.setText(getResources().getString(R.string.change_watt));
            Drawable steppit = getResources().getDrawable(R.drawable.drawable_change_wate);
            steppit.setBounds(0,0,steppit.getMinimumWidth(),steppit.getMinimumHeight());
            mSteps.setCompoundDrawables(null, steppit, null, null);
            
            mIncline.setText(getResources().getString(R.string.change_zuli));

            mStepsF.setText(getResources().getString(R.string.stat_count));
            Drawable inclinei = getResources().getDrawable(R.drawable.drawable_change_pinlv);
            inclinei.setBounds(0, 0, inclinei.getMinimumWidth(), inclinei.getMinimumHeight());
            mStepsF.setCompoundDrawables(null, inclinei, null, null);
            
            mAvStepf.setText(getResources().getString(R.string.change_pinlv));
            Drawable avsuddt = getResources().getDrawable(R.drawable.drawable_change_avpinlv);
            avsuddt.setBounds(0, 0, avsuddt.getMinimumWidth(), avsuddt.getMinimumHeight());
            mAvStepf.setCompoundDrawables(null, avsuddt, null, null);
            
        }else if(sport_type == 10 || sport_type == 11){
            // Types 10 and 11 change only the mIncline label and icon.
            mIncline.setText(getResources().getString(R.string.record_chart_heigh));
            Drawable inclinei = getResources().getDrawable(R.drawable.drawable_change_haiba);
            inclinei.setBounds(0,0,inclinei.getMinimumWidth(),inclinei.getMinimumHeight());
            mIncline.setCompoundDrawables(null, inclinei, null, null);

        }else if(sport_type == 12){
            // Type 12 gives new text and icons to mSteps, mIncline, mStepsF and mAvStepf.
            mSteps.setText(getResources().getString(R.string.stat_bick_steps));
            Drawable step = getResources().getDrawable(R.drawable.drawable_change_tasu);
            step.setBounds(0,0,step.getMinimumWidth(),step.getMinimumHeight());
            mSteps.setCompoundDrawables(null, step, null, null);
            
            mIncline.setText(getResources().getString(R.string.record_chart_heigh));
            Drawable inclinei = getResources().getDrawable(R.drawable.drawable_change_haiba);
            inclinei.setBounds(0,0,inclinei.getMinimumWidth(),inclinei.getMinimumHeight());
            mIncline.setCompoundDrawables(null, inclinei, null, null);
            

            mStepsF.setText(getResources().getString(R.string.record_chart_bick_step));
            Drawable stepi = getResources().getDrawable(R.drawable.drawable_change_tapin);
            stepi.setBounds(0,0,stepi.getMinimumWidth(),stepi.getMinimumHeight());
            mStepsF.setCompoundDrawables(null, stepi, null, null);

            mAvStepf.setText(getResources().getString(R.string.change_avtapin));
            Drawable stepis = getResources().getDrawable(R.drawable.drawable_change_avtapin);
            stepis.setBounds(0,0,stepis.getMinimumWidth(),stepis.getMinimumHeight());
            mAvStepf.setCompoundDrawables(null, stepis, null, null);

        }else if(sport_type == 7){
            // Type 7 hides the linear3 and linear4 rows and reuses six boxes for other metrics;
            // mTime keeps its text and gets only a new icon.
            LinearLayout ll3 = (LinearLayout) findViewById(R.id.linear3);
            LinearLayout ll4 = (LinearLayout) findViewById(R.id.linear4);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            
            mDistance.setText(R.string.power_count);
            Drawable countDra = getResources().getDrawable(R.drawable.drawable_power_count);
            countDra.setBounds(0, 0, countDra.getMinimumWidth(), countDra.getMinimumHeight());
            mDistance.setCompoundDrawables(null, countDra, null, null);
            
            Drawable timeDra = getResources().getDrawable(R.drawable.drawable_power_time);
            timeDra.setBounds(0, 0, timeDra.getMinimumWidth(), timeDra.getMinimumHeight());
            mTime.setCompoundDrawables(null, timeDra, null, null);
            
            mSpeed.setText(R.string.change_pinlv);
            Drawable pinlvDra = getResources().getDrawable(R.drawable.drawable_power_pinlv);
            pinlvDra.setBounds(0, 0, pinlvDra.getMinimumWidth(), pinlvDra.getMinimumHeight());
            mSpeed.setCompoundDrawables(null, pinlvDra, null, null);
            
            mAvSpeed.setText(R.string.calorie);
            Drawable calorieDra = getResources().getDrawable(R.drawable.drawable_power_calories);
            calorieDra.setBounds(0, 0, calorieDra.getMinimumWidth(), calorieDra.getMinimumHeight());
            mAvSpeed.setCompoundDrawables(null, calorieDra, null, null);
            
            mPeisu.setText(R.string.record_chart_pulse);
            Drawable xinlvDra = getResources().getDrawable(R.drawable.drawable_power_xinlv);
            xinlvDra.setBounds(0, 0, xinlvDra.getMinimumWidth(), xinlvDra.getMinimumHeight());
            mPeisu.setCompoundDrawables(null, xinlvDra, null, null);
            
            mAvPeisu.setText(R.string.power_change_weight);
            Drawable weightDra = getResources().getDrawable(R.drawable.drawable_power_weight);
            weightDra.setBounds(0, 0, weightDra.getMinimumWidth(), weightDra.getMinimumHeight());
            mAvPeisu.setCompoundDrawables(null, weightDra, null, null);
        }

        mDataValue.setText(intent.getStringExtra(CHANGE_DATA_VALUE));
        
        // There are two code-to-box mappings: a general one, and one for type 7, whose boxes were
        // relabeled. In the type 7 mapping only six codes check a box; any other code leaves all
        // boxes unchecked.
        if(sport_type != 7){
            if(type == CHANGE_DISTANCE) {
                mDistance.setChecked(true);
            }else if(type == CHANGE_TIME){
                mTime.setChecked(true);
            }else if(type == CHANGE_PEISU){
                mPeisu.setChecked(true);
            }else if(type == CHANGE_KCAL){
                mKcal.setChecked(true);
            }else if(type == CHANGE_HEARTRATE){
                mHeartRate.setChecked(true);
            }else if(type == CHANGE_SPEED){
                mSpeed.setChecked(true);
            }else if((type == CHANGE_STEPS)||(type == CHANGE_WATT)){
                // For type 3, CHANGE_STEPS checks mStepsF because onClick returns that code from
                // mStepsF. For example, type 3 with code 7 checks mStepsF, while code 13
                // (CHANGE_WATT) checks mSteps.
                if((sport_type == 3)&&(type == CHANGE_STEPS)){
                    mStepsF.setChecked(true);
                }else{
                    mSteps.setChecked(true);
                }
            }else if(type == CHANGE_STEPSF){
                // For type 3, mAvStepf returns CHANGE_STEPSF in onClick, so code 8 checks mAvStepf
                // there.
                if(sport_type == 3){
                    mAvStepf.setChecked(true);
                }else{
                    mStepsF.setChecked(true);
                }
            }else if((type == CHANGE_INCLINE)||(type == CHANGE_ZULI)){
                // CHANGE_ZULI is the code mIncline returns for types 1 to 3.
                mIncline.setChecked(true);
            }else if(type == CHANGE_AVPEISU){
                mAvPeisu.setChecked(true);
            }else if(type == CHANGE_AVSPEED){
                mAvSpeed.setChecked(true);
            }else if(type == CHANGE_AVSTEPF){
                mAvStepf.setChecked(true);
            }
        }else{
            // In type 7, CHANGE_KCAL checks mAvSpeed (labeled calorie), CHANGE_HEARTRATE checks
            // mPeisu (labeled record_chart_pulse) and CHANGE_ZULI checks mAvPeisu (labeled
            // power_change_weight).
            if(type == CHANGE_DISTANCE) {
                mDistance.setChecked(true);
            }else if(type == CHANGE_TIME){
                mTime.setChecked(true);
            }else if(type == CHANGE_SPEED){
                mSpeed.setChecked(true);
            }else if(type == CHANGE_KCAL){
                mAvSpeed.setChecked(true);
            }else if(type == CHANGE_HEARTRATE){
                mPeisu.setChecked(true);
            }else if(type == CHANGE_ZULI){
                mAvPeisu.setChecked(true);
            }
        }
        
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so setChecked(true) in each case
     * keeps an already-checked box from showing as unchecked. Other boxes are left alone because
     * the activity closes right away.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.change_distance:
                mDistance.setChecked(true);
                // Distance uses a string resource as its unit instead of the box text; type 7
                // reports power_count, matching the label initDate gave this box.
                if(sport_type != 7){
                    if(isEnglish){
                        intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.indoor_map_distance_english));
                    }else{
                        intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.indoor_map_distance));
                    }
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.power_count));
                }
                this.setResult(CHANGE_DISTANCE, intent);
                break;
            case R.id.change_time:
                mTime.setChecked(true);
                // getText() returns a CharSequence, so this stores a CharSequence extra; branches
                // that append a unit store a String.
                intent.putExtra(CHANGE_DATA_UNIT, mTime.getText());
                this.setResult(CHANGE_TIME, intent);
                break;
            case R.id.change_peisu:
                mPeisu.setChecked(true);
                // Either branch reports the record_chart_pulse text: type 7 reads it back from the
                // label initDate set, and the others take the resource directly.
                if(sport_type == 7){
                    intent.putExtra(CHANGE_DATA_UNIT, mPeisu.getText());
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.record_chart_pulse));
                }
                this.setResult(CHANGE_PEISU, intent);
                break;
            case R.id.change_kcal:
                mKcal.setChecked(true);
                // The label is followed by the me_kcal string with no separator added here.
                intent.putExtra(CHANGE_DATA_UNIT, mKcal.getText() + getResources().getString(R.string.me_kcal));
                this.setResult(CHANGE_KCAL, intent);
                break;
            case R.id.change_xinlv:
                mHeartRate.setChecked(true);
                // Heart rate gets the fixed suffix (bpm) for every sport type.
                intent.putExtra(CHANGE_DATA_UNIT, mHeartRate.getText() + "(bpm)");
                this.setResult(CHANGE_HEARTRATE, intent);
                break;
            case R.id.change_speed:
                mSpeed.setChecked(true);
                // The unit is the label plus the mile or km unit in parentheses, chosen by
                // isEnglish. Type 7 instead reports power_frequency, although its label was set to
                // change_pinlv.
                if(sport_type != 7){
                    if(isEnglish){
                        intent.putExtra(CHANGE_DATA_UNIT, mSpeed.getText() + "(" + getResources().getString(R.string.record_speed_unit_mile) + ")");
                    }else{
                        intent.putExtra(CHANGE_DATA_UNIT, mSpeed.getText() + "(" + getResources().getString(R.string.record_speed_unit_km) + ")");
                    }
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.power_frequency));
                }
                this.setResult(CHANGE_SPEED, intent);
                break;
            case R.id.change_step:
                mSteps.setChecked(true);
                // Types 1, 2 and 3 relabeled this box change_watt, so it returns CHANGE_WATT with
                // a (W) suffix. Other types, including 12 with its stat_bick_steps label, return
                // CHANGE_STEPS with the bare label.
                if((sport_type == 3)||(sport_type == 1)||(sport_type == 2)){
                    intent.putExtra(CHANGE_DATA_UNIT, mSteps.getText() +"(W)");
                    this.setResult(CHANGE_WATT, intent);
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, mSteps.getText());
                    this.setResult(CHANGE_STEPS, intent);
                }
                break;
            case R.id.change_stepf:
                mStepsF.setChecked(true);
                // Example: for type 2 the label is change_zhuansu, so the unit is that text plus
                // (rpm) and the result code is 8. Types 1 and 12 use the
                // indoor_record_detail_maximum_heartrate_unit string instead.
                if((sport_type == 1)||(sport_type == 2)||(sport_type == 12)){
                    if(sport_type == 2){
                        intent.putExtra(CHANGE_DATA_UNIT, mStepsF.getText() +"(rpm)");
                    }else{
                        intent.putExtra(CHANGE_DATA_UNIT, mStepsF.getText() +"(" + getResources().getString(R.string.indoor_record_detail_maximum_heartrate_unit) + ")");
                    }
                    this.setResult(CHANGE_STEPSF, intent);
                }else if(sport_type == 3){
					// Type 3 returns CHANGE_STEPS from this box, matching initDate, which checks
					// mStepsF for code 7 on type 3.
					intent.putExtra(CHANGE_DATA_UNIT, mStepsF.getText() +"(" + getResources().getString(R.string.stat_count1) + ")");
					this.setResult(CHANGE_STEPS, intent);
				}else{
                    intent.putExtra(CHANGE_DATA_UNIT, mStepsF.getText() +"(" + getResources().getString(R.string.record_steps_rate_unit) + ")");
                    this.setResult(CHANGE_STEPSF, intent);
                }
                break;
            case R.id.change_incline:
                mIncline.setChecked(true);
                // Three unit rules share this box: the altitude unit for 10, 11 and 12, where it
                // was relabeled record_chart_heigh; the bare label with CHANGE_ZULI for 1 to 3;
                // otherwise a (%) suffix with CHANGE_INCLINE.
                if((sport_type == 10)||(sport_type == 11)||(sport_type == 12)){
                    intent.putExtra(CHANGE_DATA_UNIT, mIncline.getText() + "(" + getResources().getString(R.string.indoor_record_detail_highest_altitude_unit) + ")");
                    this.setResult(CHANGE_INCLINE, intent);
                }else if((sport_type == 3)||(sport_type == 1)||(sport_type == 2)){
                    intent.putExtra(CHANGE_DATA_UNIT, mIncline.getText());
                    this.setResult(CHANGE_ZULI, intent);
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, mIncline.getText() + "(%)");
                    this.setResult(CHANGE_INCLINE, intent);
                }
                break;
            case R.id.change_avpeisu:
                mAvPeisu.setChecked(true);
                // Type 7 relabeled this box power_change_weight but reports the power_weight
                // string as its unit.
                if(sport_type != 7){
                    intent.putExtra(CHANGE_DATA_UNIT, mAvPeisu.getText());
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.power_weight));
                }
                this.setResult(CHANGE_AVPEISU, intent);
                break;
            case R.id.change_avspeed:
                mAvSpeed.setChecked(true);
                // Same mile or km rule as mSpeed; type 7 reports the calorie string, matching this
                // box's type 7 label.
                if(sport_type != 7){
                    if(isEnglish){
                        intent.putExtra(CHANGE_DATA_UNIT, mAvSpeed.getText() + "(" + getResources().getString(R.string.record_speed_unit_mile) + ")");
                    }else{
                        intent.putExtra(CHANGE_DATA_UNIT, mAvSpeed.getText() + "(" + getResources().getString(R.string.record_speed_unit_km) + ")");
                    }
                }else{
                   intent.putExtra(CHANGE_DATA_UNIT, getResources().getString(R.string.calorie));
                }
                this.setResult(CHANGE_AVSPEED, intent);
                break;
            case R.id.change_avstepf:
                mAvStepf.setChecked(true);
                // Types 1 and 2 append (rpm) and return CHANGE_AVSTEPF. Type 3 returns
                // CHANGE_STEPSF, which initDate maps back to mAvStepf for that type. Type 12 and
                // all others return CHANGE_AVSTEPF with a different unit string.
                if((sport_type == 1)||(sport_type == 2)){
                    intent.putExtra(CHANGE_DATA_UNIT, mAvStepf.getText() + "(rpm)");
                    this.setResult(CHANGE_AVSTEPF, intent);
                }else if(sport_type == 3){
                    intent.putExtra(CHANGE_DATA_UNIT, mAvStepf.getText() + "( " + getResources().getString(R.string.indoor_record_detail_maximum_heartrate_unit) + ")");
                    this.setResult(CHANGE_STEPSF, intent);
                }else if((sport_type == 12)){
                    intent.putExtra(CHANGE_DATA_UNIT, mAvStepf.getText() + "( " + getResources().getString(R.string.indoor_record_detail_maximum_heartrate_unit) + ")");
                    this.setResult(CHANGE_AVSTEPF, intent);
                }else{
                    intent.putExtra(CHANGE_DATA_UNIT, mAvStepf.getText() + "( " + getResources().getString(R.string.record_steps_rate_unit) + ")");
                    this.setResult(CHANGE_AVSTEPF, intent);
                }
                break;
           default :
            break;
        }
        // finish runs after every case, default included, so any click closes the screen; if no
        // case matched, no result was set here.
        this.finish();
    }

    /**
     * The back key sets result code 0, the value of Activity.RESULT_CANCELED, with an empty Intent
     * and no CHANGE_DATA_UNIT, then closes. Since no CHANGE_* code is 0, the caller can tell a
     * back press from a choice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            this.setResult(0, intent);
            this.finish();
        }
        // The back key is consumed here; other keys go to the default Activity handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
