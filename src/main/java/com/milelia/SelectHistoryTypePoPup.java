/*
 * Full-screen picker for a sport type, split over two radio groups that act as one. Picking in
 * either group clears the other group, broadcasts the type code under POPUP_CHOISE_TYPE with the
 * int extra "sportType", and dismisses the window. The two listeners share the mClearRadioGroup
 * flags, which swallow the callback that clearCheck fires on the opposite group. The choice is not
 * returned directly; only receivers registered for the action get it.
 */
package com.milelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.landavio.R;

public class SelectHistoryTypePoPup extends PopupWindow implements View.OnClickListener {
    View myView;
    LinearLayout cancle_linear;
    Context context;

    /**
     * Concatenates to "com.SelectHistoryTypePoPup.type"; any receiver must filter on this same
     * action string.
     */
    public static String POPUP_CHOISE_TYPE = "com" + ".SelectHistoryTypePoPup.type";
    private RadioGroup mRadioGroup1;
    private RadioGroup mRadioGroup2;
    boolean isShow_sport_windown = false;
    /**
     * Set by group 2's listener just before it clears group 1, so group 1's listener skips the
     * resulting callback and resets the flag.
     */
    private boolean mClearRadioGroup1;
    /**
     * Mirror of mClearRadioGroup1: set by group 1's listener before it clears group 2.
     */
    private boolean mClearRadioGroup2;

    public SelectHistoryTypePoPup(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myView = inflater.inflate(R.layout.select_history_type, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        // Unlike the wheel popups, this window uses the AnimTop animation style.
        this.setAnimationStyle(R.style.AnimTop);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    public void initView() {
        cancle_linear = (LinearLayout) myView.findViewById(R.id.selecthistory_pop_cancle);
        cancle_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mRadioGroup1 = (RadioGroup) myView.findViewById(R.id.radioGroup_statistics1);
        mRadioGroup2 = (RadioGroup) myView.findViewById(R.id.radioGroup_statistics2);

        mRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A set flag means this change came from clearCheck, with a checked id of -1. The
                // listener then only resets the flag, so one user tap sends exactly one broadcast.
                if (!mClearRadioGroup1) {
                    // The Message is only a holder for the code in arg1; it is never handed to a
                    // Handler.
                    Message msg = new Message();
                    msg.what = 5;
                    // Resource ids are positive and clearCheck reports -1, so this branch runs
                    // only for a real selection. The flag must be set before clearCheck, because
                    // clearCheck calls group 2's listener at once.
                    if (i > 0) {
                        mClearRadioGroup2 = true;
                        mRadioGroup2.clearCheck();
                    }
                    // For example, checking statistics_zoubuji puts 5 in arg1, empties group 2 and
                    // broadcasts sportType 5. An id not listed falls back to 0.
                    switch (i) {
                        case R.id.statistics_paobuji:
                            // 跑步机
                            msg.arg1 = 0;
                            break;
                        case R.id.statistics_tuoyuanji:
                            // 椭圆机
                            msg.arg1 = 1;
                            break;
                        case R.id.statistics_jianshenche:
                            // 健身车
                            msg.arg1 = 2;
                            break;
                        case R.id.statistics_zoubuji:
                            // 走步机
                            msg.arg1 = 5;
                            break;
                        default:
                            msg.arg1 = 0;
                            break;
                    }
                    Intent i_it = new Intent();
                    i_it.setAction(POPUP_CHOISE_TYPE);
                    i_it.putExtra("sportType", msg.arg1);
                    context.sendBroadcast(i_it);
                    // The window closes on the first real selection, after the broadcast has been
                    // sent.
                    dismiss();
                } else {
                    mClearRadioGroup1 = false;
                }
            }
        });
        mRadioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same guard as in group 1's listener, with the roles of the two flags swapped.
                if (!mClearRadioGroup2) {
                    Message msg = new Message();
                    msg.what = 5;
                    if (i > 0) {
                        mClearRadioGroup1 = true;
                        mRadioGroup1.clearCheck();
                    }
                    // Codes in this group are 3, 12, 11 and 10. For example, checking
                    // statistics_qixing broadcasts sportType 12, clears group 1 and closes the
                    // window.
                    switch (i) {
                        case R.id.statistics_huachuanqi:
                            msg.arg1 = 3;
                            break;
                        case R.id.statistics_qixing:
                            msg.arg1 = 12;
                            break;
                        case R.id.statistics_paobu:
                            msg.arg1 = 11;
                            break;
                        case R.id.statistics_jianzhou:
                            msg.arg1 = 10;
                            break;
                        default:
                            msg.arg1 = 0;
                            break;
                    }
                    Intent i_it = new Intent();
                    i_it.setAction(POPUP_CHOISE_TYPE);
                    i_it.putExtra("sportType", msg.arg1);
                    context.sendBroadcast(i_it);
                    dismiss();
                } else {
                    mClearRadioGroup2 = false;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
    }
}
