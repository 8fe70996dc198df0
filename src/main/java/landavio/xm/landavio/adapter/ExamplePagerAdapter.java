/*
 * Supplies a ViewPager with one centred black TextView page per string in titles, using the text
 * as the page title. Each page view doubles as its own key, and the text is used to find where a
 * page moved after the titles change.
 */
package landavio.xm.landavio.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {

    public List<String> titles;

    @Override
    public int getCount() {
        // A null titles list gives zero pages, so the pager can be attached before titles is
        // assigned.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Finds the page's text in the current titles. With titles A, B and C and a page showing
        // B, this returns 1; if B is removed it returns POSITION_NONE, so the pager drops that
        // page. Duplicate titles resolve to the first match.
        int index = titles.indexOf(((TextView) object).getText().toString());
        return (index >= 0) ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView tv = new TextView(container.getContext());
        tv.setText(titles.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(24.0F);
        container.addView(tv);
        // The TextView itself is the page key, which is why isViewFromObject compares identity and
        // destroyItem removes the object as a View.
        return tv;
    }
}
