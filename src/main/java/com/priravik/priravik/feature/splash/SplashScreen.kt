package com.priravik.priravik.feature.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.priravik.priravik.feature.core.BaseActivity
import com.priravik.priravik.struct.CustomSplashSettings
import dagger.hilt.android.internal.managers.ActivityComponentManager
import databinding.ActivitySplashBinding
import extensions.ViewExtensions
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** The launcher screen: shows the splash, prepares the launch and opens the next screen. */
class SplashScreen : BaseActivity() {

    @Inject
    lateinit var splashView: SplashView

    lateinit var binding: ActivitySplashBinding

    /** True while the custom splash animates in; the exit then waits in pendingAction. */
    var isAnimating = false
    var isPaused = false
    var splashStartTime = 0L
    var pendingAction: (() -> Unit)? = null

    /** The permissions the wizard asks for. */
    var permissionsArgs = ArrayList<String>()
    private var permissionsAsked = false

    private val permissionViewModel by lazy(PermissionViewModelFactory)

    val permissionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { exitSplash() }

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        (ActivityComponentManager(this).generatedComponent() as SplashActivityInjector).injectSplashScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        if (!setLayoutViewSafely(binding.root)) return
        ViewExtensions.doOnApplyWindowInsets(binding.bottomView, SystemBarsInsetsListener)
        splashStartTime = System.currentTimeMillis()
        splashView.showSplash()
        readInstallReferrer()
        splashView.loadCustomSplash { showCustomSplash(it) }
        splashView.runSuspendStep { onLaunchPrepared() }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (splashView.isSplashFinished()) {
            finish()
            return
        }
        // During the animation the layout listener runs the pending action when it ends.
        val action = pendingAction
        if (action != null && !isAnimating) {
            pendingAction = null
            action()
        }
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    /** The screen can still take the exit: it is neither finishing nor destroyed. */
    fun isResumedState(): Boolean = !isFinishing && !isDestroyed

    private fun onLaunchPrepared() {
        launch(ExitSplashExceptionHandler(CoroutineExceptionHandler)) {
            exitSplashDelayCoroutine(this@SplashScreen, splashView.getSplashDuration().toLong(), System.currentTimeMillis() - splashStartTime) {
                exitSplash()
            }
        }
    }

    /** Asks once for missing permissions, then hands the launch intent to the next screen. */
    private fun exitSplash() {
        if (isAnimating) {
            // Once the custom splash is shown, the exit waits the splash duration again from its restarted time.
            pendingAction = { onLaunchPrepared() }
            return
        }
        val missing = permissionViewModel.missingPermissions(this)
        if (missing.isNotEmpty() && !permissionsAsked) {
            permissionsAsked = true
            permissionsArgs = missing
            PermissionsLauncherAction(this).invoke()
            return
        }
        if (splashView.consumeIntent(intent)) {
            finish()
        }
    }

    private fun showCustomSplash(splash: Pair<Bitmap, CustomSplashSettings>?) {
        if (splash == null || isFinishing) return
        binding.customSplashView.setImageBitmap(splash.first)
        // The container takes the picture's corner colour once the default background fades out.
        val color = Ref.IntRef()
        color.element = splash.first.getPixel(0, 0)
        binding.backgroundView.animate().alpha(0f).setDuration(250L).setListener(EndAnimatorListener(this, color)).start()
        binding.containerView.addOnLayoutChangeListener(SplashLayoutChangeListener(splash, this))
        binding.containerView.requestLayout()
    }

    private fun readInstallReferrer() {
        val client = InstallReferrerClient.newBuilder(this).build()
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val details = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        runCatching { client.installReferrer }.getOrNull()
                    } else {
                        null
                    }
                    splashView.handleInstallReferrer(responseCode, details)
                    client.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })
        } catch (t: Throwable) {
            splashView.handleInstallReferrer()
        }
    }
}
