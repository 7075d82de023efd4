/*
 * Shows a scrollable list of six widget previews with two native ads between them, lets the user
 * pick a widget type, and then asks the launcher to pin the matching app widget. initialize builds
 * the Compose tree and stores the coroutine scope and bottom sheet state in lateinit fields, which
 * installOnClick, onCancel and onAdd use later, so those callbacks work only after the first
 * composition. The chosen type is kept in viewModel.state.selectedWidgetType: installOnClick
 * writes it and opens the sheet, the sheet content reads it, and onAdd maps it to a provider
 * class. When no locations are saved, a location dialog is shown instead, and
 * onLocationsListChanged hides it once a location exists.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ad.NativeAdManager
import com.evdarel.weather.radar.forecast.widget.base.BaseLocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.location.LocationDialog
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components._layout.WidgetsScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.dialog.WidgetBottomDialogView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.listeners.WidgetsListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements WidgetsListeners so the activity itself is passed as the listener to every widget
 * item, the toolbar and the bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
class WidgetsActivity : BaseLocationActivity<WidgetsViewModel>(), WidgetsListeners {

    override val viewModel: WidgetsViewModel by viewModel()
    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; launched jobs are cancelled when the composition is
     * disposed.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Reassigned on each recomposition of the outer Box, but rememberModalBottomSheetState hands
     * back the same remembered instance each time, so callbacks always drive the sheet that is on
     * screen.
     */
    lateinit var modalSheetState: ModalBottomSheetState

    @OptIn(ExperimentalMaterialApi::class)
    override fun initialize() {
        setContent {
            scope = rememberCoroutineScope()
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier
                        .background(WeatherColors.Bg.light)
                ) {
                    // skipHalfExpanded = true makes show() go straight from Hidden to Expanded
                    // with no half-open stop.
                    modalSheetState = androidx.compose.material.rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        skipHalfExpanded = true
                    )

                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {

                        // The sheet content reads selectedWidgetType, so it recomposes with
                        // whatever type installOnClick stored; the whole layout blurs by 5dp while
                        // state.hasDialog() is true.
                        ModalBottomSheetLayout(
                            sheetContent = {
                                WidgetBottomDialogView.Default(
                                    this@WidgetsActivity,
                                    widgetType = viewModel.state.selectedWidgetType.value,
                                    localManager,
                                    backgroundImage = viewModel.state.backgroundImage
                                )
                            },
                            Modifier.fillMaxSize().blur(if (viewModel.state.hasDialog()) 5.dp else 0.dp),
                            sheetState = modalSheetState,
                            sheetShape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        ) {
                            Scaffold(topBar = {
                                Column {
                                    ToolbarView.Default(
                                        stringResource(id = R.string.nav_widgets_title),
                                        this@WidgetsActivity,
                                        false
                                    )
                                    AppAdView.Banner(localManager = localManager)
                                }

                            }) {

                                // Items 1 to 6 each get a 17dp spacer, and ads are placed after
                                // items 1 and 4, so the order is item1, ad1, item2, item3, item4,
                                // ad2, item5, item6.
                                Column(
                                    Modifier
                                        .fillMaxSize()
                                        .verticalScroll(
                                            rememberScrollState()
                                        )
                                        .padding(it)
                                        .padding(
                                            vertical = 15.dp
                                        )
                                ) {
                                    (1..6).forEach { index ->

                                        WidgetsScreenView.Item(localManager = localManager, index, listeners = this@WidgetsActivity)
                                        Spacer(modifier = Modifier.height(17.dp))

                                        if (index == 1) {
                                            // Each slot reads its own state field, so it
                                            // recomposes on its own when the loader in initialize
                                            // delivers that ad.
                                            AppAdView.Native(
                                                Modifier.padding(horizontal = 17.dp),
                                                bottomSpace = 17.dp,
                                                nativeAd = viewModel.state.firstNativeAd.value
                                            )
                                        } else if (index == 4) {
                                            AppAdView.Native(
                                                Modifier.padding(horizontal = 17.dp),
                                                bottomSpace = 17.dp,
                                                nativeAd = viewModel.state.secondNativeAd.value
                                            )
                                        }
                                    }
                                }

                            }
                        }


                        // Declared after the sheet layout in the same Box, so this dimmed spacer
                        // covers the layout; tapping it finishes the whole activity rather than
                        // only closing a dialog.
                        if (viewModel.state.hasDialog()) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(WeatherColors.Bg.black_10)
                                    .clickable(
                                        onClick = {
                                            finish()
                                        }
                                    )
                            )
                        }

                        // Drawn after the scrim, so the location dialog sits above it and stays
                        // clickable.
                        if (viewModel.state.showLocationDialog.value) {
                            LocationDialog.Default(
                                onClickAuto = ::onClickLocationAuto,
                                onClickManual = ::onClickLocationManual
                            )
                        }

                    }

                    // Placed in the outer Box, so the centered spinner sits above the sheet, the
                    // scrim and the location dialog.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }

                }
            }
        }

        // Starts loading both ads once per initialize call; each callback writes into view-model
        // state, and that state change refreshes the matching Native slot.
        NativeAdManager(context = this, localManager = localManager)
            .loadTwoDifferentAds(
                firstNativeAd = {
                    viewModel.state.firstNativeAd.value = it
                },
                secondNativeAd = {
                    viewModel.state.secondNativeAd.value = it
                }
            )

        // The notification permission prompt runs only while the stored marker differs from "3.2";
        // storing "3.2" afterwards skips the prompt on later launches.
        if (localManager.lastVersion != "3.2") {
            askPermissionForNotification()
            localManager.lastVersion = "3.2"
        }
    }

    override fun installOnClick(widgetType: WidgetTypes) {

        // With no saved locations, only the location dialog is shown. The selected type is left
        // unchanged and the sheet stays closed.
        if (localManager.getLocations().isEmpty()) {
            viewModel.state.showLocationDialog.value = true
            return
        }

        // Stored before the sheet opens so its content already reflects this type when it appears.
        viewModel.state.selectedWidgetType.value = widgetType

        // show() is a suspend function, so it must run inside the composition scope.
        scope.launch {

            when (widgetType) {
                // The four FIRST_* types open the sheet for every user; any other type opens it
                // only when settings report premium, and otherwise opens the premium screen.
                WidgetTypes.FIRST_BIG, WidgetTypes.FIRST_MEDIUM, WidgetTypes.FIRST_REDUCED, WidgetTypes.FIRST_SMALL -> {
                    modalSheetState.show()
                }
                else -> when {
                    localManager.getSettings().isPremium -> modalSheetState.show()
                    else -> onClickPremium()
                }
            }

        }

    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickPremium() {
        openPremiumActivity()
    }

    /**
     * hide() suspends while the sheet animates, so it is launched rather than awaited; onAdd
     * continues while the sheet is still closing.
     */
    override fun onCancel() {
        scope.launch { modalSheetState.hide() }
    }

    /**
     * Hides the sheet first, then tries to pin the provider class that matches the selected type.
     */
    override fun onAdd() {
        onCancel()

        val clazz =
            WidgetTypeHelper.getWidgetClassByWidgetType(viewModel.state.selectedWidgetType.value)

        val mAppWidgetManager = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val myProvider = ComponentName(this, clazz)

        // requestPinAppWidget exists only from API 26, and even there the launcher may not support
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {

                // Targets the provider class, so a successful pin is reported as a broadcast to
                // that same widget provider.
                val pinnedWidgetCallbackIntent = Intent(this, clazz)

                // Request code 0 is shared by all types, but the intents name different provider
                // classes, so each class gets its own PendingIntent. From API 31 an explicit
                // mutability flag is required, and FLAG_MUTABLE lets the system add the new widget
                // id to the callback.
                val successCallback = PendingIntent.getBroadcast(
                    /* context = */ this,
                    /* requestCode = */ 0,
                    /* intent = */ pinnedWidgetCallbackIntent,
                    /* flags = */ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT,
                )

                // Request to pin the App Widget
                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
            } else {

                // Without pin support, this only opens the home screen so the user can add the
                // widget by hand.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(startMain)

            }
        } else {

            // Same home screen fallback for devices below API 26.
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(startMain)

        }
    }

    override fun onClickTitle() {
    }

    override fun onClickLocationAuto() {
        requestCurrentLocation()
    }

    /**
     * Ignores the passed list and reads saved locations again; the dialog closes once at least one
     * exists.
     */
    override fun onLocationsListChanged(list: List<LocationResponse>) {
        viewModel.state.showLocationDialog.value = localManager.getLocations().isEmpty()
    }

    /**
     * Only LOCATION retries the location request; any other code is ignored here.
     */
    override fun onPermissionGranted(code: RequestCode) {
        when (code) {
            RequestCode.LOCATION -> requestCurrentLocation()
            else -> {}
        }
    }

    /**
     * Opening the manual picker leaves showLocationDialog as it is; the dialog closes only when
     * onLocationsListChanged sees a saved location.
     */
    override fun onClickLocationManual() {
        startActivity(Intent(this, LocationActivity::class.java))
    }
}
