/*
 * Puts the six login values under fixed keys; a JSONException becomes an IllegalArgumentException.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's channel framework: builds the JSON answers that reach the game.
 */
public final class JsonMaker {
    private JsonMaker() {
    }

    public static JSONObject makeLoginResponse(String uid, String name, String sessionID,
                                               String channelId, boolean guest, String others) {
        try {
            return new JSONObject()
                    .put("uid", uid)
                    .put("name", name)
                    .put("sessionID", sessionID)
                    .put("channel", channelId)
                    .put("guest", guest)
                    .put("others", others);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
