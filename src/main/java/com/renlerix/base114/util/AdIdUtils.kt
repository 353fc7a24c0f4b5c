/*
 * Reads the Google advertising ID by binding to the Play services identifier service and making a
 * raw binder call on the IO dispatcher. Each call binds a fresh connection and waits for its
 * binder. It sends one transaction, reads the reply string and then unbinds.
 */
package com.renlerix.base114.util

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import app.core.base.ads.AdIdServiceConnection
import com.renlerix.base114.extend.app
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdIdUtils {
    suspend fun getGoogleAdId(): String? = withContext(Dispatchers.IO) {
        if (Looper.getMainLooper() == Looper.myLooper())
            "Cannot call in the main thread, You must call in the other thread"
        else {
            val connection = AdIdServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            // If binding fails, the result is an empty string rather than null.
            if (app.bindService(intent, connection, Context.BIND_AUTO_CREATE))
                try {
                    // A connection can be used only once, and reusing it throws
                    // IllegalStateException.
                    check(!connection.used) { "Check failed." }
                    connection.used = true
                    // Blocks this IO thread until the service connection supplies the binder.
                    val binder: IBinder = connection.queue.take()
                    val parcel = Parcel.obtain()
                    val parcel2 = Parcel.obtain()
                    try {
                        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                        binder.transact(1, parcel, parcel2, 0)
                        // Rethrows any exception the remote service wrote into the reply before
                        // the ID is read.
                        parcel2.readException()
                        parcel2.readString()
                    } finally {
                        parcel2.recycle()
                        parcel.recycle()
                    }
                } finally {
                    // Runs even when the transaction throws, so a failed call does not leave the
                    // service bound.
                    app.unbindService(connection)
                }
            else ""
        }
    }
}
