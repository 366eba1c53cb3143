import Jim.Engine.JCore;
import Jim.Engine.JSound;
import Jim.Engine.JTool;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Frame-driven state machine for the menu, stage map, falling-pair play, clear chains, item and
 * environment events, results and ending. All state is static and shared with BubbleMap, GameItem
 * and the drawing helpers.
 */
public class GameScreen extends JCore {
    /**
     * Sprites handed to the DWAnimation clips. Slots 0 to 7 are filled by the ending and released
     * by the loading state.
     */
    public static Sprite[] Anime;
    public static DWAnimation DWA_loss;
    public static DWAnimation DWA_start;
    public static DWAnimation DWA_win;
    public static final short[] GAME_POSXY;
    public static final short[] GAME_WH;
    public static byte MenuSelectIndex;
    public static final String[] SAVE_RECORD;
    public static boolean StartGame;
    public static byte State;
    public static Image abcd_img;
    public static DWAnimation[] about;
    public static int addTime;
    public static byte animeState;
    public static Image anime_bar_img;
    public static Image anime_bk_img;
    public static Image arrow_img;
    public static boolean backmenu;
    public static byte badTime;
    public static Image board_img;
    /**
     * -1 means the item slot shows no bomb colour; otherwise this is the row in bubbles_img.
     */
    public static byte[] bombColor;
    /**
     * [0] and [1] are the bubbleob slots of the falling pair. [2] and [3] are left out when state
     * 14 redraws the board.
     */
    public static byte[] bubbleIndex;
    /**
     * One slot per board cell, 77 = 11 rows of 7. A cell index maps to column index % 7 and row
     * index / 7, and higher indexes sit lower on screen.
     */
    public static Bubble[] bubbleob;
    public static Image bubbles_bomb_img;
    public static Image bubbles_img;
    /**
     * Per stage, 15 entries. 1 once the stage has been won; clear[14] gates the ending.
     */
    public static byte[] clear;
    public static Image clear_img;
    public static byte comboRound;
    public static Image company_img;
    public static byte destroyCount;
    public static boolean destroyDone;
    public static boolean destroyItem;
    public static Image dreamco_img;
    public static Image eatflower_img;
    public static byte enCounter;
    public static byte en_kind;
    /**
     * Cell indexes that get a smoke puff after a drop. 0 means no puff, so cell 0 can never show
     * one.
     */
    public static int[] fallDown;
    public static Image fire_img;
    public static Image flood_1_img;
    public static Image flood_2_img;
    public static byte[] gameClass;
    public static boolean gameOver;
    /**
     * Kept unscaled. Wherever it is shown, saved or ranked it is multiplied by 15.
     */
    public static int gameScore;
    public static int gameTime;
    public static boolean gameWin;
    /**
     * Byte copy of gameTime; values above 127 wrap when cast.
     */
    public static byte gameWinTime;
    public static Image game_bk_img;
    public static Image gameover_img;
    public static byte gameround;
    /**
     * Two (flag, bubble row) pairs: [0]/[1] for the first slot, [2]/[3] for the second. A flag of
     * 1 draws the slot on the map.
     */
    public static byte[] getItem;
    public static Image grove_img;
    public static byte helpCounter;
    public static Image help_img;
    /**
     * bubbleob slot of the pending item bubble, -1 when there is none.
     */
    public static byte itemIndex;
    public static boolean[] itemNum;
    public static boolean itemPlay;
    public static int lightCounter;
    public static Image light_img;
    public static Image light_s_img;
    public static byte limitTime;
    public static byte loadbar;
    public static Image loading_2_img;
    public static Image loading_3_img;
    public static Image loading_img;
    public static Image magma_1_img;
    public static Image magma_2_img;
    public static Image man_1_img;
    public static Image man_2_img;
    public static Image man_img;
    public static Image map_ball_img;
    public static Image map_icon_img;
    public static Image map_img;
    public static Image map_num_img;
    public static Image menu_img;
    public static Image menu_sea_img;
    public static Image menuback_img;
    public static Image menubk_img;
    public static Image menucloud_img;
    public static Image menuwords_img;
    public static int moveX;
    public static int moveY;
    public static byte netcounter;
    public static Image num_s_img;
    /**
     * 1 makes a stage selectable on the map; winning a stage sets the next one.
     */
    public static byte[] passGame;
    public static Image pillar_img;
    public static Image plank_img;
    public static boolean pressDown;
    public static byte probability;
    public static boolean putok;
    public static Image rattan_bar_img;
    public static Image rattan_img;
    public static boolean rockPlay;
    public static boolean searchAgain;
    public static byte selectIndex;
    public static boolean shakeTime;
    public static boolean showman;
    public static Image smoke_img;
    public static boolean start;
    public static int startTime;
    public static Image stone_img;
    public static Image sun_img;
    public static int systemTime;
    public static Image talkbox_img;
    public static boolean temp;
    public static byte tempChange;
    public static int tempCounter;
    public static byte tempIndex;
    public static byte tempItem;
    /**
     * Scratch coordinates shared by all states, with a different meaning in each. A state reading
     * an entry its own Init does not set gets whatever the previous state left there.
     */
    public static int[][] tempPos;
    /**
     * The stage is won once this reaches temperatureLevel, and the clear bonus stops from that
     * point.
     */
    public static int temperature;
    public static int temperatureLevel;
    public static Image thermometer_B_img;
    public static Image thermometer_img;
    public static Image title_img;
    public static int[] topScore;
    /**
     * Per column, the y at which a falling bubble lands. Refreshed from BubbleMap.searchbubbleTop
     * whenever the board changes under a falling pair.
     */
    public static int[] topanswer;
    public static boolean updown;
    public static boolean useItem;
    public static Image vapor_img;

