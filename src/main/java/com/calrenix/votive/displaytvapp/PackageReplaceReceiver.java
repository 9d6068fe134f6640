/*
 * Receiver that, when triggered, only prints one line to standard output and does nothing else.
 */
package com.calrenix.votive.displaytvapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReplaceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context aContext, Intent aIntent)
	{
    	System.out.println("PackageReplaceReceiver.onReceive");

	}
}
