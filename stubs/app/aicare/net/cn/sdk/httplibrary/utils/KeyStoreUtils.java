// Stand-in for the aicare SDK's aicare.net.cn.sdk.httplibrary.utils.KeyStoreUtils (the SDK is not
// served): loads the server certificate(s) of a raw resource into a KeyStore.
package aicare.net.cn.sdk.httplibrary.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import aicare.net.cn.iweightlibrary.utils.L;

public class KeyStoreUtils {
    private static KeyStore keyStore;

    public static void init(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            int i = 0;
            for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                store.setCertificateEntry("cert" + i++, c);
            }
            keyStore = store;
        } catch (Exception e) {
            L.e("KeyStoreUtils", "certificate not loaded: " + e);
        }
    }
}
