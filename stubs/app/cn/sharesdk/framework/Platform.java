package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for ShareSDK's Platform (one social network). No network and no client app: signing
 * in gives an account made from the platform name, and a share is reported as done with the
 * values it was given. Results go to the listener on the calling thread.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The stand-in has every client app, so it can always share and sign in. */
    public boolean isClientValid() {
        return true;
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in (a null account means the user's own) and reports the account's details. */
    public void showUser(String account) {
        String id = account != null ? account : name.toLowerCase(Locale.ROOT) + "_user";
        db.putAccount(id, name + " user", "");
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** Posts what it is given and reports it back as the share's result. */
    public void share(HashMap<String, Object> params, PlatformActionListener callback) {
        if (callback != null) {
            callback.onComplete(this, ACTION_SHARE, new HashMap<>(params));
        }
    }
}
