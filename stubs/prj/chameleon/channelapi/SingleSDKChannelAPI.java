package prj.chameleon.channelapi;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the game's channel framework, which loads a channel plug-in, hands it its config
 * and channel id, and calls it.
 */
public class SingleSDKChannelAPI {

    /** The channel's settings that the host hands in. */
    public static class Config {
        public String appID;
    }

    public abstract static class SingleSDK {
        protected Config config;
        protected String mChannelId;
        protected IAccountActionListener accountActionListener;

        /** How the host hands the plug-in its config and channel id, before init. */
        public void initCfg(Config config, String channelId) {
            this.config = config;
            this.mChannelId = channelId;
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName,
                                    String serverId, String currencyName, String payInfo, int rate,
                                    int realPayMoney, boolean allowUserChange, String notifyUrl,
                                    IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName,
                                 String serverId, String productName, String productID, String payInfo,
                                 int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity activity, JSONObject userData) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity) {
        }
    }
}
