/*
 * Runs ad consent through the User Messaging Platform before the app goes on to its ads setup.
 * requestUmp skips consent for premium users. Otherwise it refreshes the consent info and shows
 * the form if one is required. Every path through it ends in the umpInitialized hook. The premium,
 * failure and ads-allowed paths set localManager's UMP flag to true. requestPrivacyUmp reopens the
 * privacy options form, and isPrivacyOptionsRequired tells subclasses whether to offer that form.
 * consentInformation is fetched in onCreate, so these methods must not run before it.
 */
package com.evdarel.weather.radar.forecast.widget.base.ump

import android.os.Bundle
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel

abstract class UmpActivity<T : BaseViewModel>: BaseViewModelActivity<T>() {
    protected var consentInformation: ConsentInformation? = null
    protected val isPrivacyOptionsRequired: Boolean
        get() = consentInformation?.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED


    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so consentInformation is already non-null during
        // any onCreate work the parent class starts.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        super.onCreate(savedInstanceState)
    }

    fun requestUmp() {
        // Premium users see no consent form and go straight to initialization with the flag set.
        if (localManager.getSettings().isPremium) {
            initializeMobileSdk()
            return
        }

        val params = ConsentRequestParameters.Builder().build()

        consentInformation!!.requestConsentInfoUpdate(
            this,
            params,
            {
                showConsentForm()
            },
            {
                // If the update request fails, initialization still proceeds, so the app is not
                // left waiting.
                Log.e("RRR", "requestUmp: ${it.message}")
                initializeMobileSdk()
            }
        )

        // This check runs right away, before the asynchronous callback. It can be true from
        // consent stored in an earlier session.
        if (consentInformation!!.canRequestAds()) {
            localManager.setUmpInitialized(true)
        }
    }

    fun requestPrivacyUmp() {
        UserMessagingPlatform.showPrivacyOptionsForm(this) {
            if (it != null) {
                Log.e("RRR", "requestPrivacyUmp: ${it.message}")
                return@showPrivacyOptionsForm
            }

            // The flag is cleared first and set again only if ads are still allowed under the new
            // choice.
            localManager.setUmpInitialized(false)

            if (consentInformation!!.canRequestAds()) {
                initializeMobileSdk()
            }
        }
    }

    private fun showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
            // The flag is reset before the outcome is known. Only initializeMobileSdk sets it back
            // to true.
            localManager.setUmpInitialized(false)
            if (it != null) {
                Log.e("RRR", "showConsentForm: ${it.message}")
                umpInitialized()
                return@loadAndShowConsentFormIfRequired
            }

            if (consentInformation!!.canRequestAds()) {
                initializeMobileSdk()
            } else umpInitialized()
        }
    }

    private fun initializeMobileSdk() {
        localManager.setUmpInitialized(true)
        umpInitialized()
    }

    /**
     * This hook is for subclasses and is called once the consent flow is done, whatever the
     * result.
     */
    open fun umpInitialized() {}
}
