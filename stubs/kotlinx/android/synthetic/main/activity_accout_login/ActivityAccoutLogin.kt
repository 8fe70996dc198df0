// Stand-in for the kotlin-android-extensions output: the views of layout activity_accout_login that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_accout_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xm.landavio.R

/**
 * Every getter does a fresh findViewById, where the plugin caches found views per activity.
 */
val Activity.bt_login: Button get() = findViewById(R.id.bt_login)
val Activity.et_mobile_number: EditText get() = findViewById(R.id.et_mobile_number)
val Activity.et_password: EditText get() = findViewById(R.id.et_password)
val Activity.iv_eye: ImageView get() = findViewById(R.id.iv_eye)
val Activity.ll_go_back: LinearLayout get() = findViewById(R.id.ll_go_back)
val Activity.tv_forget_password: TextView get() = findViewById(R.id.tv_forget_password)
