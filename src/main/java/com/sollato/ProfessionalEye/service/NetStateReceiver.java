/*
 * Handles a broadcast by reading the current connectivity state and showing it in a toast. Below
 * API 21 it checks the wifi and mobile networks through the legacy type constants and picks one of
 * four fixed messages. From API 21 on, it lists every network the ConnectivityManager reports,
 * with its type name and connected flag.
 */
package com.sollato.ProfessionalEye.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.sollato.ProfessionalEye.util.ToastUtils;

public class NetStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        // Below Lollipop, networks can only be looked up by fixed type, so just wifi and mobile
        // are checked.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without the radio has no info for its type: that one counts as disconnected.
            boolean wifiConnected=wifiNetInfo!=null&&wifiNetInfo.isConnected();
            boolean mobConnected=mobNetInfo!=null&&mobNetInfo.isConnected();
            // The four branches cover every pair of the two flags; for example, wifi up and mobile
            // down fails this test and matches the next one.
            if(wifiConnected&&mobConnected){
                ToastUtils.showToast(context,"WIFI已连接,移动数据已连接");
            }else if(wifiConnected&&!mobConnected){
                ToastUtils.showToast(context,"WIFI已连接,移动数据已断开");
            }else if(!wifiConnected&&mobConnected){
                ToastUtils.showToast(context,"WIFI已断开,移动数据已连接");
            }else{
                ToastUtils.showToast(context,"WIFI已断开,移动数据已断开");
            }
        }else{
            System.out.println("API level 大于23");
            // This branch runs on API 21 and later, where getAllNetworks is available.
            ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks=connectivityManager.getAllNetworks();
            StringBuilder sb=new StringBuilder();
            for(int i=0;i<networks.length;i++){
                NetworkInfo networkInfo=connectivityManager.getNetworkInfo(networks[i]);
                // A network gone since the listing has no info and is left out.
                if(networkInfo==null) continue;
                // Entries are joined with no separator, so two networks read like "WIFI connect is
                // trueMOBILE connect is false".
                sb.append(networkInfo.getTypeName()+" connect is "+networkInfo.isConnected());
            }
            // If no network is listed, the toast text is empty.
            ToastUtils.showToast(context,sb.toString());

        }
    }
}
