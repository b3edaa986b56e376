package prj.chameleon.channelapi;

/**
 * Stand-in for the game's channel framework: the signed-in user as a plug-in reports it.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
