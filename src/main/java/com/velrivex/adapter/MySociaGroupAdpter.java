/*
 * Binds a list of CreateSocialGroupsBean records to list rows, each showing the group's name,
 * photo, activity-type badge, distance, slogan, member count and city. getView inflates
 * fragment_mysocial_item only when no recycled row is offered, keeps the child views in a
 * ViewHolder stored as the row's tag, and then rewrites each field from the bean at that position.
 * The photo is loaded through the shared Volley ImageLoader. Its pending request handle is kept on
 * the holder and cancelled before the row is bound to another item. Distances appear in miles or
 * kilometres depending on SetupUtil.isEnglishUnit, and city text is resolved through the
 * LocationUtils the caller passes in.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.CreateSocialGroupsBean;
import com.custom.RoundImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.List;

/**
 * 我的社交
 */
public class MySociaGroupAdpter extends BaseAdapter{
	/**
	 * Created once from the constructor's context and reused to inflate every new row.
	 */
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<CreateSocialGroupsBean> itemlist;
	/**
	 * Shared Volley image loader from VolleyHelper; each photo request in getView goes through it,
	 * and the returned handle is stored on the row's ViewHolder.
	 */
	private ImageLoader loader;
	/**
	 * Resources of the context, cached for the second pass in getView that sets the type badge's
	 * background and label.
	 */
	private Resources resources;
	/**
	 * Supplied by the caller and used only to turn a bean's city value into display text.
	 */
	private LocationUtils locationUtils;
	/**
	 * Built once on the application instance; its isEnglishUnit flag is read on every getView, so
	 * a unit change shows on the next redraw.
	 */
	private SetupUtil setupUtil;
	/**
	 * The list is kept by reference, not copied, so the caller's later changes appear once
	 * notifyDataSetChanged runs.
	 */
	public MySociaGroupAdpter(Context mContext,List<CreateSocialGroupsBean> itemlist,LocationUtils locationUtils){
		this.mContext=mContext;
		this.itemlist=itemlist;
		this.locationUtils=locationUtils;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		mLayoutInflater = LayoutInflater.from(mContext);
		resources=mContext.getResources();
	}
	/**
	 * 更新listView
	 * @param itemlist
	 */
	public void updateListView(List<CreateSocialGroupsBean> itemlist){
        // Swaps in the new list object and redraws; the previous list object itself is not
        // modified.
        this.itemlist = itemlist;
        notifyDataSetChanged();
    }
	/**
	 * Empties the current list and copies list's elements into it, so the object passed at
	 * construction is changed in place and must be modifiable. list must be a different object
	 * from itemlist, because it would otherwise be cleared before the copy.
	 */
	public void resetData(List<CreateSocialGroupsBean> list){
		itemlist.clear();
		itemlist.addAll(list);
		notifyDataSetChanged();
	}

	public List<CreateSocialGroupsBean> getItemlist() {
		return itemlist;
	}
	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged before the
	 * rows reflect it.
	 */
	public void setItemlist(List<CreateSocialGroupsBean> itemlist) {
		this.itemlist = itemlist;
	}

	@Override
	public int getCount() {
		return itemlist.size();
	}

