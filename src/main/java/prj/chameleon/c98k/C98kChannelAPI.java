/*
 * Bridges the game's channel interface to the QGManager SDK, turning each SDK callback into an
 * IDispatcherCb result, with 0 for success and 4 for failure in init, login and buy. init
 * registers the logout callback and starts the SDK with config.appID. Role data saved by
 * uploadUserData is the role that buy later hands to QGManager.pay. The floating window is shown
 * after login, shown again on resume only while a UID is present, and hidden on pause.
 */
package prj.chameleon.c98k;

import android.app.Activity;
import android.text.TextUtils;

import com.ijunhai.sdk.common.util.Log;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class C98kChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Stays null until uploadUserData runs with an action other than 4 and every role key, so buy
     * before that passes a null role to QGManager.pay.
     */
    private QGRoleInfo mRoleInfo;

    @Override
    public void init(Activity runingActivity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("98k init");

        // The logout callback is registered before QGManager.init. It reads the inherited
        // accountActionListener field when it fires, not when init runs, so the listener passed to
        // login is the one it notifies.
        QGManager.setLogoutCallback(new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.d("98k logout onSuccess");
                accountActionListener.onAccountLogout();
            }

            @Override
            public void onFailed(String msg) {
                Log.d("98k logout onFailed, msg = " + msg);
            }
        });

        QGManager.init(runingActivity, config.appID, new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.d("98k init onSuccess");
                cb.onFinished(0, null);
            }

            @Override
            public void onFailed(String msg) {
                Log.d("98k init onFailed, msg = " + msg);
                cb.onFinished(4, null);
            }
        });

    }

    @Override
    public void login(Activity runingActivity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("98k login");
        super.login(runingActivity, cb, accountActionListener);
        // super.login runs before the SDK call, so the base class has seen cb and the listener
        // before any callback can arrive.
        QGManager.login(runingActivity, new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.d("98k login onSuccess");

                // The SDK login token becomes the sessionID. The UserInfo object only carries the
                // three values into makeLoginResponse and the log line.
                UserInfo userInfo = new UserInfo();
                userInfo.uid = QGManager.getUID();
                userInfo.name = QGManager.getUserName();
                userInfo.sessionID = QGManager.getLoginToken();

                JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                cb.onFinished(0, jsonObject);

                Log.d("userInfo = " + userInfo);

                // The float is shown after cb.onFinished, so the game already has the login result
                // when it appears.
                QGManager.showFloat();
            }

            @Override
            public void onFailed(String msg) {
                Log.d("98k login onFailed, msg = " + msg);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public void logout(Activity runingActivity, IDispatcherCb cb) {
        Log.d("98k logout");
        // Completion reaches the game through the logout callback set in init, which calls
        // onAccountLogout, not through cb.
        QGManager.logout(runingActivity);
    }

    @Override
    public void charge(final Activity runingActivity, String orderId, String roleId,
                       String roleName, String serverId, String currencyName, String payInfo,
                       int rate, int realPayMoney, boolean allowUserChange,
                       String notifyUrl, final IDispatcherCb cb) {
        // The count is computed in integer arithmetic, dividing before multiplying. For example,
        // realPayMoney 1050 with rate 10 gives 1050/100 = 10, then 10*10 = 100, so the 50-fen
        // remainder is dropped. currencyName becomes the product name and productID is null.
        buy(runingActivity, orderId, roleId, roleName, serverId, currencyName, null, payInfo,
                realPayMoney / 100 * rate, realPayMoney, notifyUrl, cb);
    }

    @Override
    public void buy(Activity runingActivity, String orderId, String roleId, String roleName,
                    String serverId, String productName, String productID, String payInfo,
                    int productCount, int realPayMoney, String notifyUrl, final IDispatcherCb cb) {
        Log.d("98k buy");
        QGOrderInfo orderInfo = new QGOrderInfo();

        // Integer division truncates, so 1999 becomes "19" and any amount under 100 becomes "0".
        orderInfo.setAmount("" + realPayMoney / 100);// 分转为元
        orderInfo.setCount(productCount);// 购买商品的数量。
        // orderId is sent both as the extras parameter and as the product order id.
        orderInfo.setExtrasParams(orderId);// 透传参数
        orderInfo.setPayParam(payInfo);
        orderInfo.setOrderSubject(productName);// 商品名称
        orderInfo.setProductOrderId(orderId);

        // pay uses whatever role uploadUserData last stored completely, not the roleId, roleName
        // or serverId arguments of this call.
        QGManager.pay(runingActivity, mRoleInfo, orderInfo, new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.d("98k buy onSuccess");
                cb.onFinished(0, null);
            }

            @Override
            public void onFailed(String msg) {
                Log.d("98k buy onFailed, msg = " + msg);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public void exit(Activity runingActivity, final IDispatcherCb cb) {
        // Both outcomes report code 25 with the same msg and extra. Only content differs: 32 on
        // success and 33 on failure.
        QGManager.exit(runingActivity, new QGCallBack() {
            @Override
            public void onSuccess() {
                //退出成功,通知游戏退出
                Log.d("退出成功");
                JSONObject cbJSon = null;
                try {
                    cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.d("退出失败， msg = " + msg);
                JSONObject cbJSon = null;
                try {
                    cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 33);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void uploadUserData(Activity runingActivity, JSONObject gameData) {
        // The base class sees every upload, including those with action 4 and those that fail
        // below.
        super.uploadUserData(runingActivity, gameData);

        try {
            // A missing or non-integer "action" throws, so the catch skips the role update
            // entirely.
            if (gameData.getInt("action") != 4) {
                // The role is filled first and kept only when complete. If any key is missing, the
                // JSONException keeps the previous role for buy, and setGameRoleInfo is not called.
                QGRoleInfo roleInfo = new QGRoleInfo();
                // Balance, VIP level and role level are read as ints, so a non-numeric value in
                // any of them throws, and the previous role is kept.
                roleInfo.setBalance("" + gameData.getInt("balance"));// 玩家拥有的虚拟币数量
                roleInfo.setPartyName(gameData.getString("partyName"));// 玩家所属帮派
                roleInfo.setRoleId(gameData.getString("roleID"));// 角色ID
                roleInfo.setRoleName(gameData.getString("roleName"));// 角色名称
                roleInfo.setServerName(gameData.getString("serverName"));// 服务器名称
                roleInfo.setVipLevel("" + gameData.getInt("vipLevel"));// VIP等级
                roleInfo.setRoleLevel("" + gameData.getInt("roleLevel"));// 玩家等级
                mRoleInfo = roleInfo;
                QGManager.setGameRoleInfo(runingActivity, mRoleInfo);// 传递玩家信息
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // This pairs with onResume: the float is hidden on every pause and shown again only for a
        // logged-in user.
        QGManager.hideFloat();// 隐藏悬浮框
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // The UID is non-empty only after a login, so before login the float stays hidden on
        // resume.
        if(!TextUtils.isEmpty(QGManager.getUID())){//已登录
            QGManager.showFloat();
        }
    }

}
