package main.org.cocos2dx.javascript;

/** What the bridge hands between the game and the shell, and the scripts the shell sends back to the game. */
public class e_2 {
    /** The reward script, set by loadVideo and evaluated when the rewarded video has been watched. */
    public static String F;
    /** What setBackPressedOff got: a pause key or a script. */
    public static String G;
    public static String H = "cc.director.emit(\"RUSSIA_pause\")";
    public static String I = "cc.director.emit(\"BLOCK_pause\")";
    public static String J = "cc.director.emit(\"LBX_pause\")";
    public static String K = "cc.director.emit(\"STAR_pause\")";
    public static String L = "cc.director.emit(\"NJJZW_pause\")";
    public static String M = "cc.director.emit(\"IDIOM_mainMenu_pause\")";
    public static String N = "cc.director.emit(\"IDIOM_game_pause\")";
    /** Closes the fail screen after a revive. */
    public static String O = "cc.director.emit(\"closeFuhuo\")";
    /** A five-star rating is pending: its callback runs when the player comes back. */
    public static boolean P;
}
