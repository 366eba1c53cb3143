/*
 * Draws background animations for the game rounds from static state, choosing what to draw through
 * GameScreen.gameround. loadAnime must run for the current round before paint, since the images
 * stay null until loaded. In round 0, paint moves a cloud back and forth and, in the ANIME_NORMAL
 * state, scrolls a tree or grass image up a slope. In round 5 it draws a stone clip unless the
 * game is won. Every draw helper advances its own counter once per call, so animation speed
 * follows the paint rate.
 */
import Jim.Engine.JTool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameAnime {

    public static final byte ANIME_START = 0;
    public static final byte ANIME_BAD = 1;
    public static final byte ANIME_NORMAL = 2;
    public static final byte ANIME_GOOD = 3;
    public static final byte ANIME_WIN = 4;
    public static final byte ANIME_LOSE = 5;
    /**
     * Negated every 39 drawAnime calls, switching between 3 and -3; loadAnime resets it to 3 for
     * round 0.
     */
    public static byte jumpY = 3;
    public static byte startState;
    public static boolean animePlayDone;
    public static byte animeState;
    public static short cloudX;

    public static Image sun_img = null;
    public static Image cloud_img = null;

    public static Image tree_s_img = null;
    public static Image tree_b_img = null;

    public static Image grass_img = null;
    public static Image man_img;
    public static Image mountain_img;

    public static Image tempImage;

    public static Image anime_bk_img = null;

    public static short manRunCounter;

    /**
     * Phase of drawTree: 0 waits for a random start, 1 scrolls tempImage, 2 clears it.
     */
    public static byte State;

    public static Image stone_img = null;

    public static short cloudStep = 1;
    public static short tempCounter;

    public static short[][] tempPos = new short[2][2];

    public static final short[] ANIME_POSXY = {140, 4};
    public static boolean Init = true;
    /**
     * Indices 0 and 1 give drawTree's slope of 68 over 225; indices 8 and 9 give the 47 by 16 size
     * of one man_img frame.
     */
    public static final short[] ANIME_WH = {225, 68, 91, 86, 75, 67, 33, 37, 47, 16};

    public static short x1, y1;

    public static void drawAnime(Graphics g, Image img, int x, int y, int w, int h) {
        // Shows clip indices 0, 1 and 2 for 13 calls each, in a 39-call cycle.
        if (tempCounter >= 39) {
            tempCounter = 0;
            jumpY = (byte) (-jumpY);
        }
        if (tempCounter >= 0 && tempCounter < 13) {
            JTool.drawClipImage(g, img, x, y, 0, w, h);
        }
        if (tempCounter >= 13 && tempCounter < 26) {
            JTool.drawClipImage(g, img, x, y, 1, w, h);
        }
        if (tempCounter >= 26 && tempCounter < 39) {
            JTool.drawClipImage(g, img, x, y, 2, w, h);
        }
        tempCounter++;
    }

    public static void drawCloud(Graphics g, Image img, int y) {
        // At these four positions the direction is chosen at random, so the cloud can turn back
        // partway.
        if (cloudX == 75 || cloudX == 150 || cloudX == 100 || cloudX == 125) {
            switch (JTool.getRand(2)) {
                case 0:
                    cloudStep = 1;
                    break;
                case 1:
                    cloudStep = -1;
                    break;
            }
        }

        // Forced turns keep cloudX between about 49 and 151.
        if (cloudX > 150) {
            cloudStep = -1;
        }
        if (cloudX < 50) {
            cloudStep = 1;
        }
        // The compound assignment moves the cloud before it is drawn, so it is drawn at the new
        // position.
        JTool.drawImage(g, img, cloudX += cloudStep, y);
    }

    public static void drawManRun(Graphics g, int x, int y, int speed) {
        // Each of the three frames lasts speed calls: with speed 4, counts 0-3, 4-7 and 8-11 show
        // frames 0, 1 and 2, and 12 wraps. A speed of 0 resets the counter on every call, so no
        // frame is drawn.
        if (manRunCounter >= speed * 3) {
            manRunCounter = 0;
        }
        if (manRunCounter >= 0 && manRunCounter < speed) {
            JTool.drawClipImageAny(g, man_img, x, y, 0, 0, ANIME_WH[8], ANIME_WH[9]);
        }
        if (manRunCounter >= speed && manRunCounter < speed * 2) {
            JTool.drawClipImageAny(g, man_img, x, y, 1 * ANIME_WH[8], 0, ANIME_WH[8], ANIME_WH[9]);
        }
        if (manRunCounter >= speed * 2 && manRunCounter < speed * 3) {
            JTool.drawClipImageAny(g, man_img, x, y, 2 * ANIME_WH[8], 0, ANIME_WH[8], ANIME_WH[9]);
        }

        manRunCounter++;
    }

    public static void drawTree(Graphics g, int x, int y) {
        switch (State) {
            case 0:
                // Each idle call starts an object when the random draw is 0; grass is chosen for
                // two of the three outcomes.
                if (JTool.getRand(5) == 0) {
                    switch (JTool.getRand(3)) {
                        case 0:
                            tempImage = tree_s_img;
                            break;
                        case 1:
                            tempImage = grass_img;
                            break;
                        case 2:
                            tempImage = grass_img;
                            break;
                    }
                    x1 = (short) x;
                    State = 1;
                }
                break;
            case 1:
                x1 += 3;
                // The object moves 3 pixels right per call and rises along the slope: with y 92,
                // an image height of 20 and x1 at 120, 92 - 20 + 2 - 36.27 truncates to 37.
                y1 = (short) (y - tempImage.getHeight() + 2 - (float) x1 / ANIME_WH[0] * ANIME_WH[1]);
                JTool.drawImage(g, tempImage, x1, y1);
                // Only one object scrolls at a time; a new one can start only after this one
                // passes the right edge by its own width.
                if (x1 > GameScreen.GameScreenWidth + tempImage.getWidth()) {
                    State = 2;
                }
                break;
            case 2:
                tempImage = null;
                State = 0;
                break;
        }
    }

    public static void loadAnime() {
        // Round 0 also resets the tree phase, jumpY and the cloud start position; drawAnime and
        // drawManRun keep their counters.
        switch (GameScreen.gameround) {
            case 0:
                cloud_img = JTool.createImage("cloud.png");
                grass_img = JTool.createImage("grass.png");
                tree_s_img = JTool.createImage("tree_s.png");
                startState = 0;
                State = 0;
                jumpY = 3;
                cloudX = 50;
                break;
            case 5:
                stone_img = JTool.createImage("stone_L.png");
                break;

        }
    }

    /**
     * Only rounds 0 and 5 draw anything, and in round 0 only ANIME_NORMAL adds more than the
     * cloud.
     */
    public static void paint(Graphics g) {
        switch (GameScreen.gameround) {
            case 0:
                drawCloud(g, cloud_img, 7);
                switch (animeState) {
                    case ANIME_START:
                        break;
                    case ANIME_NORMAL:
                        drawTree(g, 30, 92);
                        break;
                    case ANIME_BAD:
                        break;
                    case ANIME_GOOD:
                        break;
                    case ANIME_WIN:
                        break;
                    case ANIME_LOSE:
                        break;
                }
                break;
            case 5:
                if (GameScreen.GameState != GameScreen.GAME_WIN) {
                    JTool.drawClipImage(g, stone_img, 72,-39, 0, 43, 43);
                }
                break;
        }
    }
}
