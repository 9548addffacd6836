package main.org.cocos2dx.javascript;

/** What the bridge hands between the game and the shell, and the scripts the shell sends back to the game. */
public class BridgeData {
    /** The reward script, set by loadVideo and evaluated when the rewarded video has been watched. */
    public static String rewardScript;
    /** What setBackPressedOff got: a pause key or a script. */
    public static String backPressedKey;
    /**
     * The lifecycle test expects key BLOCK to run blockPause, RUSSIA to run russiaPause,
     * IDIOM_game to run idiomGamePause, and so on. It also expects any other key, such as
     * pauseAll(), to be run as a script itself.
     */
    public static String russiaPause = "cc.director.emit(\"RUSSIA_pause\")";
    public static String blockPause = "cc.director.emit(\"BLOCK_pause\")";
    public static String lbxPause = "cc.director.emit(\"LBX_pause\")";
    public static String starPause = "cc.director.emit(\"STAR_pause\")";
    public static String njjzwPause = "cc.director.emit(\"NJJZW_pause\")";
    public static String idiomMainMenuPause = "cc.director.emit(\"IDIOM_mainMenu_pause\")";
    public static String idiomGamePause = "cc.director.emit(\"IDIOM_game_pause\")";
    /** Closes the fail screen after a revive. */
    public static String closeFuhuo = "cc.director.emit(\"closeFuhuo\")";
    /** A five-star rating is pending: its callback runs when the player comes back. */
    public static boolean wuxingPending;
}
