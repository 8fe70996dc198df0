/*
 * Hosts two child fragments in one container, a history record list and a statistics view, and
 * switches between them when one of two tab labels is tapped. onCreateView reuses any children the
 * child FragmentManager already holds under the tags "record" and "stat", wires the views in
 * initView, then shows tab 0. Each tab tap moves the red underline and calls switchContent, which
 * hides every existing child and adds or shows the chosen one in a single transaction. mContent
 * records the shown index, so repeat taps do nothing. A third control opens a filter popup at the
 * bottom of the screen.
 */
package com.dravitro.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.fragment.HistoryRecordFragment;
import com.me.fragment.HistoryStatisticalFragment;
import com.milelia.SelectHistoryTypePoPup;
import com.utils.DisplayUtil;

public class RecordAndStatFragment extends Fragment implements OnClickListener{

    private View view ;
    private TextView sport_stat_run_record , record_stat_data ;
    private View line_red ;
    private LinearLayout record_choise_sport_type ;
    private ImageView record_type_img ;
    private HistoryRecordFragment historyRecordFragment;
    private HistoryStatisticalFragment historyStatisticalFragment;
    private FragmentManager fragmentManager;
    private SelectHistoryTypePoPup selectHistoryTypePoPup ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	DisplayUtil.initSystemBar(getActivity());
    	view = inflater.inflate(R.layout.fragment_new_record, null);
        fragmentManager = getChildFragmentManager();
        // These lookups use the same tags that switchContent passes to add, so after the fragment
        // is recreated the restored children are reused instead of a second copy being added. On a
        // fresh start both are null.
        historyRecordFragment = (HistoryRecordFragment) fragmentManager.findFragmentByTag("record");
        historyStatisticalFragment = (HistoryStatisticalFragment) fragmentManager.findFragmentByTag("stat");
        initView(view);
        // mContent starts at -1, so this first call always adds or shows the record tab.
        switchContent(0);
    	return view;
    }

    private void initView(View view) {
        sport_stat_run_record = (TextView) view.findViewById(R.id.sport_stat_run_record);
        sport_stat_run_record.setOnClickListener(this);
        record_stat_data = (TextView) view.findViewById(R.id.record_stat_data);
        record_stat_data.setOnClickListener(this);

        line_red = view.findViewById(R.id.line_red);
        // The from and to X values are equal, so the underline jumps to one fifth of the width and
        // setFillAfter keeps it there instead of sliding. With widthPixels 1080 that offset is 216
        // px. onClick rebuilds the same animation for tab 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Utility.dm.widthPixels * 1 / 5 ,
                Utility.dm.widthPixels * 1 / 5 ,0 , 0 ) ;
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        line_red.startAnimation(translateAnimation);

        record_choise_sport_type = (LinearLayout) view.findViewById(R.id.record_choise_sport_type);
        record_choise_sport_type.setOnClickListener(this);
        // This view is looked up in the host activity's view tree, not in this fragment's inflated
        // layout.
        record_type_img = (ImageView) getActivity().findViewById(R.id.record_type_img);
        // The popup is built once here and reused by every filter tap.
        selectHistoryTypePoPup = new SelectHistoryTypePoPup(getActivity());
    }

    @Override
    public void onClick(View v) {
        // These are identity comparisons against the views stored by initView, so onClick depends
        // on initView having run first.
        if (v == sport_stat_run_record){
            //跑步记录
            TranslateAnimation translateAnimation = new TranslateAnimation(Utility.dm.widthPixels * 1 / 5 ,
                    Utility.dm.widthPixels * 1 / 5 ,0 , 0 ) ;
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500);
            line_red.startAnimation(translateAnimation);
            switchContent(0);
        }else if (v == record_stat_data){
            //跑步数据统计
            TranslateAnimation translateAnimation = new TranslateAnimation(Utility.dm.widthPixels * 3 / 5,
                    Utility.dm.widthPixels * 3 / 5  , 0 , 0 ) ;
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500);
            line_red.startAnimation(translateAnimation);
            switchContent(1);
        }else if (v == record_choise_sport_type){
            //选择历史记录运动筛选
            int [] loc = new int[2] ;
            record_choise_sport_type.getLocationOnScreen(loc);
            // The popup is anchored to this fragment's root view at bottom centre with no offset.
            selectHistoryTypePoPup.showAtLocation(view , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,  0, 0);
        }
    }

    /**
     * Holds the index of the child now shown: 0 for record, 1 for statistics, and -1 before the
     * first switch.
     */
    int mContent = -1 ;
    public void switchContent(int from) {
        // The guard skips an empty transaction when the current tab is tapped again. Any index
        // other than 0 or 1 still updates mContent and commits a transaction that only hides,
        // which leaves the container blank.
        if (mContent != from) {
            mContent = from;
            FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
            hideFragments(mFragmentTransaction);
            switch (from) {
                case 0:
                    // Each child is created on its first visit and then kept and toggled with show
                    // and hide, so its view and state survive tab changes.
                    if(historyRecordFragment == null){
                        historyRecordFragment = new HistoryRecordFragment() ;
                        mFragmentTransaction.add(R.id.framelayout , historyRecordFragment , "record") ;
                    }else {
                        mFragmentTransaction.show(historyRecordFragment) ;
                    }
                    break;
                case 1:
                    if(historyStatisticalFragment == null){
                        historyStatisticalFragment = new HistoryStatisticalFragment() ;
                        mFragmentTransaction.add(R.id.framelayout , historyStatisticalFragment , "stat") ;
                    }else {
                        mFragmentTransaction.show(historyStatisticalFragment) ;
                    }
                    break;
            }
            // commit() is scheduled rather than run at once, and it throws IllegalStateException
            // if called after the host has saved its state.
            mFragmentTransaction.commit();
        }
    }
    
    private void hideFragments(FragmentTransaction mFragmentTransaction) {
    	// The null checks cover a child that has not been visited yet. Hiding both, including the
    	// one about to be shown, causes no problem because the later show in the same transaction
    	// is applied after it.
    	if(historyRecordFragment != null)
    		mFragmentTransaction.hide(historyRecordFragment);
    	if(historyStatisticalFragment != null)
    		mFragmentTransaction.hide(historyStatisticalFragment);
    }
}
