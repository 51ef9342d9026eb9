/*
 * Reports whether the device currently has network access by asking the system ConnectivityManager
 * for the active network.
 */
package com.ey.nleytaxlaw.navigation

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager

class NetworkHelper protected constructor() : ContextWrapper(null) {
    companion object {
        fun isOnline(context: Context): Boolean {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo

            // No active network gives false, and a network that is still connecting already counts
            // as online.
            return (networkInfo != null && networkInfo.isConnectedOrConnecting)
        }
    }
}