    /**
     * Draws one frame of the current GameState and advances its counters. All movement and timing
     * steps are per call, so their speed follows the frame rate.
     */
    public void update(Graphics g) {
        super.update(g);
        // Each case runs a one-time setup while Init is true, then draws one frame. Every case
        // with an inner switch ends each inner branch with break states, and that is what keeps it
        // from falling into the next case; a new inner branch must do the same. setGameState does
        // not leave this method, so code after it in the same case still runs this frame.
        states: switch (GameState) {
            case 3:
                // The images that state 21 uses are loaded before the StartGame check, so the
                // early jump has them. The rest of the menu art is loaded only for the full menu.
                if (Init) {
                    arrow_img = JTool.createImage("arrow.png");
                    menuback_img = JTool.createImage("menuback.png");
                    menuwords_img = JTool.createImage("menuwords.png");
                    if (StartGame) {
                        setGameState((byte) 21);
                        return;
                    }
                    State = 0;
                    dreamco_img = JTool.createImage("dreamco.png");
                    menubk_img = JTool.createImage("menubk.png");
                    menu_sea_img = JTool.createImage("menu_sea.png");
                    menucloud_img = JTool.createImage("menucloud.png");
                    pillar_img = JTool.createImage("pillar.png");
                    grove_img = JTool.createImage("grove.png");
                    title_img = JTool.createImage("title.png");
                    sun_img = JTool.createImage("sun.png");
                    man_img = JTool.createImage("man.png");
                    eatflower_img = JTool.createImage("eatflower_3.png");
                    // Intro start positions: title above the screen, grove below it, pillars and
                    // men outside the left and right edges. Each then slides to its GAME_POSXY
                    // target.
                    tempPos[0][0] = -title_img.getHeight();
                    tempPos[0][1] = (GameScreenWidth - title_img.getWidth()) / 2;
                    tempPos[0][2] = GameScreenHeight + grove_img.getHeight();
                    tempPos[1][0] = -GAME_WH[42];
                    tempPos[1][1] = GameScreenWidth + GAME_WH[42];
                    // man_1_img and man_2_img are read here but not loaded in this state, so they
                    // must already be loaded on entry.
                    tempPos[1][2] = GameScreenHeight - man_1_img.getHeight() + 10;
                    tempPos[2][0] = -man_1_img.getWidth();
                    tempPos[2][1] = GameScreenWidth + man_1_img.getWidth();
                    // Centring is (screen - image) / 2; for example, a 176-wide screen and a
                    // 100-wide box give x 38.
                    tempPos[2][2] = (GameScreenWidth - menuback_img.getWidth()) / 2;
                    // The integer division runs first: with a height of 208, 208 / 3 * 2 = 138,
                    // then half the box height and 10 are taken off.
                    tempPos[2][3] = GameScreenHeight / 3 * 2 - menuback_img.getHeight() / 2 - 10;
                    tempPos[3][0] = tempPos[2][3] + (menuback_img.getHeight() - GAME_WH[37]) / 2;
                    tempPos[3][1] = (GameScreenWidth - GAME_WH[36]) / 2;
                    // Arrow bob offset, toggled between 3 and 0.
                    tempPos[3][2] = 3;
                    tempPos[3][3] = tempPos[2][3] + (menuback_img.getHeight() - GAME_WH[39]) / 2;
                    tempCounter = 0;
                    MenuSelectIndex = 0;
                    JCore.playSound(1, -1);
                    Init = false;
                }
                JTool.drawImage(g, menubk_img, 0, 0);
                JTool.drawImage(g, menu_sea_img, GAME_POSXY[52], GAME_POSXY[53]);
                // Each tick cycles tempCounter through frames 0, 1, 2 and flips the arrow offset,
                // so the sun, man and cloud animate in step.
                if (JCore.delayCount(250L)) {
                    tempCounter += 1;
                    if (tempCounter > 2) {
                        tempCounter = 0;
                    }
                    if (tempPos[3][2] == 3) {
                        tempPos[3][2] = 0;
                    } else {
                        tempPos[3][2] = 3;
                    }
                }
                JTool.drawClipImage(g, sun_img, GAME_POSXY[66], GAME_POSXY[67], tempCounter, GAME_WH[44], GAME_WH[45]);
                JTool.drawClipImage(g, man_img, 60, 107, tempCounter, GAME_WH[50], GAME_WH[51]);
                // (tempCounter % 2) + 2 only ever picks frame 2 or 3: 0 gives 2, 1 gives 3, 2
                // gives 2.
                JTool.drawClipImage(g, eatflower_img, 100, 94, (tempCounter % 2) + 2, GAME_WH[52], GAME_WH[53]);
                JTool.drawClipImageHeight(g, menucloud_img, GAME_POSXY[54], GAME_POSXY[55], tempCounter, GAME_WH[40], GAME_WH[41]);
                switch (State) {
                    case 0:
                        JTool.drawImage(g, title_img, tempPos[0][1], tempPos[0][0]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        // The title moves down 7 and the grove up 14 per frame. Both clamp to
                        // their targets, so the exact equality test below is always reached.
                        tempPos[0][0] = tempPos[0][0] + 7;
                        tempPos[0][2] = tempPos[0][2] - 14;
                        if (tempPos[0][0] > GAME_POSXY[57]) {
                            tempPos[0][0] = GAME_POSXY[57];
                        }
                        if (tempPos[0][2] < GameScreenHeight - grove_img.getHeight()) {
                            tempPos[0][2] = GameScreenHeight - grove_img.getHeight();
                        }
                        if (tempPos[0][0] == GAME_POSXY[57] && tempPos[0][2] == GameScreenHeight - grove_img.getHeight()) {
                            State = 1;
                        }
                        break states;
                    case 1:
                        JTool.drawImage(g, title_img, tempPos[0][1], GAME_POSXY[57]);
                        JTool.drawClipImage(g, pillar_img, tempPos[1][0], GAME_POSXY[61], 1, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        JTool.drawClipImage(g, pillar_img, tempPos[1][1], GAME_POSXY[63], 0, GAME_WH[42], GAME_WH[43]);
                        // The pillars move 8 and 13 per frame and clamp, so each stops exactly on
                        // its target; the slower one decides when the sub-state ends.
                        tempPos[1][0] = tempPos[1][0] + 8;
                        tempPos[1][1] = tempPos[1][1] - 13;
                        if (tempPos[1][0] > GAME_POSXY[60]) {
                            tempPos[1][0] = GAME_POSXY[60];
                        }
                        if (tempPos[1][1] < GAME_POSXY[62]) {
                            tempPos[1][1] = GAME_POSXY[62];
                        }
                        if (tempPos[1][0] == GAME_POSXY[60] && tempPos[1][1] == GAME_POSXY[62]) {
                            State = 2;
                        }
                        break states;
                    case 2:
                        JTool.drawImage(g, title_img, tempPos[0][1], GAME_POSXY[57]);
                        JTool.drawClipImage(g, pillar_img, GAME_POSXY[60], GAME_POSXY[61], 1, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, man_1_img, tempPos[2][1], GAME_POSXY[58]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        JTool.drawClipImage(g, pillar_img, GAME_POSXY[62], GAME_POSXY[63], 0, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, man_2_img, tempPos[2][0], GameScreenHeight - man_2_img.getHeight());
                        tempPos[2][0] = tempPos[2][0] + 8;
                        tempPos[2][1] = tempPos[2][1] - 13;
                        if (tempPos[2][0] > GAME_POSXY[64]) {
                            tempPos[2][0] = GAME_POSXY[64];
                        }
                        if (tempPos[2][1] < GAME_POSXY[65]) {
                            tempPos[2][1] = GAME_POSXY[65];
                        }
                        if (tempPos[2][0] == GAME_POSXY[64] && tempPos[2][1] == GAME_POSXY[65]) {
                            // The white fill is drawn over this frame's sprites, giving a
                            // one-frame flash before the menu appears.
                            g.setColor(255, 255, 255);
                            g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                            State = 3;
                        }
                        break states;
                    case 3:
                        JTool.drawImage(g, title_img, tempPos[0][1], GAME_POSXY[57]);
                        JTool.drawClipImage(g, pillar_img, GAME_POSXY[60], GAME_POSXY[61], 1, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, man_1_img, tempPos[2][1], GAME_POSXY[58]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        JTool.drawClipImage(g, pillar_img, GAME_POSXY[62], GAME_POSXY[63], 0, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, man_2_img, tempPos[2][0], GameScreenHeight - man_2_img.getHeight());
                        JTool.drawImage(g, menuback_img, tempPos[2][2], tempPos[2][3]);
                        // The arrows sit just outside each side of the box, pushed outward by the
                        // bob offset.
                        JTool.drawClipImage(g, arrow_img, (tempPos[2][2] - tempPos[3][2]) - GAME_WH[38], tempPos[3][3], 0, GAME_WH[38], GAME_WH[39]);
                        JTool.drawClipImage(g, arrow_img, tempPos[2][2] + menuback_img.getWidth() + tempPos[3][2], tempPos[3][3], 1, GAME_WH[38], GAME_WH[39]);
                        JTool.drawImage(g, dreamco_img, 13, 195);
                        // Entry 1 shows one of two labels depending on JSound.Play, so it reflects
                        // the current sound setting.
                        switch (MenuSelectIndex) {
                            case 0:
                                JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 16, GAME_WH[36], GAME_WH[37]);
                                break states;
                            case 1:
                                if (JSound.Play) {
                                    JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 8, GAME_WH[36], GAME_WH[37]);
                                    break states;
                                }
                                JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 9, GAME_WH[36], GAME_WH[37]);
                                break states;
                            case 2:
                                JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 5, GAME_WH[36], GAME_WH[37]);
                                break states;
                            case 3:
                                JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 6, GAME_WH[36], GAME_WH[37]);
                                break states;
                            case 4:
                                JTool.drawClipImageHeight(g, menuwords_img, tempPos[3][1], tempPos[3][0], 7, GAME_WH[36], GAME_WH[37]);
                                break states;
                            default:
                                break states;
                        }
                    // Every path above ends in break states, so state 3 never falls into state 5.
                    default:
                        break states;
                }
            case 5:
                if (Init) {
                    // Time is up only when no bonus time is pending. The check runs before a new
                    // pair is made, so the last landed pair is always resolved first.
                    if (gameTime <= 0 && addTime == 0) {
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameOver = true;
                        // Init stays true so state 25 runs its setup.
                        Init = true;
                        setGameState((byte) 25);
                        return;
                    }
                    // One turn used. State 10 may start an environment event once this reaches 0
                    // or below.
                    enCounter--;
                    topanswer = BubbleMap.searchbubbleTop();
                    putok = false;
                    pressDown = false;
                    moveY = 0;
                    moveX = 3;
                    selectIndex = 0;
                    // Item countdown. Once itemround drops below 0 the item stops playing and is
                    // pinned at -1. States 8 and 10 fire the item only when it is exactly 0.
                    if (itemIndex != -1 && bubbleob[itemIndex] != null) {
                        bubbleob[itemIndex].itemround--;
                        if (bubbleob[itemIndex].itemround < 0) {
                            itemPlay = false;
                            bubbleob[itemIndex].itemround = -1;
                        }
                    }
                    creatbubble();
                    Init = false;
                }
                drawTable(g, 0);
                // putok was set on the previous frame. setGameState does not return, so runDown
                // below still runs this frame, with moveY left unchanged.
                if (putok) {
                    Init = true;
                    useItem = false;
                    setGameState((byte) 15);
                } else {
                    // The pair falls 3 pixels per frame, or 8 while the key is held.
                    moveY += 3;
                    if (pressDown) {
                        moveY += 5;
                    }
                }
                bubbleob[bubbleIndex[0]].runDown(0, moveX, moveY);
                bubbleob[bubbleIndex[1]].runDown(1, moveX, moveY);
                // the pair lands once either bubble reaches the top of its column
                if (bubbleob[bubbleIndex[0]].y1 - 3 >= topanswer[(bubbleob[bubbleIndex[0]].x1 - GAME_POSXY[6]) / GAME_WH[0]] || bubbleob[bubbleIndex[1]].y1 - 3 >= topanswer[(bubbleob[bubbleIndex[1]].x1 - GAME_POSXY[6]) / GAME_WH[0]]) {
                    putok = true;
                }
                break;
            case 7:
                if (Init) {
                    // menubk_img may have been released by the loading state, so it is reloaded
                    // when missing.
                    if (menubk_img == null) {
                        menubk_img = JTool.createImage("menubk.png");
                    }
                    helpCounter = 1;
                    // The file name is built as "help" + helpCounter + ".png", starting at page 1.
                    help_img = JTool.createImage("help" + helpCounter + ".png");
                    JTool.drawImage(g, menubk_img, 0, 0);
                    JTool.drawImage(g, help_img, 0, 0);
                    // Update is cleared after the first draw, so later frames redraw only when
                    // something sets Update again.
                    Update = false;
                    Init = false;
                }
                if (Update) {
                    JTool.drawImage(g, menubk_img, 0, 0);
                    JTool.drawImage(g, help_img, 0, 0);
                    Update = false;
                }
                break;
            case 8: {
                if (Init) {
                    clearBubbleMemory();
                    // fallDown has 7 entries, one per column.
                    for (int i = 6; i >= 0; i--) {
                        fallDown[i] = 0;
                    }
                    // Walks cells from 69 down to 0, so lower rows are handled before the rows
                    // above them. The bottom row, cells 70 to 76, is never passed.
                    for (int z = 69; z >= 0; z--) {
                        BubbleMap.reSortBubble(z);
                    }
                    // Clear bonus, paid only until the temperature target is reached. 3 or more
                    // cleared gives 20 plus 20 per combo round; 4 or more adds 5 plus 5 per combo
                    // round. For example, 4 cleared in combo round 2 gives 20 + 40 + 5 + 10 = 75,
                    // shown as 1125.
                    if (destroyCount >= 3 && temperature < temperatureLevel) {
                        gameScore += 20;
                        gameScore += 20 * comboRound;
                    }
                    if (destroyCount >= 4 && temperature < temperatureLevel) {
                        gameScore += 5;
                        gameScore += 5 * comboRound;
                    }
                    destroyCount = 0;
                    Init = false;
                }
                drawTable(g, 0);
                int tempX;
                int tempY;
                // The smoke plays three frames of 4 ticks each (0-3, 4-7, 8-11); tick 12 draws
                // nothing.
                if (tempCounter >= 0 && tempCounter < 4) {
                    for (int i = 0; i < 7; i++) {
                        if (fallDown[i] != 0) {
                            // Cell to pixel uses column index % 7 and row index / 7. For example,
                            // cell 23 is column 2, row 3.
                            tempX = GAME_POSXY[6] + fallDown[i] % 7 * GAME_WH[0];
                            tempY = GAME_POSXY[7] + fallDown[i] / 7 * GAME_WH[1];
                            JTool.drawClipImage(g, smoke_img, tempX + (GAME_WH[0] - GAME_WH[12]) / 2, tempY + GAME_WH[0] - 15, 0, GAME_WH[12], GAME_WH[13]);
                        }
                    }
                }
                if (tempCounter >= 4 && tempCounter < 8) {
                    for (int i = 0; i < 7; i++) {
                        if (fallDown[i] != 0) {
                            tempX = GAME_POSXY[6] + fallDown[i] % 7 * GAME_WH[0];
                            tempY = GAME_POSXY[7] + fallDown[i] / 7 * GAME_WH[1];
                            JTool.drawClipImage(g, smoke_img, tempX + (GAME_WH[0] - GAME_WH[12]) / 2, tempY + GAME_WH[0] - 15, 1, GAME_WH[12], GAME_WH[13]);
                        }
                    }
                }
                if (tempCounter >= 8 && tempCounter < 12) {
                    for (int i = 0; i < 7; i++) {
                        if (fallDown[i] != 0) {
                            tempX = GAME_POSXY[6] + fallDown[i] % 7 * GAME_WH[0];
                            tempY = GAME_POSXY[7] + fallDown[i] / 7 * GAME_WH[1];
                            JTool.drawClipImage(g, smoke_img, tempX + (GAME_WH[0] - GAME_WH[12]) / 2, tempY + GAME_WH[0] - 15, 2, GAME_WH[12], GAME_WH[13]);
                        }
                    }
                }
                // tempCounter is not reset on entry. States 12, 14 and 32 arrive with 21, 16 and
                // 14, which skips the smoke and finishes on the first frame. States 10 and 15 set
                // it to 0 first, so the full puff plays.
                tempCounter += 1;
                if (tempCounter > 12) {
                    // A win takes priority over any further chain, and the temperature is clamped
                    // to its target.
                    if (temperature >= temperatureLevel) {
                        temperature = temperatureLevel;
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameWin = true;
                        gameWinTime = (byte) gameTime;
                        Init = true;
                        setGameState((byte) 26);
                        return;
                    }
                    if (searchAgain) {
                        clearBubbleMemory();
                        destroyDone = false;
                        destroyItem = false;
                        // temp was cleared just above, so it can only be true here if
                        // BubbleMap.clearUp set it, meaning this pass found more to clear.
                        temp = false;
                        BubbleMap.clearUp();
                        searchAgain = false;
                        if (temp) {
                            tempCounter = 0;
                            // Init stays false, so state 10 skips its own check and goes straight
                            // to its 16-frame wait before the next pass.
                            Init = false;
                            setGameState((byte) 10);
                            return;
                        }
                        // No new clear: stay here with searchAgain off. The next frame goes
                        // straight to the item and return checks below.
                        break;
                    }
                    // A pending item whose countdown is exactly 0 is fired before play resumes.
                    if (itemIndex != -1 && bubbleob[itemIndex] != null && bubbleob[itemIndex].itemround == 0) {
                        Init = true;
                        setGameState((byte) 12);
                        return;
                    }
                    // With no item in use, the next frame of state 5 spawns a new pair. With one
                    // in use, Init stays false, so state 5 resumes the pair already falling
                    // against refreshed column tops.
                    if (!useItem) {
                        Init = true;
                    } else {
                        topanswer = BubbleMap.searchbubbleTop();
                    }
                    System.gc();
                    setGameState((byte) 5);
                    return;
                }
                break;
            }
            case 9:
                if (Init) {
                    JCore.playSound(1, -1);
                    // Curtain state: [0][3] is the half-gap between the black bars and [1][0] is
                    // the screen centre.
                    tempPos[0][0] = 0;
                    tempPos[0][1] = GameScreenHeight + (loading_img.getHeight() / 2);
                    tempPos[0][2] = (-loading_img.getHeight()) / 2;
                    tempPos[0][3] = 7;
                    tempPos[1][0] = GameScreenHeight / 2;
                    tempCounter = 0;
                    State = 0;
                    Init = false;
                }
                JTool.drawImage(g, menubk_img, 0, 0);
                JTool.drawImage(g, map_img, 0, -12);
                for (int i = 0; i < 15; i++) {
                    // Covers 15 stages; 1 lights the stage dot.
                    if (passGame[i] == 1) {
                        JTool.drawClipImage(g, map_ball_img, GameDef.GAME_MAP[i][0], GameDef.GAME_MAP[i][1], 1, GAME_WH[20], GAME_WH[21]);
                    }
                }
                JTool.drawClipImage(g, map_ball_img, GameDef.GAME_MAP[selectIndex][0], GameDef.GAME_MAP[selectIndex][1], 2, GAME_WH[20], GAME_WH[21]);
                JTool.drawClipImage(g, light_s_img, (GameDef.GAME_MAP[selectIndex][0] - GAME_WH[20]) + 5, (GameDef.GAME_MAP[selectIndex][1] - GAME_WH[21]) + 5, tempCounter, GAME_WH[20], GAME_WH[21]);
                if (JCore.delayCount(100L)) {
                    tempCounter += 1;
                    if (tempCounter > 2) {
                        tempCounter = 0;
                    }
                }
                JTool.drawClipImage(g, map_icon_img, GAME_POSXY[28], GAME_POSXY[29], selectIndex, GAME_WH[24], GAME_WH[25]);
                // Stage label digits. For example, selectIndex 7 shows 3 and 2 (7 / 3 + 1 and 7 %
                // 3 + 1).
                JTool.drawClipImage(g, map_num_img, GAME_POSXY[30], GAME_POSXY[31], (selectIndex / 3) + 1, GAME_WH[22], GAME_WH[23]);
                JTool.drawClipImage(g, map_num_img, GAME_POSXY[32], GAME_POSXY[33], (selectIndex % 3) + 1, GAME_WH[22], GAME_WH[23]);
                JTool.drawNumber(g, map_num_img, topScore[selectIndex], GAME_POSXY[42], GAME_POSXY[43], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                if (clear[selectIndex] == 1) {
                    JTool.drawImage(g, clear_img, GAME_POSXY[28], GAME_POSXY[29] + ((GAME_WH[25] - clear_img.getHeight()) / 2));
                }
                JTool.drawClipImage(g, abcd_img, GAME_POSXY[44], GAME_POSXY[45], gameClass[selectIndex], GAME_WH[34], GAME_WH[35]);
                if (getItem[0] == 1) {
                    // The bomb colour, when set, is drawn first from column 1 of bubbles_img. The
                    // item is then drawn from column 2 at the row stored in getItem[1].
                    if (bombColor[0] != -1) {
                        JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[48], GAME_POSXY[49], 1 * GAME_WH[0], bombColor[0] * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                    }
                    JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[48], GAME_POSXY[49], 2 * GAME_WH[0], getItem[1] * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                }
                if (getItem[2] == 1) {
                    if (bombColor[1] != -1) {
                        JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[50], GAME_POSXY[51], 1 * GAME_WH[0], bombColor[1] * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                    }
                    JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[50], GAME_POSXY[51], 2 * GAME_WH[0], getItem[3] * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                }
                // loading curtain opening over the map
                if (tempPos[0][3] < (GameScreenHeight / 2) + (loading_img.getHeight() / 2)) {
                    // The top bar is (centre - gap) tall and the bottom bar starts at centre +
                    // gap. With height 208 and gap 7 that is a 97-pixel top bar and a bottom bar
                    // from 111. Once the gap passes the centre the heights go negative and
                    // fillRect draws nothing, until the gap reaches half the screen plus half the
                    // panel.
                    g.setColor(0);
                    g.fillRect(0, 0, GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    g.fillRect(0, tempPos[1][0] + tempPos[0][3], GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    JTool.drawImage(g, loading_img, 10, (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2));
                    // loadbar arrives at 10 from state 23 (transition at 9, then its increment),
                    // so the bar is drawn full while the curtain opens.
                    JTool.drawClipImage(g, loading_3_img, 10 + GAME_POSXY[70] + (loading_2_img.getWidth() * loadbar), (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[71], 0, GAME_WH[48], GAME_WH[49]);
                    if (loadbar > 0) {
                        for (byte i = 0; i < loadbar; i++) {
                            JTool.drawImage(g, loading_2_img, 10 + (loading_2_img.getWidth() * i) + GAME_POSXY[68], (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[69]);
                        }
                    }
                    tempPos[0][3] = tempPos[0][3] + 7;
                    // The break keeps State at 0 until the curtain is fully open.
                    break;
                }
                State = 1;
                break;
            case 10:
                if (Init) {
                    destroyCount = 0;
                    temp = false;
                    if (itemIndex != -1 && bubbleob[itemIndex] != null) {
                        // Captured before clearUp runs.
                        tempItem = bubbleob[itemIndex].itemKind;
                    }
                    destroyDone = false;
                    destroyItem = false;
                    // clearUp reports a clear by setting temp, which was cleared just above.
                    BubbleMap.clearUp();
                    if (!temp) {
                        if (itemIndex != -1 && bubbleob[itemIndex] != null && bubbleob[itemIndex].itemround == 0) {
                            Init = true;
                            setGameState((byte) 12);
                            return;
                        }
                        // Environment events never happen in stage 0. They need the turn counter
                        // run out and more than 10 time units left.
                        if (gameround != 0 && enCounter <= 0 && gameTime > 10) {
                            GameItem.spiderLevel = 0;
                            GameItem.rockLevel = 0;
                            GameItem.rattanLevel = 0;
                            // Scans the four bottom rows from the bottom up, with j = 76, 69, 62,
                            // 55 as each row's last cell. For each kind it records the highest of
                            // those rows holding it as 12 - j / 7. That gives 2 for the bottom row
                            // (70 to 76) up to 5 for cells 49 to 55.
                            for (int j = 76; j > 48; j -= 7) {
                                for (int i = 0; i < 7; i++) {
                                    // -1, -2 and -3 in bubbleSort are not bubble slots and are
                                    // skipped.
                                    if (BubbleMap.bubbleSort[j - i] != -1 && BubbleMap.bubbleSort[j - i] != -2 && BubbleMap.bubbleSort[j - i] != -3) {
                                        if (bubbleob[BubbleMap.bubbleSort[j - i]].environmentKind == 4) {
                                            GameItem.spiderLevel = (byte) ((-((j / 7) - 11)) + 1);
                                        }
                                        if (bubbleob[BubbleMap.bubbleSort[j - i]].environmentKind == 2) {
                                            GameItem.rockLevel = (byte) ((-((j / 7) - 11)) + 1);
                                        }
                                        if (bubbleob[BubbleMap.bubbleSort[j - i]].environmentKind == 0) {
                                            GameItem.rattanLevel = (byte) ((-((j / 7) - 11)) + 1);
                                        }
                                    }
                                }
                            }
                            // The event needs every kind at level 4 or lower, so none may sit in
                            // cells 49 to 55. The counter is reset to 3 whether or not the roll
                            // starts an event.
                            if (JTool.getRand(probability) == 0 && GameItem.spiderLevel <= 4 && GameItem.rockLevel <= 4 && GameItem.rattanLevel <= 4) {
                                enCounter = 3;
                                Init = true;
                                setGameState((byte) 32);
                                return;
                            }
                            enCounter = 3;
                        }
                        if (!useItem) {
                            Init = true;
                        } else {
                            topanswer = BubbleMap.searchbubbleTop();
                        }
                        setGameState((byte) 5);
                        return;
                    }
                    // A clear was found: show the board for 16 frames, then state 8 drops the
                    // pieces and searches again.
                    tempCounter = 0;
                    Init = false;
                }
                drawTable(g, 0);
                tempCounter = tempCounter + 1;
                if (tempCounter > 15) {
                    tempCounter = 0;
                    searchAgain = true;
                    Init = true;
                    setGameState((byte) 8);
                    return;
                }
                break;
            case 12:
                if (Init) {
                    if (itemIndex != -1) {
                        bubbleob[itemIndex].mapIndex = getBubbleIndex(itemIndex);
                    }
                    // Item kind 4 drops up to four bubbles, listed in GameItem.tempob, into
                    // columns 0, 2, 4 and 6 at 15 pixels per frame.
                    if (itemIndex != -1 && bubbleob[itemIndex].itemKind == 4) {
                        moveY = 15;
                        topanswer = BubbleMap.searchbubbleTop();
                    }
                    if (!rockPlay && (itemIndex != -1 && bubbleob[itemIndex] != null)) {
                        GameItem.getDoItemSort(bubbleob[itemIndex].mapIndex, bubbleob[itemIndex].itemKind);
                    }
                    itemPlay = false;
                    tempCounter = 0;
                    destroyDone = false;
                    Init = false;
                }
                drawTable(g, 0);
                tempCounter = tempCounter + 1;
                if (itemIndex != -1 && bubbleob[itemIndex].itemKind == 4 && bubbleob[itemIndex].itemPlay) {
                    for (int i = 0; i < 4; i++) {
                        // A column with less than one row of room above its top loses its bubble.
                        // Otherwise the bubble falls until it is within 10 pixels of the top, then
                        // snaps to it and is entered in bubbleSort.
                        if (topanswer[i * 2] - GAME_WH[1] > GAME_POSXY[7]) {
                            if (bubbleob[GameItem.tempob[i]].y1 > topanswer[i * 2] - 10) {
                                bubbleob[GameItem.tempob[i]].y1 = topanswer[i * 2];
                                bubbleob[GameItem.tempob[i]].mapIndex = getBubbleIndex(GameItem.tempob[i]);
                                BubbleMap.changebubbleSort(bubbleob[GameItem.tempob[i]].mapIndex, GameItem.tempob[i]);
                            } else {
                                bubbleob[GameItem.tempob[i]].y1 += moveY;
                            }
                        } else {
                            bubbleob[GameItem.tempob[i]] = null;
                        }
                    }
                }
                // The item plays for 21 frames, then state 8 drops pieces and searches for new
                // clears.
                if (tempCounter > 20) {
                    destroyItem = false;
                    itemIndex = -1;
                    searchAgain = true;
                    Init = true;
                    temp = true;
                    setGameState((byte) 8);
                }
                break;
            case 14:
                if (Init) {
                    System.gc();
                    // useItem makes states 8 and 10 resume the current pair instead of spawning a
                    // new one.
                    useItem = true;
                    destroyDone = false;
                    // man_1_img starts just below the screen.
                    tempPos[1][0] = JCore.GameScreenHeight;
                    tempCounter = 0;
                    State = 0;
                    lightCounter = 0;
                    JCore.playSound(11, 1);
                    Init = false;
                }
                drawTable(g, 0);
                // The light and fire cycle frames 0, 1, 2 each time delayCount(50) reports true.
                if (JCore.delayCount(50L)) {
                    lightCounter += 1;
                    if (lightCounter > 2) {
                        lightCounter = 0;
                    }
                }
                // tempPos[0][0] and [0][1] are not set in this state, so the light is drawn where
                // the previous state left them.
                JTool.drawClipImage(g, light_img, tempPos[0][0], tempPos[0][1], lightCounter, GAME_WH[14], GAME_WH[15]);
                JTool.drawClipImage(g, fire_img, GAME_POSXY[76], GAME_POSXY[77], lightCounter, GAME_WH[16], GAME_WH[17]);
                for (int i = 0; i < 77; i++) {
                    if (bubbleob[i] != null && i != bubbleIndex[2] && i != bubbleIndex[3] && !Init) {
                        bubbleob[i].drawbubbles(g);
                    }
                }
                if (GameItem.waterLevel >= 1) {
                    // The surface sits one row above the filled rows. For example, waterLevel 2
                    // fills rows 10 and 9 and puts the surface, half the image tall and shifted
                    // down by that half, at row 8.
                    JTool.drawClipImageHeight(g, flood_1_img, GAME_POSXY[6], (GAME_POSXY[7] + (GAME_WH[1] * (10 - GameItem.waterLevel))) + (flood_1_img.getHeight() / 2), tempChange, flood_1_img.getWidth(), flood_1_img.getHeight() / 2);
                    for (int i = 0; i < GameItem.waterLevel; i++) {
                        JTool.drawImage(g, flood_2_img, GAME_POSXY[6], GAME_POSXY[7] + (GAME_WH[1] * (10 - i)));
                    }
                }
                if (GameItem.magmaLevel > 0) {
                    JTool.drawClipImageHeight(g, magma_1_img, GAME_POSXY[6], (GAME_POSXY[7] + (GAME_WH[1] * (10 - GameItem.magmaLevel))) + (magma_1_img.getHeight() / 2), tempChange, magma_1_img.getWidth(), magma_1_img.getHeight() / 2);
                    for (int i = 0; i < GameItem.magmaLevel; i++) {
                        JTool.drawImage(g, magma_2_img, GAME_POSXY[6], GAME_POSXY[7] + (GAME_WH[1] * (10 - i)));
                    }
                }
                // The man rises 10 per frame to GAME_POSXY[27], holds for 16 frames, then drops 10
                // per frame until he is below the screen.
                switch (State) {
                    case 0:
                        JTool.drawImage(g, man_1_img, GAME_POSXY[34], tempPos[1][0]);
                        tempPos[1][0] = tempPos[1][0] - 10;
                        if (tempPos[1][0] < GAME_POSXY[27]) {
                            tempPos[1][0] = GAME_POSXY[27];
                            State = 1;
                        }
                        break;
                    case 1:
                        JTool.drawImage(g, man_1_img, GAME_POSXY[34], tempPos[1][0]);
                        tempCounter += 1;
                        if (tempCounter > 15) {
                            State = 2;
                        }
                        break;
                    case 2:
                        JTool.drawImage(g, man_1_img, GAME_POSXY[34], tempPos[1][0]);
                        tempPos[1][0] = tempPos[1][0] + 10;
                        if (tempPos[1][0] > JCore.GameScreenHeight) {
                            State = 3;
                        }
                        break;
                    default:
                        break;
                }
                if (State == 3) {
                    // Item slots flagged in itemNum are used up here, and pending bonus time is
                    // dropped.
                    addTime = 0;
                    if (itemNum[0]) {
                        getItem[0] = 0;
                        itemNum[0] = false;
                    }
                    if (itemNum[1]) {
                        getItem[2] = 0;
                        itemNum[1] = false;
                    }
                    // Stage music is track 3 + gameround / 3 for stages 0 to 14; for example,
                    // stage 7 plays track 5. Any other value starts no track.
                    switch (gameround) {
                        case 0:
                        case 1:
                        case 2:
                            JCore.playSound(3, -1);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            JCore.playSound(4, -1);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            JCore.playSound(5, -1);
                            break;
                        case 9:
                        case 10:
                        case 11:
                            JCore.playSound(6, -1);
                            break;
                        case 12:
                        case 13:
                        case 14:
                            JCore.playSound(7, -1);
                            break;
                        default:
                            break;
                    }
                    searchAgain = true;
                    temp = true;
                    Init = true;
                    setGameState((byte) 8);
                }
                break;
            case 15:
                if (Init) {
                    temp = false;
                    // Each landing ticks down every blocked bubble (bubbleState 5 with a rock
                    // counter). At 0 or below it turns into state 4 with no environment kind, and
                    // temp asks for a new search.
                    for (int i = 0; i < 77; i++) {
                        if (bubbleob[i] != null && (bubbleob[i].rockCounter != -1 && bubbleob[i].bubbleState == 5)) {
                            bubbleob[i].rockCounter--;
                            if (bubbleob[i].rockCounter <= 0) {
                                bubbleob[i].environmentKind = -1;
                                bubbleob[i].bubbleState = 4;
                                temp = true;
                            }
                        }
                    }
                    tempPos[2][0] = getBubbleIndex(bubbleIndex[0]);
                    tempPos[2][1] = getBubbleIndex(bubbleIndex[1]);
                    // A landing off the board (negative index) or on cell 3 ends the game.
                    if (tempPos[2][0] < 0 || tempPos[2][1] < 0 || tempPos[2][0] == 3 || tempPos[2][1] == 3) {
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameWinTime = (byte) gameTime;
                        gameOver = true;
                        Init = true;
                        setGameState((byte) 25);
                        return;
                    }
                    bubbleob[bubbleIndex[0]].mapIndex = getBubbleIndex(bubbleIndex[0]);
                    bubbleob[bubbleIndex[1]].mapIndex = getBubbleIndex(bubbleIndex[1]);
                    BubbleMap.changebubbleSort(bubbleob[bubbleIndex[0]].mapIndex, bubbleIndex[0]);
                    BubbleMap.changebubbleSort(bubbleob[bubbleIndex[1]].mapIndex, bubbleIndex[1]);
                    // tempIndex marks the lower bubble of the pair. On equal heights it keeps its
                    // previous value, but it is only read when the heights differ.
                    if (bubbleob[bubbleIndex[0]].y1 > bubbleob[bubbleIndex[1]].y1) {
                        tempIndex = bubbleIndex[0];
                    } else if (bubbleob[bubbleIndex[0]].y1 < bubbleob[bubbleIndex[1]].y1) {
                        tempIndex = bubbleIndex[1];
                    }
                    tempCounter = 0;
                    Init = false;
                }
                drawTable(g, 0);
                if (tempCounter >= 0 && tempCounter < 4) {
                    // One puff goes under the lower bubble when the pair landed at different
                    // heights. When the heights match, or selectIndex is 1 or 3, both bubbles get
                    // one.
                    if (bubbleob[bubbleIndex[0]].y1 != bubbleob[bubbleIndex[1]].y1 && selectIndex != 1 && selectIndex != 3) {
                        JTool.drawClipImage(g, smoke_img, bubbleob[tempIndex].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[tempIndex].y1 + GAME_WH[0]) - 10, 0, GAME_WH[12], GAME_WH[13]);
                    } else {
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[1]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[1]].y1 + GAME_WH[0]) - 10, 0, GAME_WH[12], GAME_WH[13]);
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[0]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[0]].y1 + GAME_WH[0]) - 10, 0, GAME_WH[12], GAME_WH[13]);
                    }
                }
                if (tempCounter >= 4 && tempCounter < 8) {
                    if (bubbleob[bubbleIndex[0]].y1 != bubbleob[bubbleIndex[1]].y1 && selectIndex != 1 && selectIndex != 3) {
                        JTool.drawClipImage(g, smoke_img, bubbleob[tempIndex].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[tempIndex].y1 + GAME_WH[0]) - 10, 1, GAME_WH[12], GAME_WH[13]);
                    } else {
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[1]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[1]].y1 + GAME_WH[0]) - 10, 1, GAME_WH[12], GAME_WH[13]);
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[0]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[0]].y1 + GAME_WH[0]) - 10, 1, GAME_WH[12], GAME_WH[13]);
                    }
                }
                if (tempCounter >= 8 && tempCounter < 12) {
                    if (bubbleob[bubbleIndex[0]].y1 != bubbleob[bubbleIndex[1]].y1 && selectIndex != 1 && selectIndex != 3) {
                        JTool.drawClipImage(g, smoke_img, bubbleob[tempIndex].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[tempIndex].y1 + GAME_WH[0]) - 10, 2, GAME_WH[12], GAME_WH[13]);
                    } else {
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[1]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[1]].y1 + GAME_WH[0]) - 10, 2, GAME_WH[12], GAME_WH[13]);
                        JTool.drawClipImage(g, smoke_img, bubbleob[bubbleIndex[0]].x1 + ((GAME_WH[0] - GAME_WH[12]) / 2), (bubbleob[bubbleIndex[0]].y1 + GAME_WH[0]) - 10, 2, GAME_WH[12], GAME_WH[13]);
                    }
                }
                tempCounter += 1;
                // Checked after the increment, so ticks 0 to 10 are drawn and the third smoke
                // frame shows for 3 ticks instead of 4.
                if (tempCounter >= 11) {
                    Init = true;
                    // Broken blocks need a drop and a new search first; otherwise state 10 checks
                    // for clears.
                    if (temp) {
                        tempCounter = 0;
                        searchAgain = true;
                        setGameState((byte) 8);
                        return;
                    }
                    setGameState((byte) 10);
                    return;
                }
                break;
            case 18:
                if (Init) {
                    State = 0;
                    tempCounter = 0;
                    tempPos[0][0] = 0;
                    // Same curtain layout as state 9.
                    tempPos[0][1] = GameScreenHeight + (loading_img.getHeight() / 2);
                    tempPos[0][2] = (-loading_img.getHeight()) / 2;
                    tempPos[0][3] = 7;
                    tempPos[1][0] = GameScreenHeight / 2;
                    // The rattan images are loaded again here because this state releases them
                    // when it is done.
                    rattan_bar_img = JTool.createImage("rattan_bar.png");
                    stone_img = JTool.createImage("stone_L.png");
                    rattan_img = JTool.createImage("rattan.png");
                    switch (gameround) {
                        case 0:
                        case 1:
                        case 2:
                            JCore.playSound(3, -1);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            JCore.playSound(4, -1);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            JCore.playSound(5, -1);
                            break;
                        case 9:
                        case 10:
                        case 11:
                            JCore.playSound(6, -1);
                            break;
                        case 12:
                        case 13:
                        case 14:
                            JCore.playSound(7, -1);
                            break;
                        default:
                            break;
                    }
                    Init = false;
                }
                JTool.drawImage(g, game_bk_img, GAME_POSXY[16], GAME_POSXY[17]);
                // With the curtain just reset, the test in State 0 is true on the first frame, so
                // State 0 is drawn once.
                switch (State) {
                    case 0:
                        JTool.drawImage(g, rattan_img, GAME_POSXY[6], GAME_POSXY[7]);
                        JTool.drawImage(g, rattan_bar_img, GAME_POSXY[6], (GAME_POSXY[7] + rattan_img.getHeight()) - (rattan_bar_img.getHeight() / 2) - tempCounter);
                        if (tempPos[0][3] < (GameScreenHeight / 2) + (loading_img.getHeight() / 2)) {
                            State = 1;
                        }
                        break;
                    case 1:
                        // The rattan is clipped from the bottom by 4 pixels per frame while its
                        // bar rides up. For example, a 100-pixel rattan ends after 27 frames, at
                        // tempCounter 108.
                        JTool.drawClipImageHeight(g, rattan_img, GAME_POSXY[6], GAME_POSXY[7], 0, rattan_img.getWidth(), rattan_img.getHeight() - tempCounter);
                        JTool.drawImage(g, rattan_bar_img, GAME_POSXY[6], (GAME_POSXY[7] + rattan_img.getHeight()) - (rattan_bar_img.getHeight() / 2) - tempCounter);
                        tempCounter += 4;
                        if (rattan_img.getHeight() - tempCounter <= -5) {
                            State = 3;
                        }
                        break;
                    case 3:
                        // Play starts with the clock set from limitTime and systemTime.
                        // setGameState does not return, so this frame still finishes drawing the
                        // intro.
                        shakeTime = false;
                        Init = true;
                        animeState = 1;
                        gameTime = limitTime;
                        startTime = systemTime;
                        start = true;
                        setGameState((byte) 5);
                        GameAnime.animeState = 2;
                        break;
                    default:
                        break;
                }
                JTool.drawImage(g, anime_bk_img, 0, 0);
                DWA_start.paint(g);
                DWA_start.run(3L);
                JTool.drawImage(g, anime_bar_img, 0, 0);
                JTool.drawImage(g, thermometer_img, GAME_POSXY[18], GAME_POSXY[19]);
                // The fill shows the bottom 15 + temperatureLevel pixels of thermometer_B_img. For
                // example, an 80-pixel image at level 30 draws rows 35 to 79.
                JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18] + 2, GAME_POSXY[19] + thermometer_B_img.getHeight() - temperatureLevel - 15, 0, thermometer_B_img.getHeight() - temperatureLevel - 15, thermometer_B_img.getWidth(), 15 + temperatureLevel);
                JTool.drawImage(g, menu_img, GAME_POSXY[78], GAME_POSXY[79]);
                JTool.drawNumber(g, map_num_img, gameScore * 15, GAME_POSXY[38], GAME_POSXY[39], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawNumber(g, map_num_img, topScore[gameround], GAME_POSXY[46], GAME_POSXY[47], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawNumber(g, map_num_img, limitTime, GAME_POSXY[36], GAME_POSXY[37], GAME_WH[22], 2, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawClipImage(g, num_s_img, (GameScreenWidth - GAME_WH[26]) / 2, GAME_POSXY[41], 10, GAME_WH[26], GAME_WH[27]);
                // Stage label: frame 10 in the middle, gameround / 3 + 1 on the left and gameround
                // % 3 + 1 on the right.
                JTool.drawClipImage(g, num_s_img, ((GameScreenWidth - GAME_WH[26]) / 2) - GAME_WH[26], GAME_POSXY[41], (gameround / 3) + 1, GAME_WH[26], GAME_WH[27]);
                JTool.drawClipImage(g, num_s_img, ((GameScreenWidth - GAME_WH[26]) / 2) + GAME_WH[26], GAME_POSXY[41], (gameround % 3) + 1, GAME_WH[26], GAME_WH[27]);
                if (tempPos[0][3] < (GameScreenHeight / 2) + (loading_img.getHeight() / 2)) {
                    g.setColor(0);
                    g.fillRect(0, 0, GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    g.fillRect(0, tempPos[1][0] + tempPos[0][3], GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    JTool.drawImage(g, loading_img, 10, (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2));
                    JTool.drawClipImage(g, loading_3_img, 10 + GAME_POSXY[70] + (loading_2_img.getWidth() * loadbar), (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[71], 0, GAME_WH[48], GAME_WH[49]);
                    if (loadbar > 0) {
                        for (byte i = 0; i < loadbar; i++) {
                            JTool.drawImage(g, loading_2_img, 10 + (loading_2_img.getWidth() * i) + GAME_POSXY[68], (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[69]);
                        }
                    }
                    tempPos[0][3] = tempPos[0][3] + 7;
                }
                // Released after the last frame that needs them; State 3 draws neither.
                if (State == 3) {
                    rattan_img = null;
                    rattan_bar_img = null;
                    System.gc();
                }
                break;
            case 19:
                if (Init) {
                    logo_img = JTool.createImage("logo.png");
                    company_img = JTool.createImage("176208.png");
                    menubk_img = JTool.createImage("menubk.png");
                    // Frame sizes must match each image's frame layout. Slots 0 and 1 stay for
                    // every clip, while slots 2 onward are replaced per clip.
                    Anime[0] = new Sprite(JTool.createImage("anime_bk.png"), 176, 43);
                    Anime[1] = new Sprite(JTool.createImage("man.png"), 11, 13);
                    Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                    try {
                        // On a load failure only a message is printed and the slot keeps its
                        // previous value.
                        about[0] = new DWAnimation(Anime, "/images/endstart.j2frame");
                        about[0].start((byte) 0, (byte) 1);
                    } catch (IOException e) {
                        System.out.println("failed to load/04.j2frame");
                    }
                    g.setColor(0);
                    State = 0;
                    Init = false;
                }
                g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                JTool.drawImage(g, company_img, 0, 0);
                g.setColor(0);
                // The top third stays black behind the clips.
                g.fillRect(0, 0, GameScreenWidth, GameScreenHeight / 3);
                // ending sequence: each finished clip loads the next one
                if (clear[14] == 1) {
                    // Each clip's slot 2 reuses the image that was slot 3 of the clip before, so
                    // consecutive backgrounds match. The last clip starts the first one again.
                    switch (State) {
                        case 0:
                            about[0].paint(g);
                            about[0].run(1L);
                            // getState() of 0 marks a finished clip. It is released before the
                            // next one is built, so only one clip is held at a time.
                            if (about[0].getState() == 0) {
                                about[0] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("02_bk.png"), 176, 43);
                                try {
                                    about[1] = new DWAnimation(Anime, "/images/end1.j2frame");
                                    about[1].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 1;
                            }
                            break;
                        case 1:
                            about[1].paint(g);
                            about[1].run(1L);
                            if (about[1].getState() == 0) {
                                about[1] = null;
                                Anime[2] = new Sprite(JTool.createImage("02_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("03_bk.png"), 176, 43);
                                try {
                                    about[2] = new DWAnimation(Anime, "/images/end2.j2frame");
                                    about[2].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 2;
                            }
                            break;
                        case 2:
                            about[2].paint(g);
                            about[2].run(1L);
                            if (about[2].getState() == 0) {
                                about[2] = null;
                                Anime[2] = new Sprite(JTool.createImage("03_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("01_bk.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("stone_break.png"), 17, 16);
                                Anime[5] = new Sprite(JTool.createImage("water.png"), 176, 10);
                                try {
                                    about[3] = new DWAnimation(Anime, "/images/end3.j2frame");
                                    about[3].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 3;
                            }
                            break;
                        case 3:
                            about[3].paint(g);
                            about[3].run(1L);
                            if (about[3].getState() == 0) {
                                about[3] = null;
                                System.gc();
                                Anime[2] = new Sprite(JTool.createImage("01_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("04_bk.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("water.png"), 176, 10);
                                Anime[5] = new Sprite(JTool.createImage("crocodile_1.png"), 14, 29);
                                Anime[6] = new Sprite(JTool.createImage("stone_yu.png"), 16, 12);
                                Anime[7] = new Sprite(JTool.createImage("stone_small.png"), 6, 9);
                                try {
                                    about[4] = new DWAnimation(Anime, "/images/end4.j2frame");
                                    about[4].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 4;
                            }
                            break;
                        case 4:
                            about[4].paint(g);
                            about[4].run(1L);
                            if (about[4].getState() == 0) {
                                about[4] = null;
                                Anime[2] = new Sprite(JTool.createImage("04_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_11.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("stone_yu.png"), 16, 12);
                                Anime[5] = new Sprite(JTool.createImage("stone_small.png"), 6, 9);
                                try {
                                    about[5] = new DWAnimation(Anime, "/images/end5.j2frame");
                                    about[5].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 5;
                            }
                            break;
                        case 5:
                            about[5].paint(g);
                            about[5].run(1L);
                            if (about[5].getState() == 0) {
                                about[5] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_11.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_7.png"), 176, 43);
                                try {
                                    about[6] = new DWAnimation(Anime, "/images/end6.j2frame");
                                    about[6].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 6;
                            }
                            break;
                        case 6:
                            about[6].paint(g);
                            about[6].run(1L);
                            if (about[6].getState() == 0) {
                                about[6] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_7.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_9.png"), 176, 43);
                                try {
                                    about[7] = new DWAnimation(Anime, "/images/end7.j2frame");
                                    about[7].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 7;
                            }
                            break;
                        case 7:
                            about[7].paint(g);
                            about[7].run(1L);
                            if (about[7].getState() == 0) {
                                about[7] = null;
                                System.gc();
                                Anime[2] = new Sprite(JTool.createImage("grass_10.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_9.png"), 176, 43);
                                try {
                                    about[8] = new DWAnimation(Anime, "/images/end8.j2frame");
                                    about[8].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 8;
                            }
                            break;
                        case 8:
                            about[8].paint(g);
                            about[8].run(1L);
                            if (about[8].getState() == 0) {
                                about[8] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_10.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_12.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("lance.png"), 11, 11);
                                try {
                                    about[9] = new DWAnimation(Anime, "/images/end9.j2frame");
                                    about[9].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 9;
                            }
                            break;
                        case 9:
                            about[9].paint(g);
                            about[9].run(1L);
                            if (about[9].getState() == 0) {
                                about[9] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_12.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_6.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("lance.png"), 11, 11);
                                try {
                                    about[10] = new DWAnimation(Anime, "/images/end10.j2frame");
                                    about[10].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 10;
                            }
                            break;
                        case 10:
                            about[10].paint(g);
                            about[10].run(1L);
                            if (about[10].getState() == 0) {
                                about[10] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_6.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_8.png"), 176, 43);
                                try {
                                    about[11] = new DWAnimation(Anime, "/images/end11.j2frame");
                                    about[11].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 11;
                            }
                            break;
                        case 11:
                            about[11].paint(g);
                            about[11].run(1L);
                            if (about[11].getState() == 0) {
                                about[11] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_8.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_15.png"), 176, 43);
                                try {
                                    about[12] = new DWAnimation(Anime, "/images/end12.j2frame");
                                    about[12].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 12;
                            }
                            break;
                        case 12:
                            about[12].paint(g);
                            about[12].run(1L);
                            if (about[12].getState() == 0) {
                                about[12] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_15.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("magma.png"), 14, 33);
                                try {
                                    about[13] = new DWAnimation(Anime, "/images/endend.j2frame");
                                    about[13].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 13;
                            }
                            break;
                        case 13:
                            about[13].paint(g);
                            about[13].run(1L);
                            if (about[13].getState() == 0) {
                                about[13] = null;
                                System.gc();
                                Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                try {
                                    about[0] = new DWAnimation(Anime, "/images/endstart.j2frame");
                                    about[0].start((byte) 0, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 0;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 21:
                if (Init) {
                    // The box is centred on screen, with the label and arrows centred inside it.
                    tempPos[2][0] = (GameScreenWidth - menuback_img.getWidth()) / 2;
                    tempPos[2][1] = (GameScreenHeight - menuback_img.getHeight()) / 2;
                    tempPos[0][1] = tempPos[2][1] + ((menuback_img.getHeight() - GAME_WH[37]) / 2);
                    tempPos[0][0] = (GameScreenWidth - GAME_WH[36]) / 2;
                    tempPos[3][3] = tempPos[2][1] + ((menuback_img.getHeight() - GAME_WH[39]) / 2);
                    MenuSelectIndex = 0;
                    Init = false;
                }
                g.setColor(0);
                g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                JTool.drawImage(g, menuback_img, tempPos[2][0], tempPos[2][1]);
                // Frames 8 and 9 are the same frames the menu uses for its sound entry.
                if (MenuSelectIndex == 0) {
                    JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][0], tempPos[0][1], 8, GAME_WH[36], GAME_WH[37]);
                } else {
                    JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][0], tempPos[0][1], 9, GAME_WH[36], GAME_WH[37]);
                }
                // The arrow bob toggles between 0 and 2 each time delayCount(150) reports true.
                if (JCore.delayCount(150L)) {
                    if (tempCounter == 2) {
                        tempCounter = 0;
                    } else {
                        tempCounter = 2;
                    }
                }
                JTool.drawClipImage(g, arrow_img, (tempPos[2][0] - tempCounter) - GAME_WH[38], tempPos[3][3], 0, GAME_WH[38], GAME_WH[39]);
                JTool.drawClipImage(g, arrow_img, tempPos[2][0] + menuback_img.getWidth() + tempCounter, tempPos[3][3], 1, GAME_WH[38], GAME_WH[39]);
                break;
            case 22:
                if (Init) {
                    plank_img = JTool.createImage("plank.png");
                    arrow_img = JTool.createImage("arrow.png");
                    tempPos[0][0] = (GameScreenWidth - plank_img.getWidth()) / 2;
                    // The plank and men start below the screen.
                    tempPos[0][1] = GameScreenHeight + plank_img.getHeight();
                    tempPos[0][2] = GameScreenHeight + man_1_img.getHeight();
                    tempPos[0][3] = (GameScreenWidth - GAME_WH[36]) / 2;
                    tempPos[1][0] = (GameScreenWidth - menuback_img.getWidth()) / 2;
                    tempPos[1][1] = (menuback_img.getHeight() - GAME_WH[37]) / 2;
                    tempPos[3][3] = tempPos[0][1] + ((menuback_img.getHeight() - GAME_WH[39]) / 2);
                    MenuSelectIndex = 0;
                    State = 0;
                    Init = false;
                }
                drawTable(g, 0);
                switch (State) {
                    case 0:
                        JTool.drawImage(g, plank_img, tempPos[0][0], tempPos[0][1]);
                        // Four boxes stacked with a 3-pixel gap: box i sits at plank y + i * (box
                        // height + 3).
                        for (int i = 0; i < 4; i++) {
                            JTool.drawImage(g, menuback_img, tempPos[1][0], tempPos[0][1] + (menuback_img.getHeight() * i) + (3 * i));
                        }
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], tempPos[0][1] + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 10, GAME_WH[36], GAME_WH[37]);
                        if (JSound.Play) {
                            JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + menuback_img.getHeight()) + 3 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 8, GAME_WH[36], GAME_WH[37]);
                        } else {
                            JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + menuback_img.getHeight()) + 3 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 9, GAME_WH[36], GAME_WH[37]);
                        }
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + (menuback_img.getHeight() * 2)) + 6 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 5, GAME_WH[36], GAME_WH[37]);
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + (menuback_img.getHeight() * 3)) + 9 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 11, GAME_WH[36], GAME_WH[37]);
                        JTool.drawImage(g, man_2_img, 0, tempPos[0][2]);
                        JTool.drawImage(g, man_1_img, GameScreenWidth - man_1_img.getWidth(), tempPos[0][2]);
                        // The plank rises 12 and the men 5 per frame, each clamped to rest on the
                        // bottom edge. The arrows appear only once both have stopped.
                        tempPos[0][1] = tempPos[0][1] - 12;
                        tempPos[0][2] = tempPos[0][2] - 5;
                        if (tempPos[0][1] < GameScreenHeight - plank_img.getHeight()) {
                            tempPos[0][1] = GameScreenHeight - plank_img.getHeight();
                        }
                        if (tempPos[0][2] < GameScreenHeight - man_1_img.getHeight()) {
                            tempPos[0][2] = GameScreenHeight - man_1_img.getHeight();
                        }
                        if (tempPos[0][1] == GameScreenHeight - plank_img.getHeight() && tempPos[0][2] == GameScreenHeight - man_1_img.getHeight()) {
                            // Recomputed here because the plank's y changes until it stops.
                            tempPos[3][3] = tempPos[0][1] + ((menuback_img.getHeight() - GAME_WH[39]) / 2);
                            State = 1;
                        }
                        break states;
                    case 1:
                        badTime = 0;
                        JTool.drawImage(g, plank_img, tempPos[0][0], tempPos[0][1]);
                        for (int i = 0; i < 4; i++) {
                            JTool.drawImage(g, menuback_img, tempPos[1][0], tempPos[0][1] + (menuback_img.getHeight() * i) + (3 * i));
                        }
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], tempPos[0][1] + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 10, GAME_WH[36], GAME_WH[37]);
                        if (JSound.Play) {
                            JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + menuback_img.getHeight()) + 3 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 8, GAME_WH[36], GAME_WH[37]);
                        } else {
                            JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + menuback_img.getHeight()) + 3 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 9, GAME_WH[36], GAME_WH[37]);
                        }
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + (menuback_img.getHeight() * 2)) + 6 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 5, GAME_WH[36], GAME_WH[37]);
                        JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][3], (tempPos[0][1] + (menuback_img.getHeight() * 3)) + 9 + ((menuback_img.getHeight() - GAME_WH[37]) / 2), 11, GAME_WH[36], GAME_WH[37]);
                        JTool.drawImage(g, man_2_img, 0, tempPos[0][2]);
                        JTool.drawImage(g, man_1_img, GameScreenWidth - man_1_img.getWidth(), tempPos[0][2]);
                        // The arrows move one box plus the 3-pixel gap per step of
                        // MenuSelectIndex. For example, box height 20 and index 2 move them down
                        // 46.
                        JTool.drawClipImage(g, arrow_img, tempPos[1][0] - GAME_WH[38], tempPos[3][3] + (menuback_img.getHeight() + 3) * MenuSelectIndex, 1, GAME_WH[38], GAME_WH[39]);
                        JTool.drawClipImage(g, arrow_img, tempPos[1][0] + menuback_img.getWidth(), tempPos[3][3] + (menuback_img.getHeight() + 3) * MenuSelectIndex, 0, GAME_WH[38], GAME_WH[39]);
                        break states;
                    default:
                        // Every path ends in break states, so state 22 never falls into state 23.
                        break states;
                }
            case 23:
                if (Init) {
                    start = false;
                    loadbar = 0;
                    tempCounter = 0;
                    // [0][0] is the bar height, starting at minus half the panel so the first
                    // frames draw no bar. [0][1] puts the bottom bar's lower end half a panel
                    // below the screen.
                    tempPos[0][0] = (-loading_img.getHeight()) / 2;
                    tempPos[0][1] = GameScreenHeight + (loading_img.getHeight() / 2);
                    tempPos[1][0] = GameScreenHeight / 2;
                    tempPos[1][1] = 10;
                    JCore.Sound.stop();
                    State = 0;
                    Init = false;
                }
                switch (State) {
                    case 0:
                        g.setColor(0);
                        g.fillRect(0, 0, GameScreenWidth, tempPos[0][0]);
                        // The bottom bar grows upward as fast as the top bar grows down. The
                        // curtain counts as closed once the top bar reaches the screen centre.
                        g.fillRect(0, tempPos[0][1] - tempPos[0][0], GameScreenWidth, tempPos[0][0]);
                        JTool.drawImage(g, loading_img, tempPos[1][1], tempPos[0][0] - (loading_img.getHeight() / 2));
                        JTool.drawClipImage(g, loading_3_img, tempPos[1][1] + GAME_POSXY[70], tempPos[0][0] - (loading_img.getHeight() / 2) + GAME_POSXY[71], 0, GAME_WH[48], GAME_WH[49]);
                        tempPos[0][0] = tempPos[0][0] + 7;
                        if (tempPos[0][0] >= tempPos[1][0]) {
                            State = 1;
                        }
                        break states;
                    case 1:
                        // The spinner frame cycles 0, 1, 2 with each step.
                        tempCounter = loadbar % 3;
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        JTool.drawImage(g, loading_img, tempPos[1][1], tempPos[0][0] - (loading_img.getHeight() / 2));
                        JTool.drawClipImage(g, loading_3_img, tempPos[1][1] + GAME_POSXY[70] + (loading_2_img.getWidth() * loadbar), tempPos[0][0] - (loading_img.getHeight() / 2) + GAME_POSXY[71], tempCounter, GAME_WH[48], GAME_WH[49]);
                        if (loadbar > 0) {
                            for (byte i = 0; i < loadbar; i++) {
                                JTool.drawImage(g, loading_2_img, tempPos[1][1] + (loading_2_img.getWidth() * i) + GAME_POSXY[68], tempPos[0][0] - (loading_img.getHeight() / 2) + GAME_POSXY[69]);
                            }
                        }
                        // one loading step per frame, depending on the screen being left
                        switch (JCore.OldGameState) {
                            case 3:
                                // From the menu: release the menu art, then load the map.
                                switch (loadbar) {
                                    case 0:
                                        menu_sea_img = null;
                                        menucloud_img = null;
                                        pillar_img = null;
                                        grove_img = null;
                                        title_img = null;
                                        sun_img = null;
                                        System.gc();
                                        break;
                                    case 1:
                                        map_ball_img = JTool.createImage("map_ball.png");
                                        break;
                                    case 3:
                                        map_num_img = JTool.createImage("map_num.png");
                                        map_icon_img = JTool.createImage("map_icon.png");
                                        break;
                                    case 7:
                                        map_img = JTool.createImage("map.png");
                                        break;
                                    case 9:
                                        Init = true;
                                        setGameState((byte) 9);
                                        break;
                                    default:
                                        break;
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            case 9:
                                // backmenu leads from the map back to the menu instead of into a
                                // stage.
                                if (!backmenu) {
                                    switch (loadbar) {
                                        case 0:
                                            map_img = null;
                                            map_ball_img = null;
                                            menubk_img = null;
                                            map_icon_img = null;
                                            System.gc();
                                            break;
                                        case 1:
                                            game_bk_img = JTool.createImage("game_bk.png");
                                            break;
                                        case 2:
                                            anime_bk_img = JTool.createImage("anime_bk.png");
                                            break;
                                        case 3:
                                            bubbles_bomb_img = JTool.createImage("bubbles_bomb.png");
                                            break;
                                        case 5:
                                            anime_bar_img = JTool.createImage("anime_bar.png");
                                            break;
                                        case 6:
                                            rattan_bar_img = JTool.createImage("rattan_bar.png");
                                            rattan_img = JTool.createImage("rattan.png");
                                            break;
                                        case 7:
                                            smoke_img = JTool.createImage("smoke.png");
                                            break;
                                        case 8:
                                            vapor_img = JTool.createImage("vapor.png");
                                            break;
                                        case 9:
                                            Init = true;
                                            setGameState((byte) 18);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (loadbar) {
                                        case 1:
                                            map_ball_img = null;
                                            break;
                                        case 3:
                                            map_num_img = null;
                                            map_icon_img = null;
                                            break;
                                        case 7:
                                            map_img = null;
                                            break;
                                        case 8:
                                            System.gc();
                                            break;
                                        case 9:
                                            Init = true;
                                            setGameState((byte) 3);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            case 22:
                                // From the in-game menu back to the title menu: release the play
                                // art and clear all 77 cells.
                                switch (loadbar) {
                                    case 0:
                                        bubbles_bomb_img = null;
                                        smoke_img = null;
                                        vapor_img = null;
                                        anime_bk_img = null;
                                        anime_bar_img = null;
                                        break;
                                    case 1:
                                        game_bk_img = null;
                                        break;
                                    case 2:
                                        // bubbleSort and bubbleob are cleared together, so no cell
                                        // refers to a released slot.
                                        for (int i = 0; i < 77; i++) {
                                            BubbleMap.bubbleSort[i] = -1;
                                            bubbleob[i] = null;
                                        }
                                        break;
                                    case 4:
                                        getItem[0] = 0;
                                        getItem[2] = 0;
                                        break;
                                    case 6:
                                        Anime[0] = null;
                                        Anime[1] = null;
                                        Anime[2] = null;
                                        Anime[3] = null;
                                        Anime[4] = null;
                                        Anime[5] = null;
                                        Anime[6] = null;
                                        Anime[7] = null;
                                        System.gc();
                                        break;
                                    case 9:
                                        Init = true;
                                        setGameState((byte) 3);
                                        break;
                                    default:
                                        break;
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            case 25:
                            case 26:
                                // The ending plays only after winning stage 14 with it marked
                                // cleared; otherwise this returns to the map.
                                if (gameWin && gameround == 14 && clear[14] == 1) {
                                    switch (loadbar) {
                                        case 0:
                                            bubbles_bomb_img = null;
                                            smoke_img = null;
                                            vapor_img = null;
                                            anime_bk_img = null;
                                            anime_bar_img = null;
                                            break;
                                        case 1:
                                            game_bk_img = null;
                                            break;
                                        case 2:
                                            for (int i = 0; i < 77; i++) {
                                                BubbleMap.bubbleSort[i] = -1;
                                                bubbleob[i] = null;
                                            }
                                            break;
                                        case 3:
                                            Anime[0] = null;
                                            Anime[1] = null;
                                            Anime[2] = null;
                                            Anime[3] = null;
                                            Anime[4] = null;
                                            Anime[5] = null;
                                            Anime[6] = null;
                                            Anime[7] = null;
                                            System.gc();
                                            break;
                                        case 9:
                                            JCore.playSound(1, -1);
                                            Init = true;
                                            setGameState((byte) 19);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (loadbar) {
                                        case 0:
                                            bubbles_bomb_img = null;
                                            smoke_img = null;
                                            vapor_img = null;
                                            anime_bk_img = null;
                                            anime_bar_img = null;
                                            break;
                                        case 1:
                                            game_bk_img = null;
                                            break;
                                        case 2:
                                            for (int i = 0; i < 77; i++) {
                                                BubbleMap.bubbleSort[i] = -1;
                                                bubbleob[i] = null;
                                            }
                                            break;
                                        case 3:
                                            Anime[0] = null;
                                            Anime[1] = null;
                                            Anime[2] = null;
                                            Anime[3] = null;
                                            Anime[4] = null;
                                            Anime[5] = null;
                                            Anime[6] = null;
                                            Anime[7] = null;
                                            System.gc();
                                            break;
                                        case 4:
                                            map_img = JTool.createImage("map.png");
                                            break;
                                        case 6:
                                            map_ball_img = JTool.createImage("map_ball.png");
                                            break;
                                        case 7:
                                            menubk_img = JTool.createImage("menubk.png");
                                            break;
                                        case 8:
                                            map_icon_img = JTool.createImage("map_icon.png");
                                            break;
                                        case 9:
                                            Init = true;
                                            setGameState((byte) 9);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            default:
                                break states;
                        }
                    // Every path ends in break states, so state 23 never falls into state 25.
                    default:
                        break states;
                }
            case 25:
                if (Init) {
                    // A run that ended on time records 0 rather than a negative value.
                    if (gameTime <= 0) {
                        gameWinTime = 0;
                    } else {
                        gameWinTime = (byte) gameTime;
                    }
                    g.setColor(255, 255, 255);
                    g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                    selectIndex = gameround;
                    // The record and rank use the shown score (gameScore * 15) and change only
                    // when the stored top is beaten. Ranks are 0 for 0, 4 below 20000, 3 below
                    // 40000, 2 below 60000, 1 below 80000 and 5 from 80000. For example, gameScore
                    // 3000 shows 45000 and ranks 2.
                    if (gameScore * 15 > topScore[gameround]) {
                        topScore[gameround] = gameScore * 15;
                        if (gameScore * 15 == 0) {
                            gameClass[gameround] = 0;
                        } else if (gameScore * 15 > 0 && gameScore * 15 < 20000) {
                            gameClass[gameround] = 4;
                        } else if (gameScore * 15 >= 20000 && gameScore * 15 < 40000) {
                            gameClass[gameround] = 3;
                        } else if (gameScore * 15 >= 40000 && gameScore * 15 < 60000) {
                            gameClass[gameround] = 2;
                        } else if (gameScore * 15 >= 60000 && gameScore * 15 < 80000) {
                            gameClass[gameround] = 1;
                        } else if (gameScore * 15 >= 80000) {
                            gameClass[gameround] = 5;
                        }
                    }
                    board_img = JTool.createImage("board.png");
                    gameover_img = JTool.createImage("gameover.png");
                    // Board target is centred across the screen and within game_bk_img; the board
                    // starts one width off the left edge.
                    tempPos[0][0] = (GameScreenWidth - GAME_WH[28]) / 2;
                    tempPos[0][1] = GAME_POSXY[17] + ((game_bk_img.getHeight() - GAME_WH[29]) / 2);
                    tempPos[1][0] = -GAME_WH[28];
                    tempPos[2][0] = (GameScreenWidth - gameover_img.getWidth()) / 2;
                    // The banner starts one anime_bk_img height above the screen and drops to y 0.
                    tempPos[2][1] = -anime_bk_img.getHeight();
                    tempPos[2][2] = 0;
                    JCore.playSound(9, -1);
                    tempCounter = 0;
                    // The record is saved as soon as the result is known.
                    saveRecord(SAVE_RECORD[0]);
                    State = 0;
                    Init = false;
                }
                drawTable(g, 0);
                // Sub-states run 0, 3, 1, 2: wait for DWA_loss to finish, drop the banner 7 per
                // frame, slide the board in 20 per frame, then hold.
                switch (State) {
                    case 0:
                        if (DWA_loss.getState() == 0) {
                            State = 3;
                        }
                        break states;
                    case 1:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 0, GAME_WH[32], GAME_WH[33]);
                        JTool.drawClipImageHeight(g, board_img, tempPos[1][0], tempPos[0][1], 1, GAME_WH[28], GAME_WH[29]);
                        tempPos[1][0] = tempPos[1][0] + 20;
                        if (tempPos[1][0] > tempPos[0][0]) {
                            tempPos[1][0] = tempPos[0][0];
                            State = 2;
                        }
                        break states;
                    case 2:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 0, GAME_WH[32], GAME_WH[33]);
                        JTool.drawClipImageHeight(g, board_img, tempPos[0][0], tempPos[0][1], 1, GAME_WH[28], GAME_WH[29]);
                        break states;
                    case 3:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 0, GAME_WH[32], GAME_WH[33]);
                        tempPos[2][1] = tempPos[2][1] + 7;
                        if (tempPos[2][1] > tempPos[2][2]) {
                            tempPos[2][1] = tempPos[2][2];
                            State = 1;
                        }
                        break states;
                    default:
                        break states;
                }
            case 26:
                if (Init) {
                    gameWinTime = (byte) gameTime;
                    g.setColor(255, 255, 255);
                    g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                    board_img = JTool.createImage("board.png");
                    gameover_img = JTool.createImage("gameover.png");
                    selectIndex = gameround;
                    if (gameScore * 15 > topScore[gameround]) {
                        topScore[gameround] = gameScore * 15;
                        if (gameScore == 0) {
                            gameClass[gameround] = 0;
                        } else if (gameScore * 15 > 0 && gameScore * 15 < 20000) {
                            gameClass[gameround] = 4;
                        } else if (gameScore * 15 >= 20000 && gameScore * 15 < 40000) {
                            gameClass[gameround] = 3;
                        } else if (gameScore * 15 >= 40000 && gameScore * 15 < 60000) {
                            gameClass[gameround] = 2;
                        } else if (gameScore * 15 >= 60000 && gameScore * 15 < 80000) {
                            gameClass[gameround] = 1;
                        } else if (gameScore * 15 >= 80000) {
                            gameClass[gameround] = 5;
                        }
                    }
                    // gameOver is applied last, so a stage flagged both won and over counts as not
                    // cleared.
                    if (gameWin) {
                        clear[gameround] = 1;
                    }
                    if (gameOver) {
                        clear[gameround] = 0;
                    }
                    tempPos[0][0] = (GameScreenWidth - GAME_WH[28]) / 2;
                    tempPos[0][1] = GAME_POSXY[17] + ((game_bk_img.getHeight() - GAME_WH[29]) / 2);
                    tempPos[1][0] = -GAME_WH[28];
                    tempPos[2][0] = (GameScreenWidth - GAME_WH[32]) / 2;
                    tempPos[2][1] = -anime_bk_img.getHeight();
                    // Same layout as state 25, but the banner stops 5 pixels above the top and
                    // uses the other frame of each image.
                    tempPos[2][2] = -5;
                    // Unlocks the next stage; 14 is the last.
                    if (gameround != 14) {
                        passGame[gameround + 1] = 1;
                    }
                    tempCounter = 0;
                    JCore.playSound(8, -1);
                    State = 0;
                    saveRecord(SAVE_RECORD[0]);
                    Init = false;
                }
                drawTable(g, 0);
                switch (State) {
                    case 0:
                        if (DWA_win.getState() == 0) {
                            State = 3;
                        }
                        break states;
                    case 1:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 1, GAME_WH[32], GAME_WH[33]);
                        JTool.drawClipImageHeight(g, board_img, tempPos[1][0], tempPos[0][1], 0, GAME_WH[28], GAME_WH[29]);
                        tempPos[1][0] = tempPos[1][0] + 20;
                        if (tempPos[1][0] > tempPos[0][0]) {
                            tempPos[1][0] = tempPos[0][0];
                            State = 2;
                        }
                        break states;
                    case 2:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 1, GAME_WH[32], GAME_WH[33]);
                        JTool.drawClipImageHeight(g, board_img, tempPos[0][0], tempPos[0][1], 0, GAME_WH[28], GAME_WH[29]);
                        break states;
                    case 3:
                        JTool.drawClipImageHeight(g, gameover_img, tempPos[2][0], tempPos[2][1] + ((anime_bk_img.getHeight() - GAME_WH[33]) / 2), 1, GAME_WH[32], GAME_WH[33]);
                        tempPos[2][1] = tempPos[2][1] + 7;
                        if (tempPos[2][1] > tempPos[2][2]) {
                            tempPos[2][1] = tempPos[2][2];
                            State = 1;
                        }
                        break states;
                    default:
                        break states;
                }
            case 32:
                if (Init) {
                    System.gc();
                    // en_kind picks the talk-box icon below, and only some branches here set it.
                    en_kind = -1;
                    Init = false;
                    // pick the environment hazard for the current world
                    environment: switch (gameround / 3) {
                        // Each group of three stages has its own hazards. Inside a group, a hazard
                        // already on the board is picked again before a new one is rolled. Every
                        // inner path ends in break environment, so no group falls into the next.
                        case 0:
                            if (GameItem.rattanLevel == 0) {
                                showman = true;
                            }
                            GameItem.getEnvironment(0);
                            break;
                        case 1:
                            switch (gameround) {
                                case 3:
                                    if (GameItem.waterLevel == 0) {
                                        showman = true;
                                    }
                                    // updown is always true at water level 4 and always false at
                                    // level 0; otherwise getRand(2) decides. The same block recurs
                                    // in every branch that picks kind 1.
                                    if (GameItem.waterLevel != 4) {
                                        if (JTool.getRand(2) == 0) {
                                            updown = false;
                                        } else if (GameItem.waterLevel > 0) {
                                            updown = true;
                                        } else {
                                            updown = false;
                                        }
                                    } else {
                                        updown = true;
                                    }
                                    GameItem.getEnvironment(1);
                                    break environment;
                                case 4:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
                                        // With no hazard on the board, a non-zero getRand(4) picks
                                        // kind 1 and zero picks kind 0.
                                        if (JTool.getRand(4) != 0) {
                                            if (GameItem.waterLevel != 4) {
                                                if (JTool.getRand(2) == 0) {
                                                    updown = false;
                                                } else if (GameItem.waterLevel > 0) {
                                                    updown = true;
                                                } else {
                                                    updown = false;
                                                }
                                            } else {
                                                updown = true;
                                            }
                                            GameItem.getEnvironment(1);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(0);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rattanLevel > 0) {
                                        GameItem.getEnvironment(0);
                                    }
                                    break environment;
                                case 5:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
                                        // Same choice as stage 4, decided by getRand(2) instead of
                                        // getRand(4).
                                        if (JTool.getRand(2) != 0) {
                                            if (GameItem.waterLevel != 4) {
                                                if (JTool.getRand(2) == 0) {
                                                    updown = false;
                                                } else if (GameItem.waterLevel > 0) {
                                                    updown = true;
                                                } else {
                                                    updown = false;
                                                }
                                            } else {
                                                updown = true;
                                            }
                                            GameItem.getEnvironment(1);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(0);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rattanLevel > 0) {
                                        GameItem.getEnvironment(0);
                                    }
                                    break environment;
                                default:
                                    break environment;
                            }
                        case 2:
                            switch (gameround) {
                                case 6:
                                    if (GameItem.waterLevel == 0 && GameItem.rockLevel == 0) {
                                        showman = true;
                                        // A non-zero getRand(3) picks kind 1; zero picks kind 2.
                                        if (JTool.getRand(3) != 0) {
                                            if (GameItem.waterLevel != 4) {
                                                if (JTool.getRand(2) == 0) {
                                                    updown = false;
                                                } else if (GameItem.waterLevel > 0) {
                                                    updown = true;
                                                } else {
                                                    updown = false;
                                                }
                                            } else {
                                                updown = true;
                                            }
                                            GameItem.getEnvironment(1);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        GameItem.getEnvironment(2);
                                    }
                                    break environment;
                                case 7:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0 && GameItem.rockLevel == 0) {
                                        showman = true;
                                        // A non-zero getRand(3) leads to kind 1 or 2 by
                                        // getRand(2); zero picks kind 0.
                                        if (JTool.getRand(3) != 0) {
                                            if (JTool.getRand(2) != 0) {
                                                if (GameItem.waterLevel != 4) {
                                                    if (JTool.getRand(2) == 0) {
                                                        updown = false;
                                                    } else if (GameItem.waterLevel > 0) {
                                                        updown = true;
                                                    } else {
                                                        updown = false;
                                                    }
                                                } else {
                                                    updown = true;
                                                }
                                                GameItem.getEnvironment(1);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(0);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.rattanLevel > 0) {
                                        if (GameItem.rockLevel > 0) {
                                            en_kind = 2;
                                            GameItem.getEnvironment(2);
                                        } else {
                                            en_kind = 0;
                                            GameItem.getEnvironment(0);
                                        }
                                    }
                                    break environment;
                                case 8:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0 && GameItem.rockLevel == 0) {
                                        showman = true;
                                        if (JTool.getRand(3) != 0) {
                                            if (JTool.getRand(2) != 0) {
                                                if (GameItem.waterLevel != 4) {
                                                    if (JTool.getRand(2) == 0) {
                                                        updown = false;
                                                    } else if (GameItem.waterLevel > 0) {
                                                        updown = true;
                                                    } else {
                                                        updown = false;
                                                    }
                                                } else {
                                                    updown = true;
                                                }
                                                GameItem.getEnvironment(1);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(0);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        en_kind = 2;
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.rattanLevel > 0) {
                                        if (GameItem.rockLevel > 0) {
                                            en_kind = 2;
                                            GameItem.getEnvironment(2);
                                        } else {
                                            en_kind = 0;
                                            GameItem.getEnvironment(0);
                                        }
                                    }
                                    break environment;
                                default:
                                    break environment;
                            }
                        case 3:
                            switch (gameround) {
                                case 9:
                                    if (GameItem.waterLevel == 0 && GameItem.spiderLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
                                        // Here a zero getRand(3) leads to kind 1 or 2 and a
                                        // non-zero one picks kind 3. Stage 11 tests the other way
                                        // round.
                                        if (JTool.getRand(3) == 0) {
                                            if (JTool.getRand(2) != 0) {
                                                if (GameItem.waterLevel != 4) {
                                                    if (JTool.getRand(2) == 0) {
                                                        updown = false;
                                                    } else if (GameItem.waterLevel > 0) {
                                                        updown = true;
                                                    } else {
                                                        updown = false;
                                                    }
                                                } else {
                                                    updown = true;
                                                }
                                                GameItem.getEnvironment(1);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(3);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.spiderLevel > 0) {
                                        GameItem.getEnvironment(3);
                                    }
                                    break environment;
                                case 10:
                                    if (GameItem.waterLevel == 0 && GameItem.spiderLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
                                        if (JTool.getRand(3) == 0) {
                                            if (JTool.getRand(2) != 0) {
                                                if (GameItem.waterLevel != 4) {
                                                    if (JTool.getRand(2) == 0) {
                                                        updown = false;
                                                    } else if (GameItem.waterLevel > 0) {
                                                        updown = true;
                                                    } else {
                                                        updown = false;
                                                    }
                                                } else {
                                                    updown = true;
                                                }
                                                GameItem.getEnvironment(1);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(3);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.spiderLevel > 0) {
                                        GameItem.getEnvironment(3);
                                    }
                                    break environment;
                                case 11:
                                    if (GameItem.waterLevel == 0 && GameItem.spiderLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
                                        if (JTool.getRand(3) != 0) {
                                            if (JTool.getRand(2) != 0) {
                                                if (GameItem.waterLevel != 4) {
                                                    if (JTool.getRand(2) == 0) {
                                                        updown = false;
                                                    } else if (GameItem.waterLevel > 0) {
                                                        updown = true;
                                                    } else {
                                                        updown = false;
                                                    }
                                                } else {
                                                    updown = true;
                                                }
                                                GameItem.getEnvironment(1);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(3);
                                        break environment;
                                    }
                                    if (GameItem.waterLevel > 0) {
                                        if (GameItem.waterLevel != 4) {
                                            if (JTool.getRand(2) == 0) {
                                                updown = false;
                                            } else if (GameItem.waterLevel > 0) {
                                                updown = true;
                                            } else {
                                                updown = false;
                                            }
                                        } else {
                                            updown = true;
                                        }
                                        GameItem.getEnvironment(1);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.spiderLevel > 0) {
                                        GameItem.getEnvironment(3);
                                    }
                                    break environment;
                                default:
                                    break environment;
                            }
                        case 4:
                            switch (gameround) {
                                case 12:
                                case 13:
                                case 14:
                                    // The last group uses kind 4 in place of water. An existing
                                    // kind 4 repeats on a non-zero getRand(3); otherwise kind 2 is
                                    // picked.
                                    if (GameItem.magmaLevel == 0 && GameItem.spiderLevel == 0 && GameItem.rockLevel == 0) {
                                        showman = true;
                                        if (JTool.getRand(3) != 0) {
                                            if (JTool.getRand(2) != 0) {
                                                GameItem.getEnvironment(4);
                                                break environment;
                                            }
                                            GameItem.getEnvironment(2);
                                            break environment;
                                        }
                                        GameItem.getEnvironment(3);
                                        break environment;
                                    }
                                    if (GameItem.magmaLevel > 0) {
                                        if (JTool.getRand(3) != 0) {
                                            GameItem.getEnvironment(4);
                                            break environment;
                                        }
                                        showman = true;
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.rockLevel > 0) {
                                        if (JTool.getRand(3) != 0) {
                                            showman = true;
                                            GameItem.getEnvironment(4);
                                            break environment;
                                        }
                                        if (updown) {
                                            updown = false;
                                            showman = true;
                                        }
                                        GameItem.getEnvironment(2);
                                        break environment;
                                    }
                                    if (GameItem.spiderLevel > 0) {
                                        GameItem.getEnvironment(3);
                                    }
                                    break environment;
                                default:
                                    break environment;
                            }
                        default:
                            break;
                    }
                    // Shared setup after the pick: the music stops for the event sound and the man
                    // starts below the screen. The icon goes at (107, 184), inside the talk box at
                    // (95, 180).
                    State = 0;
                    JCore.Sound.stop();
                    tempPos[1][0] = JCore.GameScreenHeight;
                    tempPos[2][1] = 107;
                    tempPos[1][2] = 184;
                    netcounter = 0;
                    JCore.playSound(10, 1);
                }
                drawTable(g, 0);
                // A byte, so it wraps after 127.
                netcounter = (byte) (netcounter + 1);
                // The man rises 10 per frame to GAME_POSXY[35], talks, then drops off the screen.
                // With showman false the same timing runs with nothing drawn.
                switch (State) {
                    case 0:
                        if (showman) {
                            JTool.drawImage(g, man_2_img, GAME_POSXY[26], tempPos[1][0]);
                        }
                        tempPos[1][0] = tempPos[1][0] - 10;
                        if (tempPos[1][0] <= GAME_POSXY[35]) {
                            tempPos[1][0] = GAME_POSXY[35];
                            State = 1;
                        }
                        break states;
                    case 1:
                        if (showman) {
                            JTool.drawImage(g, man_2_img, GAME_POSXY[26], tempPos[1][0]);
                            JTool.drawImage(g, talkbox_img, 95, 180);
                            switch (en_kind) {
                                case 0:
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 0 * GAME_WH[0], 2 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 2 * GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    break;
                                case 1:
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 0 * GAME_WH[0], 2 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    JTool.drawClipImageAny(g, flood_1_img, tempPos[2][1], tempPos[1][2] + (GAME_WH[1] / 2), 0, 0, GAME_WH[0], GAME_WH[1] / 2);
                                    break;
                                case 2:
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 1 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    break;
                                case 3:
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 0 * GAME_WH[0], 2 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 2 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    break;
                                case 4:
                                    JTool.drawClipImageAny(g, bubbles_img, tempPos[2][1], tempPos[1][2], 0 * GAME_WH[0], 2 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
                                    JTool.drawClipImageAny(g, magma_1_img, tempPos[2][1], tempPos[1][2] + (GAME_WH[1] / 2), 0, 0, GAME_WH[0], GAME_WH[1] / 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // tempCounter is not reset on entry, so the talk lasts until it passes 15,
                        // counting from whatever value it arrived with.
                        tempCounter += 1;
                        if (tempCounter > 15) {
                            State = 2;
                        }
                        break states;
                    case 2:
                        if (showman) {
                            JTool.drawImage(g, man_2_img, GAME_POSXY[26], tempPos[1][0]);
                        }
                        tempPos[1][0] = tempPos[1][0] + 10;
                        if (tempPos[1][0] > JCore.GameScreenHeight) {
                            State = 3;
                        }
                        break states;
                    case 3:
                        // 14 makes state 8 skip its smoke and finish on its first frame.
                        tempCounter = 14;
                        // A game over flagged during the event goes to the result screen instead
                        // of resuming play.
                        if (gameOver) {
                            Init = true;
                            setGameState((byte) 25);
                            return;
                        }
                        switch (gameround) {
                            case 0:
                            case 1:
                            case 2:
                                JCore.playSound(3, -1);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                JCore.playSound(4, -1);
                                break;
                            case 6:
                            case 7:
                            case 8:
                                JCore.playSound(5, -1);
                                break;
                            case 9:
                            case 10:
                            case 11:
                                JCore.playSound(6, -1);
                                break;
                            case 12:
                            case 13:
                            case 14:
                                JCore.playSound(7, -1);
                                break;
                            default:
                                break;
                        }
                        en_kind = -1;
                        showman = false;
                        Init = true;
                        setGameState((byte) 8);
                        break states;
                    default:
                        break states;
                }
            default:
                break;
        }
        // Only frames that reach the end of the switch get here. The transitions that return early
        // (time up, win, item trigger, chained clear, environment event, jump to state 21) leave
        // the key state as it was for the next frame.
        JCore.clearKeyState();
    }

    public void updateRecord() {
        byte state = GameState;
    }
}
