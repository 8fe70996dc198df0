/*
 * Sends the logged-in user's profile edits to the server on a background thread, then applies the
 * server's reply on the UI thread. doInBackground builds form parameters: uid and username from
 * the current person, plus each constructor value that is not null. It returns the response text,
 * or null when no user is logged in. onPostExecute closes the progress dialog and turns error
 * codes 12 and 13 into handler messages. Otherwise, if the reply has a uid, it copies the reply
 * into Utility.PERSON, sends Save_Success and writes the same values to the "local_login" and
 * "local_photo_save" preference files.
 */
package com.me.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * @Description 保存设置信息个人信息
 */
public class SaveSetProfileAsyncTask extends AsyncTask<Void, Void, String>{

	/**
	 * Values to send; a null field is left out of the request, so the server keeps its current
	 * value for that key.
	 */
	String Improved_information_gender = null;
	String Improved_information_height = null;
	String Improved_information_nickname = null;
	String Improved_information_weight = null;
	String age = null;
	String signature = null;
	String cityCode = null;
	
	/**
	 * Values parsed from the server reply; they are filled only in the success branch of
	 * onPostExecute and are never read before it.
	 */
	String email_;
	String birthday_;
	String gender_;
	String height_;
	String nickname_;
	String username_;
	String weight_;
	String uid_;
	String photo;
	String signature_;
	String summary_;
	String disease_;
	String interest_;
	String country_;
	String province_;
	String city_;

	private NetConnect netConnect;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;
	private Context context;

	/**
	 * Shorter form: signature and cityCode stay null, so neither is sent.
	 */
	public SaveSetProfileAsyncTask(Context context,NetConnect netConnect,CustomProgressDialog progressDialog,
			Handler handler,String gender,String height,String nickname,String age,String weight) {
		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.Improved_information_gender = gender;
		this.Improved_information_height = height;
		this.Improved_information_nickname = nickname;
		this.Improved_information_weight = weight;
		this.age = age;
	}
	
	public SaveSetProfileAsyncTask(Context context,NetConnect netConnect,CustomProgressDialog progressDialog,
			Handler handler,String gender,String height,String nickname,String age,String weight, String signature, String cityCode) {
		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.Improved_information_gender = gender;
		this.Improved_information_height = height;
		this.Improved_information_nickname = nickname;
		this.Improved_information_weight = weight;
		this.age = age;
		this.signature = signature;
		this.cityCode = cityCode;
	}

