/*
 * Tests C98kChannelAPI against QGManager. Each test clears QGManager, sets the plug-in up through
 * the same initCfg and init calls the demo uses, then checks two things: the codes and JSON the
 * plug-in hands back through cb, and what reached QGManager (role, order, floating button,
 * logout). codes records every answer in order, so the expected lists start with init's 0, while
 * data holds only the latest JSON.
 */
package prj.chameleon.c98k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quickgamesdk.QGManager;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class C98kChannelAPITest {
    /**
     * A bare activity from Robolectric, used only as the activity argument.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final C98kChannelAPI channel = new C98kChannelAPI();
    private final List<Integer> codes = new ArrayList<>();
    private JSONObject data;
    /**
     * Counts calls to the account listener passed to login.
     */
    private int logouts;
    private final IDispatcherCb cb = (code, json) -> {
        codes.add(code);
        data = json;
    };

    @Before
    public void setUp() {
        // QGManager's state is static, so without this, one test's login or role would leak into
        // the next.
        QGManager.reset();
    }

    /**
     * initCfg must come first, because the app ID it carries decides whether QGManager's init
     * succeeds.
     */
    private void init(String appID) {
        SingleSDKChannelAPI.Config config = new SingleSDKChannelAPI.Config();
        config.appID = appID;
        channel.initCfg(config, "c98k");
        channel.init(activity, false, cb);
    }

    private void login() {
        channel.login(activity, cb, () -> logouts++);
    }

    /**
     * The numbers put here reach QGRoleInfo as strings: balance 50 becomes "50", vipLevel 3
     * becomes "3", roleLevel 7 becomes "7".
     */
    private static JSONObject role(int action, String roleID) throws Exception {
        return new JSONObject().put("action", action).put("balance", 50).put("partyName", "p")
                .put("roleID", roleID).put("roleName", "n").put("serverName", "s")
                .put("vipLevel", 3).put("roleLevel", 7);
    }

    @Test
    public void initAnswers0AndIsRefusedWith4ForAnEmptyAppID() {
        init("app");
        // A second init on the same instance with an empty app ID fails inside QGManager and
        // reaches the caller as 4.
        init("");
        assertEquals(List.of(0, 4), codes);
    }

    @Test
    public void loginAnswersTheLoginJsonAndShowsTheFloatingButton() throws Exception {
        login();
        // Login before init fails with 4 and does not show the floating button.
        assertEquals(List.of(4), codes);
        assertFalse(QGManager.isFloatShowing());

        init("app");
        login();
        // The first 4 is the failed login. The 0s are init and then login.
        assertEquals(List.of(4, 0, 0), codes);
        assertEquals(QGManager.getUID(), data.getString("uid"));
        assertEquals(QGManager.getUserName(), data.getString("name"));
        assertEquals(QGManager.getLoginToken(), data.getString("sessionID"));
        assertEquals("c98k", data.getString("channel"));
        assertTrue(QGManager.isFloatShowing());
    }

    @Test
    public void logoutReachesTheListenerAlsoWhenStartedInsideTheSdk() {
        init("app");
        login();
        channel.logout(activity, cb);
        // One logout through the plug-in calls the listener once and clears the SDK's uid.
        assertEquals(1, logouts);
        assertNull(QGManager.getUID());

        login();
        // A logout started inside QGManager still reaches the listener, through the logout
        // callback the plug-in registers with QGManager.
        QGManager.logout(activity);
        assertEquals(2, logouts);
    }

    @Test
    public void uploadUserDataSetsTheRoleUnlessActionIs4OrAKeyIsMissing() throws Exception {
        init("app");
        channel.uploadUserData(activity, role(1, "r1"));
        QGRoleInfo role = QGManager.getGameRoleInfo();
        assertEquals("50", role.getBalance());
        assertEquals("p", role.getPartyName());
        assertEquals("r1", role.getRoleId());
        assertEquals("n", role.getRoleName());
        assertEquals("s", role.getServerName());
        assertEquals("3", role.getVipLevel());
        assertEquals("7", role.getRoleLevel());

        // An action of 4 is not passed on, and neither is a role missing serverName.
        channel.uploadUserData(activity, role(4, "r2"));
        JSONObject missing = role(1, "r3");
        missing.remove("serverName");
        channel.uploadUserData(activity, missing);
        // assertSame proves the first role object was never replaced.
        assertSame(role, QGManager.getGameRoleInfo());
        // Although buy names role "r3", QGManager is paid with the role it was last given, "r1".
        channel.buy(activity, "o1", "r3", "n", "s", "gems", "pid", "info", 1, 100, "", cb);
        assertSame(role, QGManager.getPaidRole());
    }

    @Test
    public void buyPaysTheOrderWithTheLastRole() throws Exception {
        init("app");
        channel.uploadUserData(activity, role(1, "r1"));
        channel.buy(activity, "o1", "r1", "n", "s", "gems", "pid", "info", 2, 650, "", cb);
        // The 4 is the buy answered as unpaid, because setPaid is false after reset.
        assertEquals(List.of(0, 4), codes);

        QGManager.setPaid(true);
        channel.buy(activity, "o2", "r1", "n", "s", "gems", "pid", "info", 2, 600, "", cb);
        assertEquals(List.of(0, 4, 0), codes);
        QGOrderInfo order = QGManager.getOrder();
        // realPayMoney 600 becomes amount "6"; productCount 2 stays the count. The order id fills
        // both extrasParams and productOrderId, payInfo becomes payParam, and the product name
        // becomes the subject.
        assertEquals("6", order.getAmount());
        assertEquals(2, order.getCount());
        assertEquals("o2", order.getExtrasParams());
        assertEquals("o2", order.getProductOrderId());
        assertEquals("info", order.getPayParam());
        assertEquals("gems", order.getOrderSubject());
        assertSame(QGManager.getGameRoleInfo(), QGManager.getPaidRole());
    }

    @Test
    public void chargeBuysTheCurrencyBoughtWithTheMoney() {
        init("app");
        // Unpaid, so this first charge is answered 4, as the next assertion shows.
        channel.charge(activity, "o1", "r1", "n", "s", "gold", "info", 10, 600, false, "", cb);
        assertEquals(List.of(0, 4), codes);

        QGManager.setPaid(true);
        channel.charge(activity, "o2", "r1", "n", "s", "gold", "info", 10, 600, false, "", cb);
        assertEquals(List.of(0, 4, 0), codes);
        QGOrderInfo order = QGManager.getOrder();
        assertEquals("gold", order.getOrderSubject());
        // Count is the currency bought: 600 hundredths is 6, times rate 10, gives 60. The amount
        // stays "6".
        assertEquals(60, order.getCount());
        assertEquals("6", order.getAmount());
        assertEquals("o2", order.getProductOrderId());
    }

    @Test
    public void exitAnswers25WithContent32Or33OnFailure() throws Exception {
        // Before init, exit still answers, with content 33.
        channel.exit(activity, cb);
        assertEquals(33, data.getInt("content"));

        init("app");
        channel.exit(activity, cb);
        // The codes are exit 25, init 0, then exit 25 again, now with content 32 and the message
        // checked next.
        assertEquals(List.of(25, 0, 25), codes);
        assertEquals(32, data.getInt("content"));
        assertEquals("退出游戏", data.getString("msg"));
    }

    @Test
    public void resumeShowsTheFloatingButtonOnlyWhileLoggedIn() {
        init("app");
        login();
        channel.onPause(activity);
        // Pausing hides the floating button.
        assertFalse(QGManager.isFloatShowing());
        channel.onResume(activity);
        // Resuming shows the floating button again while logged in.
        assertTrue(QGManager.isFloatShowing());

        channel.logout(activity, cb);
        channel.onResume(activity);
        // After logout, resume leaves the floating button hidden.
        assertFalse(QGManager.isFloatShowing());
    }
}
