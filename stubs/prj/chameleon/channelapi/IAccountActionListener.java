package prj.chameleon.channelapi;

/**
 * Stand-in for the game's channel framework: the game's listener for account events.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