	/**
	 * The request runs only when the login flag is set and the current person and its uid are
	 * non-null; getPerson is called again for each check and each value.
	 */
	@Override
	protected String doInBackground(Void... params) {

		if (Utility.isLogin == true && com.utils.GetPerson.getInstance().getPerson(context) != null && 
				com.utils.GetPerson.getInstance().getPerson(context).getUid() != null) {
			List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
			httpParams.add(new BasicNameValuePair("uid",com.utils.GetPerson.getInstance().getPerson(context).getUid()));
			httpParams.add(new BasicNameValuePair("username",com.utils.GetPerson.getInstance().getPerson(context).getUsername()));

			// Only null skips a field; an empty string is still sent as an empty value.
			if (Improved_information_nickname != null) {
				httpParams.add(new BasicNameValuePair("nickname", Improved_information_nickname));
			}
			if (Improved_information_gender != null) {
				httpParams.add(new BasicNameValuePair("gender", Improved_information_gender));
			}
			if (Improved_information_height != null) {
				httpParams.add(new BasicNameValuePair("height", Improved_information_height));
			}
			if (Improved_information_weight != null) {
				httpParams.add(new BasicNameValuePair("weight", Improved_information_weight));
			}
			// The age argument goes out under the key "birthday", not "age".
			if (age != null) {
				// The callers pass the whole birthday, e.g. "1990-01-01".
				httpParams.add(new BasicNameValuePair("birthday", age));
			}
			if (signature != null) {
				httpParams.add(new BasicNameValuePair("signature", signature));
			}
			// cityCode is sent under the key "city".
			if (cityCode != null) {
				httpParams.add(new BasicNameValuePair("city", cityCode));
			}

			if (handler != null) {
				netConnect.setHandle(handler);
			}
			// Blocks the worker thread until the reply arrives; the returned text, which may be
			// null, is what onPostExecute receives.
			String result = netConnect.sendHttp2(NewUtitity.save_profile_url, httpParams);
			return result;
		}
		// With no logged-in user, onPostExecute gets null and only closes the dialog.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The dialog is closed before any parsing, so it goes away in every outcome, including a
		// null result or a reply that fails to parse.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
		if (result != null) {

			JSONObject jsonObject;
			try {
				// Parsing comes before the error-code checks, so a reply that is not JSON goes
				// straight to the catch block and no handler message is sent.
				jsonObject = new JSONObject(result);

				// error codes are matched against the raw response text
				if (result.contains("\"err\":12")) {
					if (handler != null) {
						Message message = new Message();
						message.what = NewUtitity.Nickname_Check_Fail;
						handler.sendMessage(message);
					}
				} else if (result.contains("\"err\":13")) {
					if (handler != null) {
						Message message = new Message();
						message.what = NewUtitity.Nickname_Check_Repeat;
						handler.sendMessage(message);
					}

				} else if (!jsonObject.has("uid")) {
					// A response without the profile data is not applied.
				}
				else{
					// A missing key becomes "", and getString turns non-string values into text.
					// For example, a numeric height of 170 is stored as "170".
					email_ = jsonObject.has("email") ? jsonObject.getString("email") : "";
					birthday_ = jsonObject.has("birthday") ? jsonObject.getString("birthday") : "";
					gender_ = jsonObject.has("gender") ? jsonObject.getString("gender") : "";
					height_ = jsonObject.has("height") ? jsonObject.getString("height") : "";
					nickname_ = jsonObject.has("nickname") ? jsonObject.getString("nickname") : "";
					weight_ = jsonObject.has("weight") ? jsonObject.getString("weight") : "";
					photo = jsonObject.has("photo") ? jsonObject.getString("photo") : "";
					signature_ = jsonObject.has("signature") ? jsonObject.getString("signature") : "";
					username_ = jsonObject.has("username") ? jsonObject.getString("username") : "";
					// The uid key has already been checked above, so this always reads it.
					uid_ = jsonObject.has("uid") ? jsonObject.getString("uid") : "";
					summary_ = jsonObject.has("summary") ? jsonObject.getString("summary") : "";
					disease_ = jsonObject.has("disease") ? jsonObject.getString("disease") : "";
					interest_ = jsonObject.has("interest") ? jsonObject.getString("interest") : "";
					// Only email, nickname and signature have a JSON null (read as the text
					// "null") replaced by ""; the other fields keep "null" as text.
					email_ = email_.equals("null") ? "" : email_;
					nickname_ = nickname_.equals("null") ? "" : nickname_;
					signature_ = signature_.equals("null") ? "" : signature_;
					country_ = jsonObject.has("country") ? jsonObject.getString("country") : "";
					province_ = jsonObject.has("province") ? jsonObject.getString("province") : "";
					city_ = jsonObject.has("city") ? jsonObject.getString("city") : "";

					// The shared person is updated before the success message is sent, so the
					// message's receiver sees the new values.
					Utility.PERSON.setEmail(email_);
					Utility.PERSON.setBirthday(birthday_);
					Utility.PERSON.setGender(gender_);
					Utility.PERSON.setHeight(height_);
					Utility.PERSON.setNickname(nickname_);
					Utility.PERSON.setUsername(username_);
					Utility.PERSON.setWeight(weight_);
					Utility.PERSON.setUid(uid_);
					// photo is never null at this point, because a missing key gives "". An empty
					// photo is stored on the person as "0.png", but the preference files below get
					// the raw empty string.
					if (photo != null&&!photo.equals("")) {
						Utility.PERSON.setPhoto(photo);	
					}else{
						Utility.PERSON.setPhoto("0.png");	
					}
					Utility.PERSON.setSignature(signature_);
					Utility.PERSON.setSummary(summary_);
					Utility.PERSON.setDisease(disease_);
					Utility.PERSON.setInterest(interest_);
					Utility.PERSON.setCountry(country_);
					Utility.PERSON.setProvince(province_);
					Utility.PERSON.setCity(city_);
					
					if (handler != null) {
						Message message = new Message();
						message.what = NewUtitity.Save_Success;
						handler.sendMessage(message);
					}
					
					SharedPreferences sharedPreferences = context.getSharedPreferences("local_login", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// The photo goes to a separate preference file, which is committed on its own
					// before the main editor.
					setSavePhoto(photo);
					// The flag is set to 1 both in memory and in the "restart_login_local"
					// preference.
					Utility.restart_login = 1;
					editor.putInt("restart_login_local",Utility.restart_login);
					editor.putString("uid_local", uid_);
					editor.putString("nickname_local", nickname_);
					editor.putString("email_local", email_);
					editor.putString("birthday_local", birthday_);
					editor.putString("gender_local", gender_);
					editor.putString("height_local", height_);
					editor.putString("username_local",username_);
					editor.putString("weight_local", weight_);
					editor.putString("summary_local", summary_);
					editor.putString("signature_local", signature_);
					editor.putString("photo_local",photo);
					editor.putString("interest_local", interest_);
					editor.putString("disease_local",disease_);
					editor.putString("country_local", country_);
					editor.putString("province_local",province_);
					editor.putString("city_local",city_);
					// commit writes synchronously on the UI thread, so all these keys are on disk
					// before onPostExecute returns.
					editor.commit();
				}
			} catch (JSONException e) {
				// A parse failure only logs the error; no handler message is sent and no stored
				// profile is changed.
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}

		}
	}
	
	/**
	 * Keeps the photo name exactly as the server sent it, under "photo_local_save" in its own
	 * "local_photo_save" file.
	 */
	private void setSavePhoto(String photo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("local_photo_save", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("photo_local_save", photo);
		editor.commit();
	}
}
