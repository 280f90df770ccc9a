/*
 * Builds the screen for setting a four-position PIN and ties its keypad to a shared
 * SelectedColorsViewModel. The binding is built lazily from the inflated layout on first read.
 * initView sets that root as content, subscribes two handlers to the model's savedSelection and
 * selection LiveData, and attaches a click listener with an index to every digit key and to
 * backspace. Calls run in this order: onCreate runs initView, then onStart clears both selections
 * to empty arrays. The listeners and observers all receive this activity, so they share its
 * binding and view model.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.ScreenPasswordSettingBinding
import com.garnetix.app.android.highlighttodo.R
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.PasswordOptionClickListener
import app.ui.handlers.PasswordSettingPinIcons
import app.ui.handlers.ScreenPasswordClickListener
import app.ui.handlers.ScreenPasswordClickListener2
import app.ui.handlers.ScreenPasswordGuideUpdater
import app.viewmodel.SelectedColorsViewModel

/**
 * Extends DialogHostActivity, so the handlers built here receive an instance of that type.
 */
class ScreenPasswordSettingActivity : DialogHostActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0x00
    }

    /**
     * Runs on the first read of binding, which happens in initView after super.onCreate, once
     * layoutInflater can be used; with a null parent and attachToRoot false, the root is inflated
     * detached and only attached by setContentView.
     */
    private val bindingLazy = lazy {
        //создание главного вью
        val viewRoot = layoutInflater.inflate(R.layout.activity_screen_password_setting, null, false)
        // поиск обязательного вью, при его отсутствии - исключение
        fun <T : View> requireView(id: Int): T = viewRoot.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(id))
        // requireView throws NullPointerException naming the resource when an id is absent, so a
        // layout missing any listed view fails on first access of binding, not later in a click
        // handler.
        val ivPw1 = requireView<ImageView>(R.id.iv_pw1)
        val ivPw2 = requireView<ImageView>(R.id.iv_pw2)
        val ivPw3 = requireView<ImageView>(R.id.iv_pw3)
        val ivPw4 = requireView<ImageView>(R.id.iv_pw4)
        val llyBackspace = requireView<LinearLayout>(R.id.lly_backspace)
        // These lookups only check that the views exist; their references are dropped because the
        // binding has no slot for them.
        requireView<LinearLayout>(R.id.lly_line1)
        requireView<LinearLayout>(R.id.lly_line2)
        requireView<LinearLayout>(R.id.lly_line3)
        requireView<LinearLayout>(R.id.lly_line4)
        requireView<LinearLayout>(R.id.lly_password)
        requireView<TextView>(R.id.tv_empty)
        val tvGuide = requireView<TextView>(R.id.tv_guide)
        val tvNumber0 = requireView<TextView>(R.id.tv_number0)
        val tvNumber1 = requireView<TextView>(R.id.tv_number1)
        val tvNumber2 = requireView<TextView>(R.id.tv_number2)
        val tvNumber3 = requireView<TextView>(R.id.tv_number3)
        val tvNumber4 = requireView<TextView>(R.id.tv_number4)
        val tvNumber5 = requireView<TextView>(R.id.tv_number5)
        val tvNumber6 = requireView<TextView>(R.id.tv_number6)
        val tvNumber7 = requireView<TextView>(R.id.tv_number7)
        val tvNumber8 = requireView<TextView>(R.id.tv_number8)
        val tvNumber9 = requireView<TextView>(R.id.tv_number9)
        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly: root, the four PIN icons, backspace, guide, then digits 0 to 9.
        ScreenPasswordSettingBinding(
            viewRoot,
            ivPw1,
            ivPw2,
            ivPw3,
            ivPw4,
            llyBackspace,
            tvGuide,
            tvNumber0,
            tvNumber1,
            tvNumber2,
            tvNumber3,
            tvNumber4,
            tvNumber5,
            tvNumber6,
            tvNumber7,
            tvNumber8,
            tvNumber9
        )
    }
    val binding: ScreenPasswordSettingBinding
        get() = bindingLazy.value

    private val viewModelLazy = lazy {
        //инициализация viewmodel
        val factory = SelectedColorsViewModel.SelectedColorsViewModelFactory(application)
        // ViewModelProvider scoped to this activity hands back the same instance for the same
        // store, so the selections outlive a recreated activity; the factory is given the
        // Application, not the activity.
        return@lazy ViewModelProvider(this,factory).get(SelectedColorsViewModel::class.java)
    }
    val viewModel : SelectedColorsViewModel by viewModelLazy

    /* при повороте заново создать вью */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs only for configuration changes the activity handles itself; binding is already
        // built, so initView sets the same root view again and keeps its state.
        super.onConfigurationChanged(newConfig)
        initView()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
     fun initView(){
        // Must come first: it is the first read of binding, which runs the lazy inflation above.
        setContentView(binding.root)
         //подключение к событиям viewModel
         viewModel.savedSelection.observe(this, Observer(ScreenPasswordGuideUpdater(this)))
         viewModel.selection.observe(this, Observer(PasswordSettingPinIcons(this)))
        //прикрепление click функций
        binding.tvNumber1.setOnClickListener(PasswordOptionClickListener(this, 0 ))
        binding.tvNumber2.setOnClickListener(ScreenPasswordClickListener2(this, 0))
        binding.tvNumber3.setOnClickListener(PasswordOptionClickListener(this, 1))
        binding.tvNumber4.setOnClickListener(ScreenPasswordClickListener(this, 1))
        binding.tvNumber5.setOnClickListener(ScreenPasswordClickListener2(this, 1))
        binding.tvNumber6.setOnClickListener(PasswordOptionClickListener(this, 2))
        binding.tvNumber7.setOnClickListener(ScreenPasswordClickListener(this, 2))
        binding.tvNumber8.setOnClickListener(ScreenPasswordClickListener2(this, 2))
        binding.tvNumber9.setOnClickListener(PasswordOptionClickListener(this, 3))
        binding.tvNumber0.setOnClickListener(ScreenPasswordClickListener(this, 3))
        binding.llyBackspace.setOnClickListener(ScreenPasswordClickListener(this, 0))
    }
    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so entry restarts from an empty array, and
        // the observers added in initView receive the empty values.
        viewModel.selection.value = IntArray(0)
        viewModel.savedSelection.value = IntArray(0)
    }
}
