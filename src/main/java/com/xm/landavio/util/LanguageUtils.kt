package com.xm.landavio.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androids.indira.ktx.ext.toStoreString
import java.util.Locale

/**
 * The app language is the tag stored under "language" (LaunchActivity follows the system there
 * unless "languageFixed" was set by SettingActivity).
 */
object LanguageUtils {

    val prefAppLocaleLanguage: String
        get() = "language".toStoreString()

    /**
     * The stored app locale, or null before any language was stored.
     */
    fun getAppLocaleLanguage(context: Context): Locale? =
        prefAppLocaleLanguage.takeIf { it.isNotEmpty() }?.let { Locale.forLanguageTag(it) }

    /**
     * A context whose resources use the given language tag.
     */
    fun attachBaseContext(context: Context, language: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language))
        return context.createConfigurationContext(configuration)
    }

    fun applySystemLanguage(activity: Activity, application: Application) {
        val locale = Resources.getSystem().configuration.locales[0]
        application.updateLanguage(locale)
        activity.updateLanguage(locale)
    }

    fun applyAppLanguage(activity: Activity, application: Application) {
        val locale = getAppLocaleLanguage(application) ?: return
        application.updateLanguage(locale)
        activity.updateLanguage(locale)
    }
}
