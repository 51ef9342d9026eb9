package com.ey.nleytaxlaw

import android.app.Application
import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.di.AppComponent
import com.ey.nleytaxlaw.navigation.FontLoader

/**
 * The application: loads the fonts, builds the object graph and keeps the few app-wide flags the
 * screens share.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FontLoader.loadFonts(resources)
        component = AppComponent(this)
        tablet = resources.getBoolean(R.bool.is_tablet)
        noConnectionShown = true
    }

    companion object {
        private lateinit var component: AppComponent
        private var tablet = false

        /**
         * True while the no-connection dialog may still be shown for the current outage.
         */
        private var noConnectionShown = true

        @JvmStatic
        fun getComponent(): AppComponent = component

        @JvmStatic
        fun isTablet(): Boolean = tablet

        @JvmStatic
        fun isNoConnectionShown(): Boolean = noConnectionShown

        @JvmStatic
        fun setNoConnectionShown(shown: Boolean) {
            noConnectionShown = shown
        }
    }
}
