/*
 * Runs a C98kChannelAPI inside one Android screen. onCreate hands it a config with a non-empty app
 * ID and the channel id "c98k" through initCfg, then calls init, and only then wires five buttons
 * to login, uploadUserData, logout, buy and exit. Every answer the plug-in gives goes to logCb,
 * which writes the code and JSON to the log. DemoActivityTest and DemoLauncher read that log back.
 * Pause and resume are forwarded, so the plug-in can hide or show the SDK's floating button as the
 * screen comes and goes.
 */
package com.pridaria.gz98k;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.c98k.C98kChannelAPI;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

/**
 * The demo app that hosts the channel plug-in: each button runs one of its jobs.
 */
public class DemoActivity extends Activity {
    /**
     * DemoActivityTest looks its log lines up by this exact tag, so renaming it empties that
     * lookup.
     */
    private static final String TAG = "gz98k";

    /**
     * A single instance lives as long as the activity. The config, login and role it was given are
     * what every later button press works with.
     */
    private final C98kChannelAPI channel = new C98kChannelAPI();

    /**
     * The test compares whole lines such as "code = 0, data = null" (init's answer), so changing
     * this format breaks DemoActivityTest.
     */
    private final IDispatcherCb logCb = new IDispatcherCb() {
        @Override
        public void onFinished(int retCode, JSONObject data) {
            Log.d(TAG, "code = " + retCode + ", data = " + data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);

        // An empty appID would make init answer 4 and leave every later call failing, as
        // C98kChannelAPITest shows.
        SingleSDKChannelAPI.Config config = new SingleSDKChannelAPI.Config();
        config.appID = "gz98k-demo";
        // initCfg runs before init so that init already has the config. The channel id given here
        // comes back as the "channel" field of the login answer.
        channel.initCfg(config, "c98k");
        channel.init(this, true, logCb);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logCb gets the login answer, with uid, name, sessionID and channel. The listener
                // fires on every later logout, whether started by the logout button or by the
                // SDK's own UI.
                channel.login(DemoActivity.this, logCb, new IAccountActionListener() {
                    @Override
                    public void onAccountLogout() {
                        Log.d(TAG, "account logged out");
                    }
                });
            }
        });
        findViewById(R.id.upload_user_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every key is needed. C98kChannelAPITest shows that a missing key, or action
                    // 4, leaves the SDK's role unchanged. The numbers reach the SDK as strings, so
                    // balance 100 becomes "100".
                    JSONObject role = new JSONObject().put("action", 1).put("balance", 100)
                            .put("partyName", "demo party").put("roleID", "r1").put("roleName", "demo role")
                            .put("serverName", "s1").put("vipLevel", 1).put("roleLevel", 10);
                    channel.uploadUserData(DemoActivity.this, role);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel.logout(DemoActivity.this, logCb);
            }
        });
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time in milliseconds gives each press its own order id. realPayMoney 600
                // reaches the SDK order as amount "6", because the money is in hundredths. The
                // role "r1" and server "s1" match the role that upload_user_data sends, since the
                // SDK pays with the last role it was told of. payInfo and notifyUrl are empty.
                channel.buy(DemoActivity.this, "order-" + System.currentTimeMillis(), "r1", "demo role",
                        "s1", "60 gems", "gems60", "", 1, 600, "", logCb);
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses its own callback instead of logCb so that exit can close the screen
                // after the answer is logged.
                channel.exit(DemoActivity.this, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject data) {
                        logCb.onFinished(retCode, data);
                        // An initialised SDK answers exit with 25 and content 32, and only then
                        // does the activity finish. A failed exit carries content 33, and optInt
                        // gives 0 for a missing "content", so in both cases the screen stays open.
                        if (retCode == 25 && data.optInt("content") == 32) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // C98kChannelAPITest shows pausing hides the floating button.
        channel.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming shows the floating button again only while someone is logged in.
        channel.onResume(this);
    }
}
