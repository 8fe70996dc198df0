// Stand-in for the kotlin-android-extensions output: the views of layout activity_account_register that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_account_register

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.xm.landavio.R

val Activity.bt_next: Button get() = findViewById(R.id.bt_next)
val Activity.et_account: EditText get() = findViewById(R.id.et_account)
val Activity.ll_go_back: LinearLayout get() = findViewById(R.id.ll_go_back)
