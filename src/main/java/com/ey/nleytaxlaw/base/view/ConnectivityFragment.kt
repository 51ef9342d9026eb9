/*
 * Base fragment that tracks network connectivity and shows it in the UI with an indefinite
 * no-network snackbar, a one-time error dialog and loading indicators. onViewCreated stores the
 * root view, and onActivityCreated then builds the snackbar from it and sets the starting
 * connected state. While the fragment is resumed, a broadcast receiver listens for connectivity
 * changes and acts only on transitions, and only when the subclass implements LoadingView. A flag
 * in App makes the dialog appear once per lost connection and is re-armed when the connection
 * returns.
 */
package com.ey.nleytaxlaw.base.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.View

import com.EY.nleytaxlaw.R
import com.ey.nleytaxlaw.App
import com.ey.nleytaxlaw.navigation.NetworkHelper
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity
import com.ey.nleytaxlaw.article.actions.ErrorDialogFragment
import com.ey.nleytaxlaw.history.contract.LoadingView

open class ConnectivityFragment : Fragment() {

    private var rootView: View? = null

    private var snackbar: Snackbar? = null

    /**
     * The getter is renamed so this property does not clash with isConnected() below on the JVM;
     * the flag holds the last known state so the receiver reacts only to changes.
     */
    @get:JvmName("isConnectedState") var isConnected = false

    fun isConnected(): Boolean = isConnected

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val fragment = this@ConnectivityFragment
            if (fragment is LoadingView) {
                if (NetworkHelper.isOnline(context)) {
                    // Only an offline-to-online transition shows loading, hides the no-network
                    // snackbar and re-arms the dialog flag, so repeated online broadcasts do
                    // nothing.
                    if (!isConnected) {
                        fragment.showLoading()
                        dismissSnackbar()
                        App.setNoConnectionShown(true)
                        isConnected = true
                    }
                } else if (isConnected) {
                    // The dialog appears once per outage: the flag is cleared here and set again
                    // only when the connection returns.
                    if (App.isNoConnectionShown()) {
                        showNoConnectionDialog()
                        App.setNoConnectionShown(false)
                    }
                    fragment.hideLoading()
                    showSnackbar()
                    isConnected = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRootView(view)
    }

    fun setRootView(view: View) {
        rootView = view
    }

    fun getMainActivity(): MainActivity = activity as MainActivity

    @get:JvmName("mainActivityProperty") val mainActivity: MainActivity get() = getMainActivity()

    override fun onStop() {
        super.onStop()
        setMainActivityConnected(false)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the receiver is registered only while
        // the fragment is resumed.
        context!!.unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        context!!.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so rootView is already set when the snackbar is created;
        // the starting state comes from a direct check because no broadcast has arrived yet.
        isConnected = NetworkHelper.isOnline(context!!)
        createNoNetworkSnackbar()
        if (isConnected) {
            dismissSnackbar()
        } else {
            if (App.isNoConnectionShown()) {
                showNoConnectionDialog()
                App.setNoConnectionShown(false)
            }
            showSnackbar()
        }
    }

    fun showNoConnectionDialog() {
        val bottomSheet = ErrorDialogFragment()
        bottomSheet.show(fragmentManager, "NoConnectionDialogFragment")
    }

    fun showShortMessage(message: String) {
        makeShortSnackbar(message)?.show()
    }

    fun showLongMessage(message: String) {
        makeLongSnackbar(message)?.show()
    }

    fun showError(error: String) {
        makeLongSnackbar(error)?.show()
    }

    fun setMainActivityConnected(isConnected: Boolean) {
        getMainActivity().showLoadingScreen(isConnected)
    }

    private fun createNoNetworkSnackbar() {
        val string = resources.getString(R.string.error_network_unavailable)
        // Without a root view the snackbar stays null, and showSnackbar and dismissSnackbar then
        // do nothing.
        if (rootView != null)
            snackbar = Snackbar.make(rootView!!, string, Snackbar.LENGTH_INDEFINITE)
    }

    fun showSnackbar() {
        snackbar?.show()
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun makeShortSnackbar(text: String): Snackbar? = rootView?.let { Snackbar.make(it, text, Snackbar.LENGTH_SHORT) }

    private fun makeLongSnackbar(text: String): Snackbar? = rootView?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG) }

    /**
     * These are empty hooks that subclasses may override; here they do nothing.
     */
    open fun clearFindViewByIdCache() {}

    open fun clearFindViewCache() {}

    open fun `_$_clearFindViewByIdCache`() {}

    open fun clearViewCache() {}

}
