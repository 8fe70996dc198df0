/*
 * Shows the static verification help layout, whose back row calls finish() to close this screen
 * and return to the previous screen in the back stack.
 */
package com.xm.landavio.ui.login

import android.os.Bundle
import android.widget.LinearLayout

import androids.indira.ktx.ext.click

import androidx.appcompat.app.AppCompatActivity

import com.xm.landavio.R

class VerificationHelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_help)
        val llGoBack = findViewById<LinearLayout>(R.id.ll_go_back)
        llGoBack.click {
            finish()
        }
    }
}
