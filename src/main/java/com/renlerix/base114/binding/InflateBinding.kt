package com.renlerix.base114.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding type argument of the owner's generic superclass through its static
 * inflate(LayoutInflater, ViewGroup, boolean), as BaseBindingActivity does for activities.
 */
fun inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewBinding {
    val type = owner.javaClass.genericSuperclass as ParameterizedType
    val cls = type.actualTypeArguments.map { it as Class<*> }
        .first { ViewBinding::class.java.isAssignableFrom(it) }
    val inflate = cls.getDeclaredMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, parent, attach) as ViewBinding
}
