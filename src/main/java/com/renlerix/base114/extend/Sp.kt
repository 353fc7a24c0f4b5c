/*
 * Lazily opens the app's private preferences file and a single shared editor, so app must be set
 * first.
 */
package com.renlerix.base114.extend

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

val sp: SharedPreferences by lazy {
    app.getSharedPreferences(app.packageName + ".sp", MODE_PRIVATE)
}
/**
 * One Editor, created on first use, is shared by every caller.
 */
val spEditor by lazy {
    sp.edit()
}
