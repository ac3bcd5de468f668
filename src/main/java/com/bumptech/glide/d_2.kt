package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.flags.FragmentGetContextFix
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The app's static holder of its one preferences file (CLEAN_PREFERENCES) and its editor. */
object d_2 {
    @JvmStatic
    lateinit var a_4: SharedPreferences

    @JvmStatic
    lateinit var b: SharedPreferences.Editor

    @JvmStatic
    val sharedPreferences: SharedPreferences get() = a_4

    @JvmStatic
    val editor: SharedPreferences.Editor get() = b

    /** The NavController of the nav host that holds [fragment]. */
    @JvmStatic
    fun v(fragment: Fragment): NavController = fragment.findNavController()

    @JvmStatic
    fun B(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
