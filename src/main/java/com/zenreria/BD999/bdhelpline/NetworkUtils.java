/*
 * Reports whether the device's active network is mobile data or Wi-Fi. It returns false when there
 * is no active network, when it is another type, or when the lookup throws.
 */
package com.zenreria.BD999.bdhelpline;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public  class NetworkUtils
{
    public static boolean isNetworkAvailable(Activity activity)
    {

        int networkTypes[] = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        try

        {
            ConnectivityManager connectivityManager =(ConnectivityManager)   activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The same active network is fetched on every pass; the loop only compares its type
            // with each entry of networkTypes in turn.
            for (int i = 0; i < networkTypes.length; i++)
            {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkTypes[i])
                    return true;
            }

        }
        catch (Exception e)
        {

        }
        // Reached when no type matched, or after an exception was swallowed above.
        return false;
    }
}
