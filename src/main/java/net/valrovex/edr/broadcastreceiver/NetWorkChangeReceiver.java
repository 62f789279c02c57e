/*
 * Turns connectivity broadcasts into EventBus events only when the state changes. It asks
 * ConnectionDetector whether the device is connected and compares the answer with the last state
 * kept in the static lastType. It posts NetEvent when the state goes from disconnected to
 * connected, or NoNetEvent when it goes from connected to disconnected, and then records the new
 * state.
 */
package net.valrovex.edr.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.valrovex.edr.mvp.mode.event.NetEvent;
import net.valrovex.edr.mvp.mode.event.NoNetEvent;
import net.valrovex.edr.utils.ConnectionDetector;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    /**
     * 连接标志
     * -1=没有网络
     * 1=已连接网络
     */
    private static int lastType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        //检测当前联网状态
        ConnectionDetector cd = new ConnectionDetector(context);
        Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
        if (isInternetPresent) {
            // Because lastType starts at -1, the first broadcast received while connected in this
            // process also posts NetEvent, even though no disconnect was seen.
            if(lastType == -1)
            {
                //网络从断开变为连接，发送一条消息
                EventBus.getDefault().post(new NetEvent());
                Log.i("网络连接", "网络连接3");
            }
            lastType = 1;
        } else {
            // Repeated broadcasts while disconnected post nothing, because lastType stays -1 after
            // the first one.
            if(lastType != -1){
                //网络从连接变为断开，发送一条消息
                Log.i("网络连接","网络连接1");
                EventBus.getDefault().post(new NoNetEvent());
            }
            lastType = -1;

        }
    }
}
