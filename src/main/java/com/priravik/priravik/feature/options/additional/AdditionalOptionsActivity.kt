/*
 * Draws the options screen from the view model's LiveData and returns the user's choices as the
 * activity result. Hilt wiring is done here by hand: the activity is its own
 * GeneratedComponentManager, injects itself once a context is available, and wraps the default
 * factory so that view models come from Hilt's factory. Observers are registered before
 * loadIntent, allowCalculate and calculate run.
 */
package com.priravik.priravik.feature.options.additional

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.priravik.base.R
import com.priravik.priravik.feature.core.BaseActivity2
import com.priravik.priravik.feature.phones.PhoneEditText
import com.priravik.priravik.ui.widgets.TextAccentButton
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.text.NumberFormat

/**
 * The additional options of the order kept in memory: the options with their checked state (intent "options"),
 * the comment, another passenger's phone and the price. Done saves them and hands the checked ids back as
 * "options".
 */
class AdditionalOptionsActivity : BaseActivity2<Any>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private val viewModel: AdditionalOptionsViewModel by viewModels()

    init {
        // Context-available listeners run at the start of the activity's onCreate, so injection
        // happens before this class's onCreate body.
        addOnContextAvailableListener {
            (generatedComponent() as AdditionalOptionsActivityInjector).injectAdditionalOptionsActivity(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additional_options)
        val options = findViewById<View>(R.id.options) as LinearLayout
        val comment = findViewById<View>(R.id.etComment) as EditText
        val phone = findViewById<View>(R.id.etPhone) as PhoneEditText
        val price = findViewById<View>(R.id.tvPrice) as TextView

        // Each emission replaces all checkboxes; a box is checked when its option id is in
        // checkedIds, and it keeps that id in its tag for the save handler.
        viewModel.options.observe(this) { (_, list, checkedIds) ->
            options.removeAllViews()
            list.forEach { option ->
                options.addView(CheckBox(this).apply { text = option.name; tag = option.id; isChecked = option.id in checkedIds })
            }
        }
        viewModel.comment.observe(this) { comment.setText(it) }
        viewModel.phone.observe(this) { (countryCode, validator) ->
            phone.updatePhone(validator)
            // E.g. country code 44 gives the hint "+44".
            phone.hint = "+$countryCode"
        }
        // Only a successful response shows: its price, formatted for the default locale, and its
        // message on the next line; otherwise the text is cleared.
        viewModel.calculateResult.observe(this) { (response, _) ->
            price.text = response?.takeIf { it.success }
                ?.let { listOfNotNull(it.price?.let(NumberFormat.getNumberInstance()::format), it.message).joinToString("\n") }
        }
        viewModel.finishEvent.observe(this) { finish() }

        (findViewById<View>(R.id.btnSave) as TextAccentButton).setCallbacks(object : TextAccentButton.Callbacks {
            override fun onAction(position: Int) {
                val text = comment.text.toString()
                viewModel.setComment(text)
                // An empty field saves null instead of an international number.
                viewModel.saveOptions(text, phone.getInterPhone().takeIf { phone.phone.isNotEmpty() })
                // Read from the boxes, not the view model, e.g. boxes tagged 3, 5 and 8 with 3 and
                // 8 checked return [3, 8].
                val checked = (0 until options.childCount).map { options.getChildAt(it) as CheckBox }.filter { it.isChecked }
                setResult(Activity.RESULT_OK, Intent().putIntegerArrayListExtra("options", ArrayList(checked.map { it.tag as Int })))
                finish()
            }
        })

        viewModel.loadIntent(intent)
        viewModel.allowCalculate()
        viewModel.calculate()
    }
}
