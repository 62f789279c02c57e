package net.valrovex.edr.weight.loading;

import com.billy.android.loading.Gloading;

/**
 * The app-wide adapter of Gloading's status pages, set as the default in MainActivity.
 */
public class GlobalAdapter implements Gloading.Adapter {
}
