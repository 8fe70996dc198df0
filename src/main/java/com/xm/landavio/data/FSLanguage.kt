/*
 * Mutable holder that pairs a language's two strings with its Locale.
 */
package com.xm.landavio.data

import java.util.Locale

class FSLanguage(var language: String, var languageValue: String, var locale: Locale)
