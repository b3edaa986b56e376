package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Stand-in for the game's channel framework: the callback through which a plug-in answers the game.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
