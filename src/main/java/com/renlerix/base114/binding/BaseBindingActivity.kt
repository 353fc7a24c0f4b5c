/*
 * Activity base that inflates its ViewBinding by reflection and sets it as content, then starts a
 * lifecycle coroutine that runs preLoad and then loadData, and calls initViews. preCreate runs
 * before super.onCreate. isStarted follows onStart and onStop. windowFocusState holds the last
 * value read by hasWindowFocus.
 */
package com.renlerix.base114.binding

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlin.Throws

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    var isStarted = false
    var windowFocusState = MutableStateFlow(false)
    open suspend fun preLoad() {}

    // Inflates the subclass's ViewBinding type argument through its static inflate method
    @Throws(
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun initDataBinding() {
        val type = javaClass.genericSuperclass
        // The cast needs a subclass that extends this class directly with concrete type arguments;
        // a deeper subclass fails here, and first throws if no argument is a ViewBinding.
        val classes = (type as ParameterizedType).actualTypeArguments
            .map { it as Class<*> }
        val cls = classes.first { ViewBinding::class.java.isAssignableFrom(it) }
        val inflate = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
        binding = inflate.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }

    /**
     * The flow changes only when something calls hasWindowFocus, not on each focus change.
     */
    override fun hasWindowFocus(): Boolean {
        windowFocusState.value = super.hasWindowFocus()
        return super.hasWindowFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        super.onCreate(savedInstanceState)
        try {
            initDataBinding()
            setContentView(binding.root)
            lifecycleScope.launchWhenCreated {
                preLoad()
                loadData()
            }
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun preCreate() {}
    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    abstract fun initViews()
    abstract suspend fun loadData()
}
