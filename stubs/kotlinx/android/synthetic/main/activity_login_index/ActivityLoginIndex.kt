// Stand-in for the kotlin-android-extensions output: the views of layout activity_login_index that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_login_index

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.xm.landavio.R

/**
 * Only these ids have accessors, each looked up afresh per read; the plugin covers every layout id
 * and caches views.
 */
val Activity.checkbox: CheckBox get() = findViewById(R.id.checkbox)
val Activity.lly_email_login: LinearLayout get() = findViewById(R.id.lly_email_login)
val Activity.lly_login_phone: LinearLayout get() = findViewById(R.id.lly_login_phone)
val Activity.rl_account_login: RelativeLayout get() = findViewById(R.id.rl_account_login)
val Activity.rl_login_wechat: RelativeLayout get() = findViewById(R.id.rl_login_wechat)
val Activity.tv_jump_login: TextView get() = findViewById(R.id.tv_jump_login)
val Activity.tv_privacy_policy: TextView get() = findViewById(R.id.tv_privacy_policy)
val Activity.tv_register: TextView get() = findViewById(R.id.tv_register)
val Activity.tv_user_agreement: TextView get() = findViewById(R.id.tv_user_agreement)
val Activity.vv_login: VideoView get() = findViewById(R.id.vv_login)