	@Override
	public Object getItem(int position) {
		return itemlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same id refers to a different record once the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// A null convertView means no recycled row is available: inflate, look up each child once
		// and keep them in a ViewHolder tag; otherwise reuse the holder already attached to the
		// recycled row.
		if(convertView==null){
			view=mLayoutInflater.inflate(R.layout.fragment_mysocial_item, null);
			holder=new ViewHolder();
			holder.socialName=(TextView) view.findViewById(R.id.mysocial_name);
			holder.detail_slogan = (TextView) view.findViewById(R.id.mysocial_slogan);
			holder.detail_distance = (TextView) view.findViewById(R.id.mysocial_distance);
			holder.socialType=(TextView) view.findViewById(R.id.mysocial_type);
			holder.socialNumber=(TextView) view.findViewById(R.id.mysocial_number);
			holder.socialPhoto=(RoundImageView) view.findViewById(R.id.mysocial_photo);
			holder.socialLocation=(TextView) view.findViewById(R.id.mysocial_location);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		// A photo is requested only when the name is non-null and non-empty; rows without a name
		// get the icon1 placeholder instead.
		if(itemlist.get(position).getName()!=null && !itemlist.get(position).getName().equals("")){
			// Cancels the request started when this recycled row showed another item, so a late
			// response cannot draw that item's photo here.
			if(holder.imageRequest!=null){
				holder.imageRequest.cancelRequest();
			}
			// The photo view is tagged with the name and then found again through that tag; if the
			// lookup returns null, the callback draws on holder.socialPhoto instead.
			holder.socialPhoto.setTag(itemlist.get(position).getName());
			final RoundImageView imageView = (RoundImageView) view.findViewWithTag(itemlist.get(position).getName());
			holder.socialName.setText(itemlist.get(position).getName());
			holder.socialName.setText(itemlist.get(position).getName());

			// Volley calls onResponse right away with either the cached bitmap or a null one, and
			// calls it again when the download ends. The null case puts icon1 in place until the
			// real bitmap arrives, and errors are ignored, so the placeholder stays.
			holder.imageRequest = loader.get(NewUtitity.LoadimageSocial + itemlist.get(position).getImage(), new ImageLoader.ImageListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
					if (imageView != null) {
						if(response.getBitmap()!=null){
							imageView.setImageBitmap(response.getBitmap());
						}else{
							imageView.setImageResource(R.drawable.icon1);
						}
					}else{
						holder.socialPhoto.setImageResource(R.drawable.icon1);
					}
				}
			});
		}else{
			// Drops any pending request together with its handle and clears the photo tag, so
			// nothing from the previous item remains in this row.
			if(holder.imageRequest!=null){
				holder.imageRequest.cancelRequest();
				holder.imageRequest = null;
			}
			holder.socialPhoto.setTag(null);
			holder.socialName.setText("");
			holder.socialPhoto.setImageResource(R.drawable.icon1);
		}
		// Type codes "0" to "3" choose the badge background and label, and any other code gets the
		// same look as "0"; getType() must not return null. The text colour is set to white in
		// every branch.
		if(itemlist.get(position).getType().equals("0")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(ContextCompat.getColor(mContext,R.color.white));
		}else if(itemlist.get(position).getType().equals("1")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_riding_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_riding));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if(itemlist.get(position).getType().equals("2")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_walking_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_walking));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if(itemlist.get(position).getType().equals("3")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_climbing_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_mountaineering));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else{
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}

		// In English units the distance string is divided by 1000 and then by 1.6093 before the
		// mile label is added. Double.valueOf needs a numeric string and throws
		// NumberFormatException otherwise.
		if(setupUtil.isEnglishUnit()) {
			holder.detail_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/ 1000 /1.6093) + " " + mContext.getResources().getString(R.string.unit_f_mile));
		}else{
			// In kilometres, the first argument passed to Arith.saveTwoPoint depends on the
			// string's length: 8 or more characters pass 0, exactly 7 pass 1, and shorter strings
			// pass 2. For example, "1500000" has 7 characters, so 1500.0 goes in with 1.
			if(itemlist.get(position).getDistance().length()>=8){
				holder.detail_distance.setText(Arith.saveTwoPoint(0, Double.valueOf(itemlist.get(position).getDistance())/1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
			}else if(itemlist.get(position).getDistance().length()>=7 && itemlist.get(position).getDistance().length()<8){
				holder.detail_distance.setText(Arith.saveTwoPoint(1, Double.valueOf(itemlist.get(position).getDistance())/ 1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
			}else {
				// Only the exact string "0" is shown as a bare 0 without going through Arith;
				// "0.0" does not match and takes the two-decimal path.
				if(itemlist.get(position).getDistance().equals("0")){
					holder.detail_distance.setText("0" + " " + mContext.getResources().getString(R.string.unit_f_km));
				}else {
					holder.detail_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance()) / 1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
				}
			}
		}

		// An empty or missing signature shows the social_ntroduce_no string, so the slogan of a
		// recycled row's previous item never remains.
		if(itemlist.get(position).getSignature()!=null && !itemlist.get(position).getSignature().equals("")) {
			holder.detail_slogan.setText(itemlist.get(position).getSignature());
		}else{
			holder.detail_slogan.setText(mContext.getResources().getString(R.string.social_ntroduce_no));
		}
		// The member count follows the menber_social label after two spaces; an empty or missing
		// count blanks the field.
		if(itemlist.get(position).getMember()!=null && !itemlist.get(position).getMember().equals("")) {
			holder.socialNumber.setText(mContext.getResources().getString(R.string.menber_social) + "  " + itemlist.get(position).getMember());
		}else{
			holder.socialNumber.setText("");
		}
		// Sets the badge background and label a second time from the same type code, using the
		// cached resources. The white text colour from the earlier block is left as it is.
		if(itemlist.get(position).getType().equals("0")){
			Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.social_running_bg);
			holder.socialType.setBackground(drawable);
			holder.socialType.setText(resources.getString(R.string.select_runnning));
		}else if(itemlist.get(position).getType().equals("1")){
			Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.social_riding_bg);
			holder.socialType.setBackground(drawable);
			holder.socialType.setText(resources.getString(R.string.select_riding));
		}else if(itemlist.get(position).getType().equals("2")){
			Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.social_walking_bg);
			holder.socialType.setBackground(drawable);
			holder.socialType.setText(resources.getString(R.string.select_walking));
		}else if(itemlist.get(position).getType().equals("3")){
			Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.social_climbing_bg);
			holder.socialType.setBackground(drawable);
			holder.socialType.setText(resources.getString(R.string.select_mountaineering));
		}else{
			Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.social_running_bg);
			holder.socialType.setBackground(drawable);
			holder.socialType.setText(resources.getString(R.string.select_runnning));
		}
		// getCityInfo is called twice with the same city, once to test for null and once for the
		// text. A null result or an empty or missing city blanks the field.
		if(itemlist.get(position).getCity()!=null && !itemlist.get(position).getCity().equals("")) {
			if(locationUtils.getCityInfo(itemlist.get(position).getCity())!=null) {
				holder.socialLocation.setText(locationUtils.getCityInfo(itemlist.get(position).getCity()));
			}else{
				holder.socialLocation.setText("");
			}
		}else{
			holder.socialLocation.setText("");
		}
		return view;
	}
	/**
	 * Holds one row's child views plus the handle of its pending photo request, so a later bind
	 * can cancel that request.
	 */
	static class ViewHolder{
		TextView socialName,socialType,socialNumber,detail_slogan,detail_distance,socialLocation;
		RoundImageView socialPhoto;
		ImageLoader.ImageContainer imageRequest;
	}
}
