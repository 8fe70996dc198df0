/*
 * Shows the signed-in user's own results on one map as a ranked list, each row with its distance,
 * date, run time and a progress arc. onCreateView reads the target distance and mid from
 * MapOnlineDetailActivity.indoorMapDataBean and starts DownloadData_Scroe, which fetches and
 * parses the records off the main thread. Its onPostExecute appends them to itemlist, sorts it and
 * notifies AppAdapter, which reads itemlist directly. Each row compares its distance with the
 * target to fill the arc and to choose which distance to show.
 */
package com.dravitro.competition;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.HomeArc;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOnlineMyScroeFragment extends Fragment
{
    private ListView listView;
    private TextView scroe_no_data;
    AppAdapter adapter;
    private NetConnect mConnect = null;
    /**
     * Cleared in onCreateView because the fragment, and this list with it, can outlive its view;
     * without the clear a re-created view would show the old rows plus the newly downloaded ones.
     */
    List<MyScroeData> itemlist = new ArrayList<MyScroeData>();
    List<HomeArc> homeArcs = new ArrayList<HomeArc>();
    private SetupUtil setupUtil;
    /**
     * Target distance of the map, taken from getSumDistance in onCreateView; rows at or above it
     * count as complete, and arc scores are computed against it.
     */
    int distance = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_maponline_myscroe, null);
        listView = (ListView) view.findViewById(R.id.maponline_myscroe_list);
        scroe_no_data=(TextView) view.findViewById(R.id.scroe_no_data);
        setupUtil=new SetupUtil(getActivity());
        itemlist.clear();
        adapter = new AppAdapter();
        listView.setAdapter(adapter);
        mConnect = new NetConnect(getActivity());
        // Both the target distance and the mid come from the static
        // MapOnlineDetailActivity.indoorMapDataBean, which must be set before this view is
        // created.
        distance=MapOnlineDetailActivity.indoorMapDataBean.getSumDistance();
        new DownloadData_Scroe().execute(String.valueOf(MapOnlineDetailActivity.indoorMapDataBean.getMid()));
        return view;
    }

    class MyScroeData
    {
        public int runTime;
        public String time;
        public int distance;
    }

    class DownloadData_Scroe extends AsyncTask<String, String, String>
    {
        /**
         * Filled on the background thread and merged into itemlist only in onPostExecute on the
         * main thread, so the adapter's list is never changed off the main thread.
         */
        private final List<MyScroeData> loaded = new ArrayList<MyScroeData>();

        @Override
        protected String doInBackground(String... text)
        {

            // Any failed check leaves loaded empty, and a JSON error keeps only the records parsed
            // before it; doInBackground always returns null.
            if (Utility.isLogin)
            {
                if (mConnect.isNetOpen() && mConnect.isNetAvailable())
                {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("mid", text[0]));//地图id
                    params.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(getActivity()).getUid()));//uid
                    // Only the first 200 records from offset 0 are requested; nothing pages beyond
                    // them.
                    params.add(new BasicNameValuePair("start", "0"));//当前第几条开始
                    params.add(new BasicNameValuePair("length", "200"));//需要加载多少条
                    String jsonString = mConnect.sendHttp2(Utility.map_scroe_url, params);//请求成绩数据
                    if (jsonString != null)
                    {
                        try
                        {
                            JSONObject moomJsonObject = new JSONObject(jsonString);
                            String message = moomJsonObject.getString("message");

                            if (message.equals("success"))
                            {

                                JSONArray jsonArray = moomJsonObject
                                        .getJSONArray("result");     //取出大括号里面的数组

                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    MyScroeData data = new MyScroeData();
                                    data.runTime = jsonArray.getJSONObject(i)
                                            .getInt("runtime");
                                    data.time = jsonArray.getJSONObject(i).
                                            getString("datetime");
                                    data.distance = jsonArray.getJSONObject(i)
                                            .getInt("distance");
                                    loaded.add(data);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(String result)
        {
            itemlist.addAll(loaded);

            // Sorts by distance descending in steps of 10 by integer division, then by runTime
            // ascending, e.g. 1239 and 1234 both give 123 so the quicker run ranks first, while
            // 1240 gives 124 and ranks above both.
            Collections.sort(itemlist, new Comparator<MyScroeData>()
            {
                public int compare(MyScroeData o1, MyScroeData o2)
                {
                    int i = (o2.distance / 10) - (o1.distance / 10);
                    if (i == 0)
                    {
                        //里程一样，比较用时
                        return o1.runTime - o2.runTime;
                    }
                    return i;
                }

            });
            // Shown when no record is loaded; INVISIBLE rather than GONE keeps its space in the
            // layout otherwise.
            if(itemlist.size()<1){
                scroe_no_data.setVisibility(View.VISIBLE);
                }else{
                scroe_no_data.setVisibility(View.INVISIBLE);
                }
            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }

    class ViewHolder
    {
        TextView distance,distance_unite,scroe_ranking_time;
        TextView scroe_time_tv;
        HomeArc sportTypeImage;

    }

    class AppAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position)
        {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Row views are recycled, and the ViewHolder stored as the view's tag saves the
            // findViewById lookups on reuse.
            ViewHolder vh;
            if (convertView == null)
            {
                convertView = View.inflate(getActivity(),
                        R.layout.maponline_myscroe_item, null);
                vh = new ViewHolder();
                vh.distance = (TextView) convertView
                        .findViewById(R.id.distance);
                vh.distance_unite = (TextView) convertView
                        .findViewById(R.id.distance_unite);
                vh.scroe_time_tv = (TextView) convertView
                        .findViewById(R.id.scroe_time_tv);
                vh.scroe_ranking_time = (TextView) convertView
                        .findViewById(R.id.scroe_ranking_time);
                vh.sportTypeImage = (HomeArc) convertView
                        .findViewById(R.id.sportTypeImage);
                convertView.setTag(vh);
            }
            else
            {
                vh = (ViewHolder) convertView.getTag();
            }
            MyScroeData data = itemlist.get(position);
            BigDecimal bigDecimal;
            // A record at or beyond the target shows the target distance, not its own, with a full
            // arc of 100, formatted with %.2f, which rounds.
            if (data.distance >= distance)
            {
                vh.sportTypeImage.setScore(100);
                if(setupUtil.isEnglishUnit()){
                    // Metres to miles: divide by 1.6093 km per mile and by 1000, e.g. 5000 gives
                    // 3.11.
                    vh.distance.setText(String.format("%.2f", distance / 1.6093 / 1000));
                    vh.distance_unite.setText(getActivity().getResources().getString(R.string.mi));
                }else{
                    vh.distance.setText(String.format("%.2f", distance / 1000f));
                    vh.distance_unite.setText(getActivity().getResources().getString(R.string.km));
                }
            }
            else
            {
                if(setupUtil.isEnglishUnit()){
                    bigDecimal = new BigDecimal(data.distance / 1.6093 / 1000);
                    vh.distance_unite.setText(getActivity().getResources().getString(R.string.mi));
                }else{
                    bigDecimal = new BigDecimal(data.distance / 1000f);
                    vh.distance_unite.setText(getActivity().getResources().getString(R.string.km));
                }
                // Integer share of the target as a percentage, e.g. 2500 of 5000 gives 50;
                // fractions are dropped.
                vh.sportTypeImage.setScore(data.distance * 100 / distance);
                // setScale(2, 1) uses rounding mode 1, ROUND_DOWN, so the value is truncated, e.g.
                // 2999 metres shows 2.99 km, unlike the rounded %.2f branch above.
                vh.distance.setText(bigDecimal.setScale(2, 1) + "");
            }
            vh.scroe_time_tv.setText(data.time);
            // runTime is scaled by 1000 before formatting, e.g. 95 becomes 95000.
            vh.scroe_ranking_time.setText(DateTimeUtils.formatTime(data.runTime * 1000));
            return convertView;
        }

    }

}
