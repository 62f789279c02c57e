package net.valrovex.edr.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.hjq.language.LanguagesManager;
import com.lzy.okgo.OkGo;

import net.valrovex.edr.broadcastreceiver.NetWorkChangeReceiver;

/**
 * Application: keeps the application context for helpers that take none, starts the libraries
 * nothing else starts, and listens for connectivity changes for the whole process.
 */
public class App extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        OkGo.getInstance().init(this);
        LanguagesManager.init(this);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ContextCompat.registerReceiver(this, new NetWorkChangeReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
