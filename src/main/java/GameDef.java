/**
 * Holds shared static settings: a 176 by 208 screen size, a 15-entry table of number pairs, a
 * sound switch with MIDI resource names, a 16-entry short table and a help text. Every field not
 * declared final can be reassigned at run time by any code.
 */
public class GameDef {

    public static short SCREEN_WIDTH = 176;
    public static short SCREEN_HEIGHT = 208;

    /**
     * These copy the screen size once at class initialization, so later changes to SCREEN_WIDTH or
     * SCREEN_HEIGHT do not reach them.
     */
    public static short GAME_SCREEN_WIDTH = SCREEN_WIDTH;
    public static short GAME_SCREEN_HEIGHT = SCREEN_HEIGHT;
    /**
     * Every first value is below 176 and every second below 208, so each pair lies inside the
     * default screen size.
     */
    public static final int[][] GAME_MAP = new int[][]{{12, 13}, {55, 19}, {94, 13}, {139, 18}, {124, 38},
        {85, 41}, {51, 49}, {27, 70}, {30, 98}, {49, 121},
        {83, 130}, {119, 142}, {92, 156}, {68, 174}, {39, 171}};
    /**
     * Sound starts off; the field is not final, so other code can switch it on.
     */
    public static boolean ENABLE_SOUND = false;
    /**
     * Entry i is "i.mid" for 0 through 12.
     */
    public static final String[] GAME_SOUND_NAME = {"0.mid", "1.mid", "2.mid", "3.mid", "4.mid", "5.mid", "6.mid",
        "7.mid", "8.mid", "9.mid", "10.mid", "11.mid", "12.mid"};
    /**
     * Starts at "1.mid", so SOUND_NAME[i] names the same file as GAME_SOUND_NAME[i + 1].
     */
    public static final String[] SOUND_NAME = {"1.mid", "2.mid", "3.mid", "4.mid", "5.mid", "6.mid", "7.mid",
        "8.mid", "9.mid", "10.mid", "11.mid", "12.mid"};
    /**
     * Not final, so both the array reference and its 16 entries can be replaced.
     */
    public static short[] MJ_TEST = new short[]{0, 1, 2, 6, 7, 8, 12, 12, 12, 22, 23, 24, 33, 14, 15, 16};
    /**
     * Held as Unicode escapes, with "\n" breaking lines and runs of breaks separating its
     * sections.
     */
    public static final String HELP = "\n\u63a7\u5236\uff1a\n\n\u65b9\u5411\u9375\uff1a\n\u4e0a\u4e0b\u5de6\u53f3\u63a7\u5236\u65b9\u584a\u79fb\u52d5\u3002\n\nFIRE\u9375\uff1a\n\u7ffb\u8f49\u65b9\u584a\u3002\n\n\u5de6\u9375\uff1a\n\u78ba\u5b9a\u3002\n\n\u53f3\u9375\uff1a\n\u53d6\u6d88\uff0c\u904a\u6232\u4e2d\u958b\u555f\u7cfb\u7d71\u9078\u55ae\u3002\n\n1\u9375:\n\u4f7f\u7528\u7b2c1\u500b\u7269\u54c1\u6b04\u7269\u54c1\n\n3\u9375:\n\u4f7f\u7528\u7b2c2\u500b\u7269\u54c1\u6b04\u7269\u54c1\n\n\n\u7269\u54c1\u5f71\u97ff\uff1a\n\u5012\u6578\u8a08\u6642\u52300\u4e4b\u524d\u6c92\u6709\u6d88\u53bb\u7269\u54c1\u65b9\u584a\u4fbf\u6703\u81ea\u52d5\u7522\u751f\u5f71\u97ff\u3002\n\n\n\u4e00.\u70b8\u85e5\uff1a\n\u8a08\u6642\u6b78\u96f6\u524d\u6c92\u6709\u6d88\u9664\u65b9\u584a\u5247\u540c\u6a23\u82b1\u8272\u65b9\u584a\u8b8a\u6210\u77f3\u50cf\u3002\u77f3\u50cf5\u56de\u5408\u5f8c\u6062\u5fa9\u6210\u6b63\u5e38\u65b9\u584a\u3002\n\n\n\u4e8c.\u6c96\u5929\u70ae\uff1a\n\u8a08\u6642\u6b78\u96f6\u524d\u6c92\u6709\u6d88\u9664\u65b9\u584a\u5247\u6574\u5217\u65b9\u584a\u8b8a\u6210\u77f3\u50cf\u3002\u77f3\u50cf5\u56de\u5408\u5f8c\u6062\u5fa9\u70ba\u6b63\u5e38\u65b9\u584a\u3002\n\n\n\u4e09.\u77f3\u50cf\uff1a\n\u8a08\u6642\u6b78\u96f6\u524d\u6c92\u6709\u6d88\u9664\u65b9\u584a\u5247\u5468\u570d8\u683c\u65b9\u584a\u8b8a\u6210\u77f3\u50cf\u3002\u77f3\u50cf5\u56de\u5408\u5f8c\u6062\u5fa9\u70ba\u6b63\u5e38\u65b9\u584a\u3002\n\n\n\u56db.\u571f\u8457\uff1a\n\u8a08\u6642\u6b78\u96f6\u524d\u6c92\u6709\u6d88\u9664\u65b9\u584a\u5247\u96a8\u6a5f\u6539\u8b8a\u5468\u570d8\u683c\u65b9\u584a\u82b1\u8272\u3002\n\n\n\u4e94.\u85e5\u6c34\uff1a\n\u8a08\u6642\u6b78\u96f6\u524d\u6c92\u6709\u6d88\u9664\u65b9\u584a\u5247\u96a8\u6a5f\u589e\u52a04\u500b\u65b9\u584a\u3002\n\n\n\u4f7f\u7528\u7269\u54c1\uff1a\n\u6d88\u53bb\u7269\u54c1\u65b9\u584a\u5f8c\u80fd\u5f97\u5230\u7269\u54c1\u9053\u5177\uff0c\u6700\u591a\u80fd\u5b58\u653e2\u500b\u9053\u5177\u3002\n\n\n\u516d.\u70b8\u85e5\uff1a\n\u6d88\u9664\u6240\u6709\u540c\u82b1\u8272\u65b9\u584a\u3002\n\n\n\u4e03.\u6c96\u5929\u70ae\uff1a\n\u6d88\u9664\u4e0b\u65b94\u6392\u65b9\u584a\u3002\n\n\n\u516b.\u77f3\u50cf\uff1a\n\u6d88\u9664\u5de6\u50743\u6392\u65b9\u584a\u3002\n\n\n\u4e5d.\u571f\u8457\uff1a\n\u6d88\u9664\u6240\u6709\u5f71\u97ff\u3002\n\n\n\u5341.\u85e5\u6c34\uff1a\n\u6d88\u9664\u5168\u90e8\u65b9\u584a\u3002\n\n\u74b0\u5883\u5f71\u97ff\uff1a\n\n\u85e4\u8513\uff1a\n\u5fc5\u9808\u9023\u7dda1\u6b21\u624d\u80fd\u6d88\u9664\u85e4\u8513\u3002\n\n\u6df9\u6c34\uff1a\n\u6240\u6709\u65b9\u584a\u5411\u4e0a\u62ac\u5347\uff0c\u6642\u9593\u904e\u5f8c\u624d\u6703\u6d88\u9000\u3002\n\n\u9677\u9631\uff1a\n\u6574\u6392\u65b9\u584a\u8b8a\u6210\u77f3\u50cf\u3002\u77f3\u50cf5\u56de\u5408\u5f8c\u6062\u5fa9\u70ba\u6b63\u5e38\u65b9\u584a\u3002\n\n\u8718\u86db\u7db2\uff1a\n\u81f3\u5c11\u9023\u7dda2\u6b21\u624d\u80fd\u6d88\u9664\u8718\u86db\u7db2\u3002\n\n\u5ca9\u6f3f\uff1a\n\n\u88ab\u5ca9\u6f3f\u8986\u84cb\u7684\u65b9\u584a\u7121\u6cd5\u6d88\u53bb\uff0c\u5ca9\u6f3f\u9000\u53bb\u5f8c\u8986\u84cb\u7684\u65b9\u584a\u8b8a\u6210\u77f3\u50cf\u3002\u77f3\u50cf5\u56de\u5408\u5f8c\u6062\u5fa9\u70ba\u6b63\u5e38\u65b9\u584a\u3002\n";
}
