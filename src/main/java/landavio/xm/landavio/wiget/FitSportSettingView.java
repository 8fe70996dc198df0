/*
 * Builds a settings panel from the sport_setting_layout, with a main list of sport settings and a
 * detail list of music settings, each backed by its own SettingAdapter. Item clicks, the back
 * arrow and taps outside the panel go to separate listener objects that receive this view; they
 * read or replace its lists, adapters and listeners through the static accessors at the bottom. A
 * checked change reported by the main adapter is forwarded to the screen-on listener, and the
 * music adapter reports to an AdapterItemCallback. Owners register map, music and screen-on
 * listeners through the setters, and getMapType turns the checked map option into a type code.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

import app.sport.adapter.SettingAdapter;
import com.xm.landavio.common.dao.FitSettingBeanDao;
import app.prefs.PrefsHelper;
import app.main.core.widget.AdapterItemCallback;
import app.main.core.widget.AllSettingItemClickListener;
import app.main.core.widget.BackClickListener;
import app.main.core.widget.DetailSettingItemClickListener;
import app.main.core.widget.OutsideClickListener;

import com.xm.landavio.sport.device.bean.FitSportSettingBean;

import java.util.List;

public class FitSportSettingView extends LinearLayout {


    public List<FitSportSettingBean> mapSettings;
    public List<FitSportSettingBean> musicSettings;

    public SettingAdapter mapAdapter;
    public SettingAdapter musicAdapter;

    public MapTypeChangeListener mapTypeListener;
    public MusicTypeChangeListener musicTypeListener;
    public ScreenOnChangeListener screenOnListener;

    public Context context;

    public int mapType;
    /**
     * Map type codes, indexed by the position of the checked option in the first map setting's
     * detail list: position 0 gives 2, position 1 gives 3 and position 2 gives 1.
     */
    public int [] mapTypes=new int[]{2,3,1};

    public FitSportSettingView(Context context) {
        super(context);
    }

    /**
     * Android's layout inflater calls this two-argument constructor; it inflates the layout into
     * this view and wires both lists.
     */
    public FitSportSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        View view = View.inflate(context, R.layout.sport_setting_layout, this);
        TextView detail_title=(TextView) view.findViewById(R.id.detail_title);

        View ll_out=view.findViewById(R.id.ll_out);
        ll_out.setOnClickListener(new OutsideClickListener(this, view));
        mapSettings = FitSettingBeanDao.getSportSettingData(context);

        mapAdapter = new SettingAdapter(FitSettingBeanDao.getSportSettingData(context), context);

        ListView lv=(ListView)view.findViewById(R.id.lv_all_setting);
        LinearLayout ll_lv=(LinearLayout)this.findViewById(R.id.ll_lv);

        ListView lv_detail=(ListView)view.findViewById(R.id.lv_detail_setting);

        View ivBack=this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackClickListener(this,context,lv,ll_lv));

        lv.setAdapter(mapAdapter);

        // The music list is built with the inverse of the stored music_play flag, and its adapter
        // is set on the detail list further down.
        musicSettings = FitSettingBeanDao.getMusicSettings(context, !PrefsHelper.getBoolean2("music_play"));
        musicAdapter = new SettingAdapter(musicSettings, context);

        lv.setOnItemClickListener(new AllSettingItemClickListener(this,detail_title,context,lv,ll_lv));

        lv_detail.setOnItemClickListener(new DetailSettingItemClickListener(this));
        // Callbacks are attached only after both adapters exist, because setupCallbacks calls into
        // musicAdapter and mapAdapter and would throw if either were still null.
        setupCallbacks(context, lv_detail);
        lv_detail.setAdapter(musicAdapter);

    }

    /**
     * The music adapter reports through an AdapterItemCallback that holds this view. The map
     * adapter's checked state goes to screenOnListener, and the change is dropped while no
     * listener is registered.
     */
    public final void setupCallbacks(Context context, ListView lv2) {
        musicAdapter.setListener(new AdapterItemCallback(this,context));
        mapAdapter.setListener(checked -> {
            if (screenOnListener != null) {
                screenOnListener.onScreenOnChanged(checked);
            }
        });
    }

    public void setMapTypeChangeListener(MapTypeChangeListener mapTypeListener) {
        this.mapTypeListener = mapTypeListener;
    }

    public void setMusicTypeChangeListener(MusicTypeChangeListener musicTypeListener) {
        this.musicTypeListener = musicTypeListener;
    }

    public void setScreenOnChangeListener(ScreenOnChangeListener screenOnListener) {
        this.screenOnListener = screenOnListener;
    }

    private int getMusicType() {
        int type = 0;
        for (int i = 0; i < musicSettings.size(); i++) {
            if (musicSettings.get(i).isChecked()) {
                type = i;
            }
        }
        return type;
    }

    /**
     * Returns the type code of the last checked entry in the detail list of mapSettings' first
     * element. It returns mapTypes[0], which is 2, when nothing is checked or that list is null.
     * For example, if entries two and three are both checked, the later one wins and the result is
     * 1. The result is also stored in mapType, and mapSettings must hold at least one element.
     */
    public int getMapType()
    {
        List<FitSportSettingBean> detailSettings = mapSettings.get(0).getSettings();
        mapType = mapTypes[0];
        if (detailSettings != null) {
            for (int i = 0; i < detailSettings.size(); i++) {
                if (detailSettings.get(i).isChecked()) {
                    mapType =mapTypes[i];
                }
            }
        }

        return mapType;
    }

    // 供外部监听器访问的静态方法
    public static List getMapSettings(FitSportSettingView view) {
        return view.mapSettings;
    }

    public static SettingAdapter getMapAdapter(FitSportSettingView view) {
        return view.mapAdapter;
    }

    public static List getMusicSettings(FitSportSettingView view) {
        return view.musicSettings;
    }

    public static SettingAdapter getMusicAdapter(FitSportSettingView view) {
        return view.musicAdapter;
    }

    public static MapTypeChangeListener getMapTypeListener(FitSportSettingView view) {
        return view.mapTypeListener;
    }

    public static MusicTypeChangeListener getMusicTypeListener(FitSportSettingView view) {
        return view.musicTypeListener;
    }

    /**
     * The two setters only reassign the list field and return the list they stored; they do not
     * touch mapAdapter or musicAdapter.
     */
    public static List setMapSettings(FitSportSettingView view, List settings) {
        view.mapSettings = settings;
        return settings;
    }

    public static List setMusicSettings(FitSportSettingView view, List settings) {
        view.musicSettings = settings;
        return settings;
    }

    /**
     * The map and music listeners take an int type code. The screen-on listener receives the
     * checked state that the map adapter reports.
     */
    public interface MapTypeChangeListener {
        void onMapTypeChanged(int type);
    }

    public interface MusicTypeChangeListener {
        void onMusicTypeChanged(int type);
    }

    public interface ScreenOnChangeListener {
        void onScreenOnChanged(boolean on);
    }
}
