/*
 * Runs a falling-pair bubble puzzle on a Java ME canvas as one state machine keyed by the
 * inherited GameState. update(g), reached through paint, draws one frame for the current state;
 * keyAction() turns this frame's keys into moves, menu choices and state changes. Nearly all data
 * sits in static fields shared by every method here and by helpers such as BubbleMap, GameItem and
 * GameAnime, so the order in which states run matters more than the call graph. A caller sets Init
 * and calls setGameState; the next frame of that state runs its one-time setup and clears Init. A
 * round goes from GAME_START through GAME_ACT, GAME_PUTDONE, GAME_DESTROY and GAME_CLEAN_BUBBLE,
 * with side trips to GAME_DO_ITEM, GAME_USE_ITEM and GAME_ENVIRONMENT, until GAME_WIN or GAME_LOSS
 * saves the record; GAME_LOADING frees and loads images one step per frame between screens.
 */
import Jim.Engine.JCore;
import Jim.Engine.JImageRes;
import Jim.Engine.JRecord;
import Jim.Engine.JSound;
import Jim.Engine.JSprite;
import Jim.Engine.JTool;
import Jim.Engine.ScrollWord;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * Sets up the game state and handles key input for the menu, help,
 * stage select, game, pause and result screens.
 */
public class GameScreen extends Jim.Engine.JCore {

//------------------------------------------------------------------------------
  public final static short GAME_POSXY[] ={
    240,320,
    80,15,
    80,30,35,40,
    156,60,156,75,
    4 ,96,16,120,
    0 ,59,138,58,
    5 ,65,-1,90,
    11,115,30,156,
    68,67,117,65,
    133,65,100,156,
    79,52,108,44,
    0 ,39,109,93,
    154,77,15,44,
    111,186,149,186,
    0 ,67,0,83,
    0 ,3,125,0,
    -5,60,115,80,
    0 ,90,25,57,
    77,29,77,17,
    88,63,4 ,189,
    0 ,159,151,188,
  };
//------------------------------------------------------------------------------
  public final static short GAME_WH[] ={
    15,15,
    105,160,16,16,
    8,11,10,14,
    5,5,23,10,26,26,
    36,40,105,8,11,11,10,14,35,35,
    8,11,122,40,15,15,
    110,40,22,26,73,12,10,10,176,29,93,210,18,18,
    411,91,25,31,11,13,22,27,30,22,
  };
//------------------------------------------------------------------------------
   public final static int PosBlingBling[][] = new int[4][2];
//------------------------------------------------------------------------------
public final static boolean DEBUG = false;
//------------------------------------------------------------------------------
  public static boolean DemoVersion;
  public final static byte MJ_LIE  = 3;
  public final static byte PLAYER_NUM = 4; //挑戰者
  //判斷狀態
  public final static byte GAME_DESTROY    = 0x0a;//消除
  /**
   * The state codes from here on are the values that update() and keyAction() switch on. Each must
   * differ from the others and from the codes JCore supplies (GAME_TITLE, GAME_ACT, GAME_LOAD),
   * because the two switches put these constants side by side as case labels, where equal values
   * clash.
   */
  public final static byte GAME_HELP       = 0x07;
  public final static byte GAME_MENU       = 0x16;
  public final static byte GAME_LOADING    = 0x17;
  public final static byte GAME_SET_MENU   = 0x15;
  /**
   * Entered when the item bubble's countdown (itemround) reaches 0. GAME_DESTROY and
   * GAME_CLEAN_BUBBLE both check for it before they return to play.
   */
  public final static byte GAME_DO_ITEM    = 0x0c;//出現道具
  public final static byte GAME_READY      = 0x0b;//主畫面
  public final static byte GAME_OVER       = 0x0d;//game over
  public final static byte GAME_SELECT_MAP = 0x09;
  public final static byte GAME_CLEAN_BUBBLE=0x08;//清除泡泡
  /**
   * Entered on the frame after GAME_ACT sets putok. It writes the landed pair into BubbleMap,
   * checks the loss cells and plays the landing smoke.
   */
  public final static byte GAME_PUTDONE= 0x0f; //放置後判斷
  public final static byte GAME_OPEN     = 0x10;
  public final static byte GAME_SELECT_PLAYER   = 0x11;
  /**
   * Opening of a round. It plays the stage's start clip while the board cover shrinks away, then
   * sets gameTime from limitTime and hands over to GAME_ACT.
   */
  public final static byte GAME_START   = 0x12;//開始遊戲，計時
  public final static byte GAME_ABOUT   = 0x13;
  public final static byte GAME_TITLE_MENU   = 0x14;
  public final static byte GAME_USE_ITEM = 0x0e;//使用道具
  /**
   * GAME_LOSS and GAME_WIN share one layout in update(). Each saves the record during its setup
   * frame, and keyAction accepts a key only once State reaches 2, which is when the result board
   * has settled.
   */
  public final static byte GAME_LOSS = 0x19;
  /**
   * GAME_WIN is reached from GAME_CLEAN_BUBBLE when the thermometer is full, or from the DEBUG
   * shortcut in keyAction.
   */
  public final static byte GAME_WIN = 0x1a;
  public final static byte GAME_NEXTLEVEL = 0x18;
  public final static byte GAME_RECORD = 0x1b;
  public final static byte GAME_SAVE_MENU = 0x1c;
  public final static byte GAME_COUNTER = 31;
  /**
   * Written in decimal, unlike the codes above; the highest hex code is 0x1c (28), so 32 clashes
   * with none of them. drawTable draws the net overlay only while GameState has this value.
   */
  public final static byte GAME_ENVIRONMENT = 32;

//------------------------------------------------------------------------------
  public final static byte SMALL_MJ  = 1;
  public final static byte BIG_MJ  = 2;
//------------------------------------------------------------------------------
  
 
  public final static boolean TEST_KEY = true;
//------------------------------------------------------------------------------
 public static Timer onTimeTimer;
 /**
  * The TimeTask run by onTimeTimer. The constructor schedules it to fire every 100 ms after a
  * first delay of 100 ms. Both fields are static, so they always refer to the most recently built
  * screen.
  */
 public static TimeTask timetask;
   /** 游戏屏幕 */
   public static byte[] gameClass= new byte[15];
   
  public static Image OffImage;
  /**
   * One sheet for every bubble glyph. drawClipImageHeight picks a row by bubble colour for the
   * board and the preview. drawClipImageAny picks column 1 for a slot's bomb colour and column 2
   * for its item icon, each one GAME_WH[0] wide.
   */
  public static Image bubbles_img    = null;//泡泡
  /**
   * Loaded at loading step 3 on the way into a round and dropped at step 0 whenever a round is
   * left through GAME_LOADING.
   */
  public static Image bubbles_bomb_img    = null;//泡泡
  /**
   * Board backdrop drawn at y = GAME_POSXY[17]. GAME_WIN and GAME_LOSS also read its height to
   * centre the result board vertically, so it must stay loaded until their setup has run.
   */
  public static Image game_bk_img    = null; //背景圖
  /**
   * Stage-select map, loaded by GAME_LOADING on the way to GAME_SELECT_MAP and drawn 12 px above
   * the top edge.
   */
  public static Image map_img = null;//未來樓的圖片
  /**
   * Thermometer parts are loaded by loadRes step 1. initGame reads thermometer_R_img's width to
   * place the sparkle points, so loadRes must have reached step 1 before any stage is started.
   */
  public static Image thermometer_img = null;//溫度計
  public static Image thermometer_B_img = null;//溫度計底部
  public static Image thermometer_bo_img = null;//溫度計外框
  public static Image thermometer_R_img = null;//溫度計內框

  /**
   * Banner that slides in when comboRound reaches 2. initGame parks it at -width, so combo_img
   * must already be loaded (loadRes step 2) when initGame runs, or that call fails.
   */
  public static Image combo_img = null; //連連看

  public static Image temp_img = null;
  /**
   * Character image used by the title intro, the pause menu and the item-use scene. GAME_TITLE
   * setup reads its width and height for start positions, so loadRes step 2 has to run before the
   * title.
   */
  public static Image man_1_img=null;//人物圖片
  public static Image man_2_img=null;//人物動畫
  /**
   * Three-frame puff drawn under landed bubbles in GAME_PUTDONE and at fallDown cells in
   * GAME_CLEAN_BUBBLE. It is loaded at loading step 7 on the way into a round.
   */
  public static Image smoke_img=null;//煙霧
  /**
   * Three-frame flash drawn at tempPos[0] while an item is used; lightCounter picks the frame.
   */
  public static Image light_img=null;//閃現
  /**
   * Three-frame effect drawn at GAME_POSXY[76], [77] during item use, using the same frame counter
   * as light_img.
   */
  public static Image fire_img=null;//火焰
  /**
   * Map markers. Frame 1 marks each unlocked stage and frame 2 the highlighted one; both use
   * GAME_WH[20], [21] as the clip size.
   */
  public static Image map_ball_img=null;//地圖小球
  /**
   * Digit sheet where the frame index is the digit. It is shared by the map, the in-game time and
   * score, and the combo count, so it must be loaded before GAME_SELECT_MAP and stay loaded
   * through the round.
   */
  public static Image map_num_img=null;//地圖上的數字
  /**
   * Cover lifted off the board in GAME_START. It is loaded at loading step 6 and again in
   * GAME_START setup, and set to null once GAME_START hands over to play.
   */
  public static Image rattan_img=null;//藤盾
  /**
   * One frame per stage, indexed by selectIndex on the map screen.
   */
  public static Image map_icon_img=null;//地圖分數前頭
  /**
   * Edge strip drawn at the bottom of the shrinking cover, moving up with it.
   */
  public static Image rattan_bar_img=null;//藤盾的bar
  /**
   * Loaded at loading step 8 on the way into a round and dropped on the way out.
   */
  public static Image vapor_img=null;//蒸汽
  /**
   * Strip behind the stage clips. GAME_WIN and GAME_LOSS start their banner at -height, so it has
   * to stay loaded until their setup runs.
   */
  public static Image anime_bk_img=null;//沙漠
  /**
   * Frame drawn over the clip strip after the clips, so the clips appear beneath it.
   */
  public static Image anime_bar_img=null;//沙漠的bar
  /**
   * Result board loaded by GAME_WIN and GAME_LOSS setup; frame 0 is drawn on a win and frame 1 on
   * a loss. keyAction sets it to null when the result screen is left.
   */
  public static Image board_img = null;//畫面顯示之面板
  /**
   * Result banner with frame 0 for a loss and frame 1 for a win. Like board_img, it is loaded in
   * result setup and dropped by keyAction.
   */
  public static Image gameover_img=null;//遊戲結束的圖
  /**
   * Small digit sheet. Frame 10 is the separator drawn between the world and stage numbers, and
   * the digit frames show the time bonus.
   */
  public static Image num_s_img=null;//右邊次數
  /**
   * Water surface strip holding two frames stacked vertically. tempChange picks the upper or lower
   * half, so the surface alternates between them.
   */
  public static Image flood_1_img=null;//水1圖片
  /**
   * One full row of water; drawTable stacks waterLevel of them from the bottom row upward.
   */
  public static Image flood_2_img=null;//水2圖片
  /**
   * Three-frame sparkle used by the thermometer, the board flash, the time bonus and the map
   * cursor. Most users step through frames 2, 1, 0 or cycle 0 to 2.
   */
  public static Image light_s_img=null;//閃現2圖片
  /**
   * Magma surface, laid out like flood_1_img and sharing its tempChange toggle.
   */
  public static Image magma_1_img=null;//岩漿1圖片
  /**
   * One full row of magma, stacked like flood_2_img.
   */
  public static Image magma_2_img=null;//岩漿2圖片
  /**
   * Two-frame arrow. The title and sound menus put frame 0 on the left and frame 1 on the right,
   * while the pause menu draws them the other way round.
   */
  public static Image arrow_img=null;//箭頭圖片
  /**
   * Loaded in GAME_ABOUT setup and set to null when a key leaves that screen.
   */
  public static Image company_img;
  public static Image dreamco_img;//公司名
  /**
   * Three-frame cloud, stepped with the other title animations on each 250 ms tick.
   */
  public static Image menucloud_img;//選單的雲
  /**
   * Title logo. Its height gives the start y (-height) of its drop-in, so it enters from just
   * above the screen.
   */
  public static Image title_img;//發光的球
  /**
   * Wooden strip that rises from below the screen during the first intro step.
   */
  public static Image grove_img;//木頭
  /**
   * Two pillar frames, one sliding in from each side during the second intro step.
   */
  public static Image pillar_img;//木頭柱
  /**
   * Background for the title, help and map screens. The help screen reloads it if it is null,
   * because leaving help from play sets it to null.
   */
  public static Image menubk_img;//cool title
  /**
   * Sea layer drawn on the title at GAME_POSXY[52], [53].
   */
  public static Image menu_sea_img;//海
  /**
   * One menu button. Its size centres the title and sound menus, and its height plus 3 px is the
   * row pitch of the pause menu and its arrows.
   */
  public static Image menuback_img;//背景
  /**
   * Word strip read by row. The title shows 16 for start, 8 or 9 for sound on or off, 5 for help
   * and 6 and 7 for its last two entries; the pause menu adds 10 and 11 for its first and last
   * rows.
   */
  public static Image menuwords_img;//menu字
  public static Image select_img;//選盤
  /**
   * Loading plate. Its height places every opening and closing curtain, so loadRes step 4 must
   * have run before any GAME_LOADING, GAME_SELECT_MAP or GAME_START frame.
   */
  public static Image loading_img;//loading
  /**
   * One loading-bar segment. Its width is the step between segments, one per finished loadbar
   * step.
   */
  public static Image loading_2_img;//loading
  /**
   * Marker drawn at the head of the loading bar; GAME_LOADING cycles its frame by loadbar % 3.
   */
  public static Image loading_3_img;
  //菜单按钮图片素材
  public static Image menu_img;
  /**
   * Current help page, reloaded from help1.png to help4.png each time the page changes.
   */
  public static Image help_img;
  /**
   * Stamp drawn over a cleared stage's map icon, centred vertically on it.
   */
  public static Image clear_img;
  /**
   * Grade sheet indexed by gameClass of the highlighted stage.
   */
  public static Image abcd_img;
  /**
   * Pause-menu backing. It is created on entering GAME_MENU and set to null when the menu is left.
   */
  public static Image plank_img;//the cube under it
  public static Image eatflower_img;//吃花
  public static Image man_img;//小人
  /**
   * Three-frame overlay across the board during GAME_ENVIRONMENT. drawTable picks frame 0, 1 or 2
   * as netcounter passes 8 and 16.
   */
  public static Image net_img;//網
  public static Image cube_img;//方塊
  public static Image sun_img;//太陽
  public static Image firesmoke_img;//有火的煙
  /**
   * Speech box drawn at (95, 180) in GAME_ENVIRONMENT, with the hazard icon drawn inside it.
   */
  public static Image talkbox_img;//攻擊方塊
  public static Image stone_img;//石頭
  public static Image spider_img;//蜘蛛
  
  public static int[] environment = new int[7];//0.火 1.水 2.風 3.閃現 4.攻擊
  //5和6是上下左右和攻擊使用key
  public static int[] topanswer = new int[7];
  /**
   * Seven entries set to 0 before BubbleMap.reSortBubble runs. GAME_CLEAN_BUBBLE draws smoke for
   * each nonzero entry, reading it as a board cell: column = value % 7 and row = value / 7. For
   * example, 23 puts smoke at column 2, row 3. A value of 0 draws nothing.
   */
  public static int[] fallDown = new int[7];//掉球中的球==0否==1是
  public static int bubbleX,bubbleY;
  /**
   * Horizontal jitter of the full thermometer. initGame sets it to 2 and drawThermometerTop flips
   * its sign on each 50 ms tick, so the tube swings between +2 and -2 px.
   */
  public static byte shaketempreture = 0;//抖盪的次數
  //畫動畫存檔的
  public static byte[]putPlace = new byte[2];
  //射出的球，碰到的球
  public static int[][]tempPos = new int[4][4];
  /**
   * Indices into bubbleob. Slots 0 and 1 are the falling pair and slots 2 and 3 the next pair
   * shown as a preview. creatbubble moves 2 and 3 down to 0 and 1, and drawTable leaves 2 and 3
   * out of the board loop to draw them at the preview spots.
   */
  public static byte[] bubbleIndex = new byte[4];//儲存各個球的索引
  public static byte tempColor;//轉換用
  /**
   * Bomb colour row for each item slot, with -1 meaning none. loadRes step 5 resets both entries
   * before a round.
   */
  public static byte []bombColor= new byte[2];//特殊球炸彈的顏色
  //保存bomb和electrion是否出现，以及对应的图片行
  // 0,2: slot holds an item; 1,3: item passed to useItem
  public static byte[] getItem = new byte[4];
  /**
   * Current thermometer fill in pixels. Reaching temperatureLevel wins the round in
   * GAME_CLEAN_BUBBLE and stops the clear bonus from being added.
   */
  public static int temperature;//溫度
  /**
   * Win threshold set per stage by init(). It is also the pixel height of the filled tube once
   * full, so the drawing grows with the stage.
   */
  public static int temperatureLevel;
  /**
   * Horizontal jitter of the time digits while shakeTime is set. initGame sets it to 1, and
   * drawTable flips its sign on each 30 ms tick.
   */
  public static byte timeShake;
  //温感
  public static boolean shakeTime,updown;
  public static byte rockRound;
  //游戏坏的一次次数
  public static byte badTime = 0;
  /**
   * Round outcome, cleared by initGame. drawTable chooses the win or loss clip from these flags
   * and switches the time display to gameWinTime.
   */
  public static boolean gameOver = false,gameWin = false;
  /**
   * True while no reaction clip is holding the scene. drawTable plays the idle loop DWA only while
   * this is true and animeState is 1.
   */
  public static boolean goodbaddone;
  public static boolean drawadd=false;
  /**
   * Set in GAME_ACT once a falling bubble passes its column top. While it is set, left and right
   * moves are refused, and the next GAME_ACT frame enters GAME_PUTDONE.
   */
  public static boolean putok;
  /**
   * gameWinTime holds the time shown after the round ends. destroyCount is read by
   * GAME_CLEAN_BUBBLE for the clear bonus and zeroed there. comboRound scales that bonus and times
   * the combo banner.
   */
  public static byte gameWinTime=0,destroyCount = 0,comboRound = 0;
  /**
   * Remaining time, drawn as two digits. GAME_START sets it from limitTime, and drawTable and
   * drawAddTime cap it at 99.
   */
  public   static int gameTime = 0;
  public static boolean destroyDone;//消兩次
  public final static byte DEMO_INFO = 30;//關卡參數
  /**
   * lightCounter steps the item-use flash frames 0 to 2; the other two counters are only declared
   * here.
   */
  public static int lightCounter=0,environmentCounter=0,rockCounter=0;//烏雲的效果
  public static byte itemKind,tempChange;
  /**
   * rockPlay set means GAME_DO_ITEM skips GameItem.getDoItemSort when it runs.
   */
  public static boolean environmentPlay,rockPlay;//使用閃現或石頭
  //游戏总分
  public static int gameScore = 0,thermometer;
  /**
   * Column (0 to 6) and fall distance of the current pair, passed to Bubble.runDown. GAME_ACT
   * setup resets them to column 3 and 0 for each new pair.
   */
  public static int moveX,moveY;
  /**
   * Starting time for the stage, copied into gameTime when GAME_START ends.
   */
  public static byte limitTime;
  /**
   * tempbling is the sparkle frame (0 to 2) over the full thermometer, blingCounter the next
   * PosBlingBling point (0 to 3), and blingCount the 0 to 15 phase of drawbling.
   */
  public static byte tempbling,blingCounter,blingCount;//是否亮光
  /**
   * Offset of the thermometer sparkle from the inner tube, copied from PosBlingBling each time the
   * sparkle moves on.
   */
  public static int tempPosBlingX,tempPosBlingY;
  /** 选择那个武器 */
  public static byte selectIndex;
  /**
   * Set when key 8 is pressed and cleared when it is released, so it stays true while the key is
   * held. Play uses it to add 5 px to each fall step, and the menus use it so that only the press
   * steps down a row.
   */
  public static boolean pressDown;//聯連看時
  public static byte OldMenuSelectIndex;
  /**
   * Frame counter of the combo number bounce; drawCombo zeroes it once the bounce has finished.
   */
  public static int comboCounter;//連連看計數
  /**
   * x of the combo banner. It is hidden at -combo_img.getWidth() and capped on the right at
   * GAME_POSXY[20].
   */
  public static int comboX;//連連看出現次數
  /**
   * systemTime value the banner is timed against. The banner shows while systemTime - comboTime is
   * at most 5 and slides in during the first 4 of those units.
   */
  public static int comboTime;
  public static byte comboWord;
  //出现概率
  public static byte probability;
  /**
   * Shared flag with several uses. While it is true, drawCombo runs the number bounce.
   * GAME_PUTDONE sets it when a stone breaks. Around BubbleMap.clearUp it is cleared first and
   * read afterwards, so whatever clearUp leaves in it decides whether a clear animation follows.
   */
  public static boolean temp = true;
  public static boolean load = false;
  /**
   * gameround is the stage 0 to 14, with world gameround / 3 and stage-in-world gameround % 3.
   * loadbar counts loading steps and ends at 10. timecount steps drawAddTime.
   */
  public static byte gameround,loadbar=0,timecount=0;
  /**
   * Pool of 77 bubbles, one per board cell (7 columns by 11 rows). creatbubble takes the lowest
   * null slots, and clearBubbleMemory frees the slots whose bubble has havetonull set.
   */
  public static Bubble[] bubbleob=new Bubble[77];//怪物
  public static byte environmentTime;
  //时间
  public static int systemTime;
  //Combo能量条倒数
  public static byte tempItem,en_kind,enCounter;
  /**
   * Pending time bonus. drawTable calls drawAddTime while it is positive, and drawAddTime adds it
   * to gameTime and zeroes it at the end of its animation.
   */
  public static int addTime,passTime,temp_power;
  /**
   * Frame counter shared by almost every state. Some states reset it on entry and others inherit
   * the value the previous state left, which changes how long their animations run.
   */
  public static int tempCounter;
  /**
   * Lower bubble of a vertically landed pair; GAME_PUTDONE draws its single smoke puff under this
   * bubble.
   */
  public static byte tempIndex;
  /**
   * Created in the constructor and kept for the screen's lifetime.
   */
  public static ScrollWord       ScrollWord=null; //scroll word0
  //动画使用
  public static DWAnimation DWA = null;
  /**
   * Stage clips, rebuilt by init() from the Anime sprites. Start, win and loss are started with
   * count 1; GAME_WIN and GAME_LOSS wait for their clip to report STATE_STOP. Idle, good and bad
   * are started with -1.
   */
  public static DWAnimation DWA_start = null;
  public static DWAnimation DWA_good = null;
  public static DWAnimation DWA_bad = null;
  public static DWAnimation DWA_win = null;
  public static DWAnimation DWA_loss = null;
  /**
   * Ending clips for GAME_ABOUT. Only the one being played is kept, and each finished clip is set
   * to null before the next is built.
   */
  public static DWAnimation[] about = new DWAnimation[14];
  public static DWAnimation DWA_temp1 = null;
  public static final byte[] GAME_MENU_NUM ={7,2,5,};//一般選單數目
  /**
   * True until the first sound prompt is answered. GAME_TITLE diverts to GAME_SET_MENU while it is
   * set, and that menu clears it on a choice.
   */
  public static boolean StartGame = true;
  //StartAndHelp
  public static byte helpCounter;
  //1为普通动画，2为好的动画，3为坏的动画
  public static byte animeState;
  /**
   * Eight sprite slots shared by every stage clip and the ending. init() fills only the slots a
   * stage needs and leaves the rest as they were. Leaving a round through GAME_LOADING sets all
   * eight to null.
   */
  public static Sprite Anime[] = new Sprite[8];
  /** 排名分数 */
  public static int[] topScore = new int[15];
  /** 是否清关 */
  public static byte[] clear = new byte[15];
  /** 挑战第几关 */
  public static byte[] passGame = new byte[15];
  /**
   * True while an item bubble is on the board. creatbubble makes no new item while it is set, and
   * GAME_ACT clears it when the item's countdown passes 0.
   */
  public static boolean itemPlay;//出現道具
  /**
   * Frames since GAME_ENVIRONMENT began; it picks the net overlay frame.
   */
  public static byte netcounter;//掉網
  public static int startTime;
  public static int startCut;
  public static boolean start = false;
  /**
   * Whether GAME_ENVIRONMENT draws the character and talk box. It is set when a hazard is chosen
   * under some conditions and cleared when the state ends.
   */
  public static boolean showman;
   public static JDemoMenu  DemoMenu;
   //放置判斷上使用
    public static byte itemIndex;
    /**
     * Asks GAME_CLEAN_BUBBLE to run BubbleMap.clearUp once more after its smoke, so matches formed
     * by falling bubbles are found. It is cleared right after that second search.
     */
    public static boolean searchAgain;//搜尋
   /**
    * Ten points on the flight path of the time-bonus number. keyAction fills them when an item is
    * used, and drawAddTime visits them in order 0 to 9.
    */
   public static int []numX = new int[10], numY = new int[10];
  /**
   * Marker sprite riding on the thermometer fill. initGame builds a new one for each round.
   */
  public static JSprite tempSprite = null;
  //selectstage
  public static boolean backmenu;
  /**
   * Highlighted entry in whichever menu is showing: five entries on the title, four in the pause
   * menu and two in the sound prompt.
   */
  public static byte MenuSelectIndex;
  public  static JImageRes ImageConvert = new JImageRes();
  /**
   * Set while an item is in use. When the clear states return to GAME_ACT with it set, Init stays
   * false, so the current falling pair carries on instead of a new pair being made.
   */
  public static boolean useItem;
  //物品
  public static byte gameItem;
  /**是否有加武器**/
  public static boolean itemNum[] = new boolean[2];
  public static boolean destroyItem;
  /**
   * Sub-step inside the current GameState. Each state uses it for its own sequence, and keyAction
   * reads it to ignore keys until an intro or slide-in has finished.
   */
  public static byte State;

  public static boolean AutoPlay;
  /**
   * Record names. Only SAVE_RECORD[0] has a layout in readRecord and saveRecord, and both compare
   * the name by reference, so callers pass this array element.
   */
  public static final String SAVE_RECORD[] ={"SCORE2","GAME2","GAMEROUND",}; //檔名
  public static byte PressKey;
  public static boolean PressAnyKey;
  /**
   * Gate for playMp3; when false, playMp3 does nothing.
   */
  public static boolean EnableMp3Sound=true;
  /**
   * Builds the screen. It passes the sizes to JCore, reads the demo flag from /demo.txt, creates
   * the sound player and the 100 ms timer, then loads the saved record into passGame, topScore,
   * clear and gameClass.
   */
  public GameScreen(boolean no_bg,boolean scale,
                      int sc_width,int sc_height,
                      int play_width,int play_height)
  {
    super(no_bg,scale,
          sc_width,sc_height,
          play_width,play_height);

    DemoMenu = new JDemoMenu();
    // DemoVersion decides whether paint routes frames through DemoMenu.
    DemoVersion = DemoMenu.read("/demo.txt");
    ScrollWord = new ScrollWord();
    Sound = new JSound(GameDef.GAME_SOUND_NAME);

    onTimeTimer = new java.util.Timer(); 
    timetask = new TimeTask();
    // First run after 100 ms, then every 100 ms, on the Timer's own thread.
    onTimeTimer.schedule(timetask, 100, 100);

   //record
     for (int i = 0; i < 15; i++) {
       // If a record exists, readRecord overwrites these zeros. If the record is empty, these
       // zeros are the unlock flags written into the new record.
       passGame[i] = 0;
     }
   // Only SAVE_RECORD[0] is read at start-up, and it holds all four per-stage arrays.
   readRecord(SAVE_RECORD[0]);

  }
  /**
   * Drops every bubble whose havetonull flag is set, together with the GameItem.fly entries, then
   * asks for garbage collection. GAME_CLEAN_BUBBLE calls it before BubbleMap re-sorts the board,
   * so cleared cells are empty by then.
   */
  public void clearBubbleMemory(){
//移除泡泡物件
    for(int i = 0;i < 77;i++){
      if(bubbleob[i] != null){
        if(bubbleob[i].havetonull)
          bubbleob[i] = null;
      }
      // GameItem.fly is walked in the same loop but only for indices 0 to 69.
      if(i < 70){
        if(GameItem.fly[i] != null)
          GameItem.fly[i] = null;
      }
    }
    // Explicit collection, as done after most large release steps on this platform.
    System.gc(); 
  }
  
   /**
    * Fills bubbleIndex with new bubbles taken from the lowest null slots of bubbleob. For the
    * first pair of a round all four slots are new. After that, the preview pair in slots 2 and 3
    * moves to 0 and 1 and only two bubbles are made. Each new bubble may become the round's single
    * item bubble.
    */
   public void creatbubble(){

      byte count;
      // OldGameState is GAME_START only for the first pair of a round, because GAME_START hands
      // over straight to GAME_ACT and GAME_ACT setup calls this method.
      if(OldGameState!= GAME_START){
        count = 2;
        bubbleIndex[0] = bubbleIndex[2];
        bubbleIndex[1] = bubbleIndex[3];
      }else{
        count = 0;
      }
      // The scan stops at the first free slot after four are filled. If the pool has fewer free
      // slots than needed, the remaining bubbleIndex entries keep their earlier values.
      for( byte i = 0;i < 77;i++){
        if(bubbleob[i] != null)
          continue;
        if(count >= 4)
          break;
        bubbleob[i] = new Bubble(i);
        bubbleIndex[count++] = i;

        //製作道具
        if(itemPlay || bubbleob[i].itemPlay)
          continue;
        // Items are skipped while one is active or if the new bubble is already marked as an item.
        // Otherwise, when JTool.getRand(4) returns 0, the bubble gets a kind from
        // JTool.getRand(gameItem), so later stages with larger gameItem allow more kinds. The
        // countdown of 5 drops once per new pair in GAME_ACT, and the item fires at 0.
        if(JTool.getRand(4) == 0){//出現頻率
          bubbleob[i].itemKind = (byte)JTool.getRand(gameItem);
          itemIndex = i;//用來判斷道具顯示哪種
          GameItem.bomself = false;
          bubbleob[itemIndex].itemPlay = true;
          bubbleob[itemIndex].itemround = 5;
          itemPlay = true;
        }
      }//for
    }//方法結尾

  //顯示增加的時間與閃光，結束後把時間加進遊戲時間
  public void drawAddTime(Graphics g){
    // Runs about 24 frames. Frames 0 to 9 draw the bonus at numX/numY[timecount] as it flies in.
    // Frames 10 to 21 flash a sparkle at the time display, using frames 2, 1 and 0. Frame 22 draws
    // nothing. Frame 23 adds addTime to gameTime, capped at 99, and zeroes addTime.
    if( timecount < 10){
      JTool.drawClipImage( g, map_num_img,numX[timecount],numY[timecount],10,GAME_WH[22],GAME_WH[23]);
    // A two-digit bonus draws its tens and then its ones one glyph further right; for example, 15
    // draws 1 then 5. A bonus below 10 draws one glyph. All digits are centred vertically against
    // the taller glyph 10 drawn first.
    if(addTime >= 10){
        JTool.drawClipImage( g,  num_s_img,numX[timecount]+GAME_WH[22],numY[timecount]+(GAME_WH[23]-GAME_WH[27])/2,
                addTime/10,GAME_WH[26],GAME_WH[27]);
        JTool.drawClipImage( g, num_s_img,numX[timecount]+GAME_WH[22]+GAME_WH[26],numY[timecount]+(GAME_WH[23]-GAME_WH[27])/2,
                 addTime%10,GAME_WH[26],GAME_WH[27]);
      }
       else{
         JTool.drawClipImage( g, num_s_img,numX[timecount]+GAME_WH[22],numY[timecount]+(GAME_WH[23]-GAME_WH[27])/2,
                 addTime,GAME_WH[26],GAME_WH[27]);
      }
     }
    // Four frames per sparkle step, each at the time display GAME_POSXY[72], [73].
    if( timecount >= 10 && timecount < 14 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],2,GAME_WH[30], GAME_WH[31]);
     if( timecount >= 14 && timecount < 18 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],1,GAME_WH[30], GAME_WH[31]);
     if( timecount >= 18 && timecount < 22 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],0,GAME_WH[30], GAME_WH[31]);
    // After the reset, the increment below leaves timecount at 1. addTime is now 0, so drawTable
    // does not call this method again until a new bonus is set.
    if( timecount > 22){
        gameTime += addTime;
        if(gameTime > 99) gameTime = 99;
        addTime = 0;
        timecount = 0;
      }
    timecount++;

  }//end of drawAddTime


	/**
	 * Shows the combo banner for 5 units of systemTime after comboTime, only while comboRound is
	 * at least 2. The banner slides in 10 px per frame during the first 4 units and back out after
	 * that. Once the window has passed, comboRound resets and the banner slides left until it
	 * rests hidden at -width.
	 */
	public void drawCombo(Graphics g){
		if(systemTime-comboTime<=5){
			if(comboRound>=2){
				// When the idle clip reaches its last frame during a combo, the scene switches to
				// the good reaction, which drawTable then plays for as long as animeState is 2.
				if(DWA.getFrame() == DWA.getNumberFrame()-1) {
					animeState=2;}
				if(systemTime-comboTime<=4){
					comboX+=10;
				}else comboX-=10;
				// Only the right end is capped during the window; the hidden position is clamped
				// in the else branch below once the window has ended.
				if(comboX>=GAME_POSXY[20])comboX=GAME_POSXY[20];
				JTool.drawImage(g, combo_img, comboX, GAME_POSXY[21]);
				// temp is shared with the clear states. After the bounce, the number is drawn at
				// rest and comboCounter is held at 0, so if a clear state sets temp again, the
				// bounce replays from its first frame.
				if(temp){	
				comboCounter++;
				// comboCounter makes the number bounce. It is drawn 8 px up for frames 1–3, 4 px
				// up for frames 4–6, and at rest for frames 7–9, after which temp is cleared.
				if(comboCounter>0 && comboCounter<=3){
					// Placement rule used in all three bounce phases and at rest. A count below 10
					// is one glyph 10 px right of the banner's centre. A two-digit count puts the
					// tens 2 px right of centre and the ones a glyph width plus 4 px right of
					// centre; for example, 12 draws 1 then 2.
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21]-8, comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21]-8, comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21]-8, comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					}
				if(comboCounter>3 && comboCounter<=6){	
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21]-4, comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21]-4, comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21]-4, comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					}
				if(comboCounter>6 && comboCounter<=9){
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21], comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21], comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21], comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					temp=false;
					}
				}else{
					// Resting draw once the bounce is over; the count stays at the banner's
					// baseline until the window closes.
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +10, GAME_POSXY[21], comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21], comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21], comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					comboCounter=0;
				}
			}
		}else {
			// Outside the window the count is reset, so the next clear starts a new chain, and the
			// banner slides out 10 px per frame until it is fully hidden.
			comboRound=0;
			comboX -= 10;
			if(comboX < -combo_img.getWidth())
				comboX = -combo_img.getWidth();
		}
	}

	/**
	 * Frame 0 of the net overlay at the board origin (GAME_POSXY[6], [7]), sized by GAME_WH[2] and
	 * [3]. The next two methods differ only in drawing frames 1 and 2.
	 */
	public  void drawMaskBack(Graphics g)
	{
		JTool.drawClipImage(g, net_img, GAME_POSXY[6], GAME_POSXY[7],
				0, GAME_WH[2], GAME_WH[3]);
	}

	public  void drawMaskBack2(Graphics g)
	{
		JTool.drawClipImage(g, net_img, GAME_POSXY[6], GAME_POSXY[7],
				1, GAME_WH[2], GAME_WH[3]);
	}

	public  void drawMaskBack3(Graphics g)
	{
		JTool.drawClipImage(g, net_img, GAME_POSXY[6], GAME_POSXY[7],
				2, GAME_WH[2], GAME_WH[3]);
	}

	/**
	 * Draws the in-game scene from back to front and moves its animations on. The order is
	 * backdrop, net overlay, board bubbles, clip strip and clip, preview pair, item slots, water
	 * or magma, thermometer, menu button, frame, time, scores, stage label, combo banner and time
	 * bonus. Most states call it every frame, so it is also where clip frames, the surface ripple
	 * and the combo timing advance.
	 */
	public void drawTable(Graphics g,int bubbleType) 
	{
		JTool.drawImage(g, game_bk_img,0,GAME_POSXY[17]);
		if(JCore.GameState==GAME_ENVIRONMENT) {
			// netcounter starts at 0 when the environment state begins and grows by one per frame.
			// Frame 0 shows for 8 frames, frame 1 for the next 8 and frame 2 after that.
			if(netcounter<8){	
				drawMaskBack(g);
			}if((netcounter>=8)&&(netcounter<16) ){	
				drawMaskBack2(g);
			}if(netcounter>=16){	
				drawMaskBack3(g);
			}
		}
		// GAME_USE_ITEM draws the board bubbles itself after its flash and fire effect, so they
		// are skipped here in that state to keep them above the effect.
		if(JCore.GameState!=GAME_USE_ITEM)
		for (int i = 0; i < 77; i++){
			if(bubbleob[i]!=null)
			if (i !=bubbleIndex[2]&&i !=bubbleIndex[3]&&!JCore.Init)	{
				bubbleob[i].drawbubbles(g);//画泡泡
			}
		}
		
		JTool.drawImage(g, anime_bk_img, 0, 0); 
		// Clip priority is loss, then win, then the good or bad reaction according to animeState,
		// then the idle loop. During a combo of 2 or more the good reaction keeps looping and
		// holds goodbaddone false; otherwise it plays to its last frame and hands back to idle.
		if(gameOver){
			DWA_loss.paint(g);
			DWA_loss.run(2L);
		}else if(gameWin){
			DWA_win.paint(g);
			DWA_win.run(2L);
		} else if(animeState==2){
			if(comboRound>=2){
				goodbaddone=false;
				DWA_good.paint(g);
				DWA_good.run(3L);	
			}else {
				DWA_good.paint(g);
				DWA_good.run(3L);	
				if(DWA_good.getFrame() == DWA_good.getNumberFrame()-1) {
					animeState=1;
					goodbaddone=true;
				}
			}
		}else if(animeState==3){
			// A badTime of 10 or more keeps the bad reaction looping. Below that it plays once and
			// returns to idle. The pause menu and initGame reset badTime to 0.
			if(badTime>=10){
				goodbaddone=false;
				DWA_bad.paint(g);
				DWA_bad.run(3L);
			}else {
				DWA_bad.paint(g);
				DWA_bad.run(3L);	
				if(DWA_bad.getFrame() == DWA_bad.getNumberFrame()-1) {
					animeState=1;
					goodbaddone=true;
				}
			}
		}else if(goodbaddone&&animeState==1)	{
				DWA.paint(g);
				DWA.run(3L);
		}
			
		//bubbleIndex泡泡的Ｎ保存ob的index	//蜜巢下面的		
		if(!(gameWin&&gameOver)){
		// Preview bubbles are drawn from bubbles_img by colour row. Slot 2 is drawn unless gameWin
		// and gameOver are both set, and slot 3 is always drawn.
		JTool.drawClipImageHeight(g, bubbles_img, GAME_POSXY[10], GAME_POSXY[11],bubbleob[bubbleIndex[2]].color,  GAME_WH[0], GAME_WH[1]);	 			   
		}
		//蜜巢上面的
		JTool.drawClipImageHeight(g, bubbles_img, GAME_POSXY[8], GAME_POSXY[9],bubbleob[bubbleIndex[3]].color,  GAME_WH[0], GAME_WH[1]);
		//安置bomb
		if(getItem[0]==1){//用来判断是否被击中才会出线
			if(bombColor[0]!=-1&&getItem[1]==0)//用来判断是否被bomb、electrion击中，是否要掉下来
			{
				
				JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[12], GAME_POSXY[13], 1*GAME_WH[0], bombColor[0]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
			}
			JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[12], GAME_POSXY[13], 2*GAME_WH[0], getItem[1]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
		}
		// Item slot 1 follows the same rule, using getItem[2], getItem[3] and bombColor[1].
		if(getItem[2]==1){
			if(bombColor[1]!=-1&&getItem[3]==0)//用来判断是否被bomb、electrion击中，是否要掉下来
			{
				JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[14], GAME_POSXY[15], 1*GAME_WH[0], bombColor[1]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
			}
			JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[14], GAME_POSXY[15], 2*GAME_WH[0], getItem[3]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
		}
		/*****此处用来显示岩浆洪水动画**********/
		if(GameItem.waterLevel>=1){
			if(!gameWin){
				if(JCore.delayCount(300L)) {
					if(tempChange==0){
						tempChange=1;}else {tempChange=0;}
					}
			}
			// Water fills from the bottom. With waterLevel 3, full rows go at row offsets 10, 9
			// and 8, and the surface strip sits on row 7, lowered by half its image height.
			// tempChange flips on each 300 ms tick and stops flipping once the round is won.
			JTool.drawClipImageHeight(g, flood_1_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-GameItem.waterLevel)+flood_1_img.getHeight()/2, tempChange,flood_1_img.getWidth(), (flood_1_img.getHeight())/2);	
			for(int i=0;i<GameItem.waterLevel;i++){	
				 JTool.drawImage(g, flood_2_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-i));	
			}
		}
		// Magma uses the same row layout as the water and shares the tempChange toggle with it.
		if(GameItem.magmaLevel>0){
			if(!gameWin){
				if(JCore.delayCount(300L)) {
					if(tempChange==0){
						tempChange=1;}else {tempChange=0;}
					}
			}
			JTool.drawClipImageHeight(g, magma_1_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-GameItem.magmaLevel)+magma_1_img.getHeight()/2, tempChange,magma_1_img.getWidth(), (magma_1_img.getHeight())/2);	
			for(int i=0;i<GameItem.magmaLevel;i++){	
				 JTool.drawImage(g, magma_2_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-i));	
			}
		}
		// Drawn after the hazards and before the menu button and frame, so those stay on top of
		// the tube.
		drawThermometerTop(g);
		JTool.drawImage(g, menu_img, GAME_POSXY[78], GAME_POSXY[79]);
		JTool.drawImage(g, anime_bar_img, 0, 0);		 
		
		// Capped so the two-digit time never needs a third digit.
		if(gameTime>99)gameTime=99;
		// While the round runs, the live time is drawn, jittering by timeShake when shakeTime is
		// set. After a win or loss, the time frozen in gameWinTime is drawn instead.
		if(!gameWin&& !gameOver){
		//加时抖动动画
		if(shakeTime){
			if(JCore.delayCount(30L))
				timeShake = (byte) -timeShake;
			JTool.drawNumber(g, map_num_img, gameTime, GAME_POSXY[36]+timeShake, GAME_POSXY[37], GAME_WH[22], 2,0, GAME_WH[22], GAME_WH[23]);
		}else
			JTool.drawNumber(g, map_num_img, gameTime, GAME_POSXY[36], GAME_POSXY[37], GAME_WH[22], 2,0, GAME_WH[22], GAME_WH[23]);
		}else
			JTool.drawNumber(g, map_num_img, gameWinTime, GAME_POSXY[36], GAME_POSXY[37], GAME_WH[22], 2,0, GAME_WH[22], GAME_WH[23]);
		
		// Score is stored raw and shown multiplied by 15 in five digits; topScore already holds
		// the multiplied value, so it is drawn as is.
		JTool.drawNumber(g, map_num_img, gameScore*15, GAME_POSXY[38] , GAME_POSXY[39], GAME_WH[22], 5,0, GAME_WH[22], GAME_WH[23]);
		JTool.drawNumber(g, map_num_img, topScore[gameround], GAME_POSXY[46] , GAME_POSXY[47], GAME_WH[22], 5,0, GAME_WH[22], GAME_WH[23]);
		//对"第"字的绘制，便于移植
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2, GAME_POSXY[41], 10, GAME_WH[26], GAME_WH[27]);
		//右下角的关的两位数字
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2-GAME_WH[26], GAME_POSXY[41], gameround/3+1, GAME_WH[26], GAME_WH[27]);
		// The stage label reads world on the left (gameround / 3 + 1) and stage-in-world on the
		// right (gameround % 3 + 1). For gameround 7 that is 3 on the left and 2 here.
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2+GAME_WH[26], GAME_POSXY[41], gameround%3+1, GAME_WH[26], GAME_WH[27]);
		// Called every frame, not only after a clear, because it also slides the banner out and
		// resets comboRound when the window ends.
		drawCombo(g);
		
	/********加时动画,只有不是赢得游戏和输掉游戏才可以显示****************************/
		if(addTime>0&& !gameWin && !gameOver){
			drawAddTime(g);				
		}
	}

	/**
	 * Draws the thermometer. Below the threshold, the inner fill is temperature px tall and the
	 * marker rides at 130 - temperature below the tube origin. At or above the threshold,
	 * temperature is clamped to temperatureLevel, the tube shakes by ±2 px on each 50 ms tick (not
	 * while State is 2), and a sparkle walks round the four PosBlingBling points.
	 */
	public void drawThermometerTop(Graphics g) {
		if (temperature >= temperatureLevel) {// 温度计爆炸
			temperature = temperatureLevel;
			if(JCore.delayCount(50L)){
			// No shaking while State is 2; the sparkle keeps walking all the same.
			if(State!=2){
				 shaketempreture = (byte) -shaketempreture;
				}
				
				// tempbling counts 0, 1, 2 per tick and on wrap loads the next point. blingCounter
				// is post-incremented and wraps after 3, so the points go 0, 1, 2, 3, 0 and the
				// sparkle moves every third tick.
				if(++tempbling>2){
				tempbling=0;
				tempPosBlingX=PosBlingBling[blingCounter][0];
				tempPosBlingY=PosBlingBling[blingCounter++][1];
				if(blingCounter>3)blingCounter=0;
				}
			}
			JTool.drawImage(g, thermometer_img,GAME_POSXY[18]+shaketempreture, GAME_POSXY[19]);
			// Shows the bottom 14 + temperatureLevel px of the backing image, so the visible tube
			// length follows the stage threshold. For threshold 88, that is 102 px.
			JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18]+shaketempreture+2, GAME_POSXY[19] + thermometer_B_img.getHeight()-temperatureLevel-15,0,
					 thermometer_B_img.getHeight()-temperatureLevel-14, 
							thermometer_B_img.getWidth(), 14+temperatureLevel);	
			JTool.drawClipImageAny(g, thermometer_R_img, GAME_POSXY[18]+shaketempreture + 6,  GAME_POSXY[19] + thermometer_R_img.getHeight()- temperatureLevel-5,0,
					 0, 
							thermometer_R_img.getWidth(), temperatureLevel);	
			tempSprite.anmFrame(-1);
			// The marker is centred on the backing width and placed 130 - temperatureLevel below
			// the tube origin, matching the top of the full fill.
			tempSprite.draw(g, thermometer_bo_img, GAME_POSXY[18]+(thermometer_B_img.getWidth()-tempSprite.getWidth())/2+2+shaketempreture,  GAME_POSXY[19]+130-temperatureLevel);
			JTool.drawClipImage(g, light_s_img,GAME_POSXY[18]+8+tempPosBlingX, GAME_POSXY[19]+thermometer_R_img.getHeight()- temperatureLevel+tempPosBlingY, tempbling,GAME_WH[20], GAME_WH[21]);
		} else {
			
			// Normal case: no shake and no sparkle. The backing crop is again 14 +
			// temperatureLevel px, measured from a 160 px base.
			JTool.drawImage(g, thermometer_img, GAME_POSXY[18],GAME_POSXY[19]);
			JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18]+2, GAME_POSXY[19] + 160-temperatureLevel-14,0,
					 160-temperatureLevel-14, 
							thermometer_B_img.getWidth(), 14+temperatureLevel);	
			// Inner fill is temperature px tall and anchored to the bottom of the tube image, so
			// it grows upward as temperature rises.
			JTool.drawClipImageAny(g, thermometer_R_img, GAME_POSXY[18]+6,  GAME_POSXY[19] + thermometer_R_img.getHeight()- temperature-5,0,
					 0, 
							thermometer_R_img.getWidth(), temperature);	
			tempSprite.anmFrame(-1);
			tempSprite.draw(g, thermometer_bo_img, GAME_POSXY[18]+(thermometer_B_img.getWidth()-tempSprite.getWidth())/2+2,  GAME_POSXY[19]+130-temperature);
		}
	}

/********蜜巢光效动画，blingCount在0到15之间循环**************/
	public void drawbling(Graphics g){
	// Flashes every cell of the 7 by 11 board. Frames 2, 1 and 0 each show for 4 steps of
	// blingCount, and steps 12 to 15 draw nothing. keyAction sets blingCount to 0 when an item is
	// used, so the flash starts at frame 2.
	blingCount++;
	if(blingCount>15)blingCount=0;
	if(blingCount>=0&&blingCount<4){
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<11;j++){
				JTool.drawClipImage(g, light_s_img, GAME_POSXY[6]+i*GAME_WH[0], GAME_POSXY[7]+j*GAME_WH[1], 2, GAME_WH[30], GAME_WH[31]);
			}
		}	
	}
	if(blingCount>=4&&blingCount<8){
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<11;j++){
				JTool.drawClipImage(g, light_s_img, GAME_POSXY[6]+i*GAME_WH[0], GAME_POSXY[7]+j*GAME_WH[1], 1, GAME_WH[30], GAME_WH[31]);
				}
			}	
		}
	if(blingCount>=8&&blingCount<12){
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<11;j++){
				JTool.drawClipImage(g, light_s_img, GAME_POSXY[6]+i*GAME_WH[0], GAME_POSXY[7]+j*GAME_WH[1], 0, GAME_WH[30], GAME_WH[31]);
				}
			}	
		}	
	}

	/**
	 * Converts a bubble's pixel position to its board cell: column = (x1 - GAME_POSXY[6]) /
	 * GAME_WH[0], row = (y1 - GAME_POSXY[7]) / GAME_WH[1], cell = column + 7 × row. With 15 px
	 * cells, a bubble 30 px right of and 45 px below the origin is cell 2 + 21 = 23. Division
	 * truncates toward zero, so a bubble up to 14 px above the origin still counts as row 0; the
	 * result is narrowed to byte.
	 */
	public byte getBubbleIndex(byte tempIndex){
		return (byte)(((bubbleob[tempIndex].x1-GAME_POSXY[6])/GAME_WH[0])+((bubbleob[tempIndex].y1-GAME_POSXY[7])/GAME_WH[1])*7);  // 将xy坐标转换为index 
	}

	//载入下一个关卡
	public void init(){
		// Builds the stage's sprites and six clips for gameround. It then sets probability, the
		// flood or magma images, the temperature threshold and the time limit, and finally runs
		// GameAnime.loadAnime and initGame. A failed .j2frame load is only printed, so clips not
		// yet rebuilt keep the previous stage's objects.
		switch(gameround){
		case 0:
			//模型
			Anime[0] = new Sprite(JTool.createImage("sun.png"),17,17);
			Anime[1] = new Sprite(JTool.createImage("mountain.png"),33,31);
			Anime[2] = new Sprite(JTool.createImage("road.png"),82,24);
			Anime[3] = new Sprite(JTool.createImage("stone.png"),37,33);
			Anime[4] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[5] = new Sprite(JTool.createImage("stone_s.png"),9,10);
			Anime[6] = new Sprite(JTool.createImage("stone_break.png"),17,16);
			try {
				// Each start call is made right after its clip is built. GAME_START paints
				// DWA_start, and GAME_WIN and GAME_LOSS wait for their one-count clip to reach
				// STATE_STOP.
				DWA_start = new DWAnimation(Anime,"/images/00_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/00.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/00_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/00_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/00_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/00_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			break;
		case 1:
			//模型
			Anime[0] = new Sprite(JTool.createImage("01_bk.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("water.png"),176,10);
			Anime[2] = new Sprite(JTool.createImage("crocodile_1.png"),14,29);
			// Slots 3 and 4 are separate Sprite objects cut from the same image, so each keeps its
			// own frame and position.
			Anime[3] = new Sprite(JTool.createImage("crocodile_2.png"),23,25);
			Anime[4] = new Sprite(JTool.createImage("crocodile_2.png"),23,25);
			Anime[5] = new Sprite(JTool.createImage("man.png"),11,13);
			try {
				DWA_start = new DWAnimation(Anime,"/images/01_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/01.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/01_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/01_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/01_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//lose
				DWA_loss = new DWAnimation(Anime,"/images/01_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			// Bound for JTool.getRand when GAME_DESTROY considers a hazard; stages use 2, 3 or 4.
			probability =3;
			break;
		case 2:
			//模型
			Anime[0] = new Sprite(JTool.createImage("02_bk.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("eatflower_3.png"),22,27);
			Anime[2] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[3] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[4] = new Sprite(JTool.createImage("earth.png"),20,5);
			Anime[5] = new Sprite(JTool.createImage("eatflower_2.png"),67,19);
			try {
				DWA_start = new DWAnimation(Anime,"/images/02_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/02.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/02_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/02_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/02_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/02_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			probability =2;
			break;
		case 3:
			//模型
			Anime[0] = new Sprite(JTool.createImage("03_bk.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("stone_L.png"),30,30);
			Anime[2] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[3] = new Sprite(JTool.createImage("stone_break.png"),17,16);
			try {
				DWA_start = new DWAnimation(Anime,"/images/03_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/03.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/03_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/03_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/03_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/03_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			probability =4;
			// Stages 3 to 11 load the water images, which drawTable and GAME_USE_ITEM need once
			// waterLevel rises above 0.
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 4:
			//模型
			Anime[0] = new Sprite(JTool.createImage("04_bk.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("stone_small.png"),6,9);
			Anime[2] = new Sprite(JTool.createImage("stone_yu.png"),16,12);
			Anime[3] = new Sprite(JTool.createImage("man.png"),11,13);
			try {
				DWA_start = new DWAnimation(Anime,"/images/04_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/04.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/04_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/04_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/04_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/04_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			GameItem.waterLevel=0;
			probability =3;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 5:
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_6.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("siramu.png"),28,18);
			Anime[2] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[3] = new Sprite(JTool.createImage("stone_little.png"),5,5);
			Anime[4] = new Sprite(JTool.createImage("saliva.png"),9,8);
			Anime[5] = new Sprite(JTool.createImage("siramu_2.png"),61,16);
			Anime[6] = new Sprite(JTool.createImage("stone_L.png"),30,30);
			Anime[7] = new Sprite(JTool.createImage("blood.png"),62,29);
			try {
				DWA_start = new DWAnimation(Anime,"/images/05_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/05.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/05_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/05_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/05_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/05_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/06.j2frame");
			}
			GameItem.waterLevel=0;
			probability =2;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 6:
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_7.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[2] = new Sprite(JTool.createImage("dog.png"),24,13);
			Anime[3] = new Sprite(JTool.createImage("stone_little.png"),5,5);
			Anime[4] = new Sprite(JTool.createImage("dog.png"),24,13);
			try {
				DWA_start = new DWAnimation(Anime,"/images/06_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/06.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/06_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/06_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/06_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/06_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =4;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 7:
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_8.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("shaft.png"),7,6);
			Anime[2] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[3] = new Sprite(JTool.createImage("dog.png"),24,13);
			Anime[4] = new Sprite(JTool.createImage("stone_little.png"),5,5);
			Anime[5] = new Sprite(JTool.createImage("stone_little.png"),5,5);
			Anime[6] = new Sprite(JTool.createImage("stone_break.png"),17,16);
			Anime[7] = new Sprite(JTool.createImage("door.png"),4,16);
			try {
				//Start
				DWA_start = new DWAnimation(Anime,"/images/07_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/07.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/07_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/07_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/07_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/07_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =3;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 8:
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_9.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[2] = new Sprite(JTool.createImage("stone_man.png"),33,21);
			Anime[3] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[4] = new Sprite(JTool.createImage("lance.png"),11,11);
			try {
				DWA_start = new DWAnimation(Anime,"/images/08_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/08.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/08_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/08_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/08_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/08_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =2;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 9:// 关卡9
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_10.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[2] = new Sprite(JTool.createImage("eatflower_3.png"),22,27);
			Anime[3] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[4] = new Sprite(JTool.createImage("eatflower_2.png"),67,19);
			try {
				DWA_start = new DWAnimation(Anime,"/images/09_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/09.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/09_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/09_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/09_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/09_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =4;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 10:// 关卡10
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_11.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("water.png"),176,10);
			Anime[2] = new Sprite(JTool.createImage("head.png"),25,26);
			Anime[3] = new Sprite(JTool.createImage("hand_1.png"),27,32);
			Anime[4] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[5] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[6] = new Sprite(JTool.createImage("hand_2.png"),60,16);
			try {
				DWA_start = new DWAnimation(Anime,"/images/10_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/10.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/10_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/10_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/10_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/10_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =3;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 11://关卡11
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_12.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("stone_L.png"),30,30);
			Anime[2] = new Sprite(JTool.createImage("mountain_2.png"),12,21);
			Anime[3] = new Sprite(JTool.createImage("snail.png"),39,20);
			Anime[4] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[5] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[6] = new Sprite(JTool.createImage("saliva.png"),9,8);
			try {
				DWA_start = new DWAnimation(Anime,"/images/11_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/11.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/11_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/11_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/11_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/11_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			probability =2;
			flood_1_img = JTool.createImage("flood_1.png");
			flood_2_img = JTool.createImage("flood_2.png");
			break;
		case 12://关卡12
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_13.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("fatman.png"),22,18);
			Anime[2] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[3] = new Sprite(JTool.createImage("mountain.png"),33,31);
			try {
				DWA_start = new DWAnimation(Anime,"/images/12_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/12.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/12_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/12_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/12_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/12_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}

			// Stages 12 to 14 load magma images instead of water, matching the magma hazards
			// GAME_ENVIRONMENT picks in world 4.
			magma_1_img = JTool.createImage("magma_1.png");
			magma_2_img = JTool.createImage("magma_2.png");
			probability =4;
			break;
		case 13://关卡13
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_14.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[2] = new Sprite(JTool.createImage("magma.png"),14,33);
			Anime[3] = new Sprite(JTool.createImage("stone_b.png"),17,16);
			try {
				DWA_start = new DWAnimation(Anime,"/images/13_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/13.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/13_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/13_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/13_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/13_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			magma_1_img = JTool.createImage("magma_1.png");
			magma_2_img = JTool.createImage("magma_2.png");
			probability =3;
			break;
		case 14://关卡14
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_15.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[2] = new Sprite(JTool.createImage("mao.png"),22,21);
			Anime[3] = new Sprite(JTool.createImage("lance.png"),11,11);
			Anime[4] = new Sprite(JTool.createImage("15stone.png"),19,28);
			Anime[5] = new Sprite(JTool.createImage("man_stone.png"),18,18);
			try {
				DWA_start = new DWAnimation(Anime,"/images/14_start.j2frame");
				DWA_start.start(DWAnimation.METHOD_NORMAL,(byte)1);
				DWA = new DWAnimation(Anime,"/images/14.j2frame");
				DWA.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/14_good.j2frame");
				DWA_good.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/14_bad.j2frame");
				DWA_bad.start(DWAnimation.METHOD_NORMAL,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/14_win.j2frame");
				DWA_win.start(DWAnimation.METHOD_NORMAL,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/14_lose.j2frame");
				DWA_loss.start(DWAnimation.METHOD_NORMAL,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			magma_1_img = JTool.createImage("magma_1.png");
			magma_2_img = JTool.createImage("magma_2.png");
			probability =2;
			break;
		}

		//按关卡设定温度
		if(gameround ==0){
			// Threshold is 50 for stage 0, otherwise 58 + 6 per stage: stage 1 gives 64, stage 5
			// gives 88 and stage 14 gives 142.
			temperatureLevel = 50;
		}
		else{
			temperatureLevel = 58+gameround*3*2 ;
		}
		//獲得在此番的時間
		if(gameround==12||
				gameround==13||gameround==14){
			// Stages 12 to 14 get a flat 30. Others get 99 - 6 per stage: stage 0 gives 99 and
			// stage 11 gives 33. Every value fits in a byte.
			limitTime =30;
		}
		else{
			limitTime =(byte) (99-(gameround*6));
		}
		// Stage animation data is loaded before initGame resets the per-round counters and builds
		// the thermometer sprite.
		GameAnime.loadAnime();
		initGame();
	}

    /**
     * Resets all per-round state to a fresh start and unlocks stage 0. It reads combo_img and
     * thermometer_R_img, so loadRes must already have loaded both. gameItem is set per stage
     * group, from 1 for stages 0 and 1 up to 5 for stages 10 to 14; creatbubble uses it to bound
     * item kinds.
     */
    public static void initGame()
    {
    	//通關
    	passGame[0] = 1;
    	
        // Raw score back to 0; the ×15 display and the records both derive from it.
        gameScore        = 0;
        start            = true;
        en_kind          = -1;
        systemTime       = 0;
        goodbaddone      = true;
        updown           = false;
        // New pairs before the next hazard check. GAME_ACT takes one off per pair and GAME_DESTROY
        // checks for 0 or less, so the first check comes on the third pair.
        enCounter        = 3;
        gameOver         = false;
        gameWin          = false;
        temperature      = 0;
        comboRound       = 0;
        // -1 means no item bubble; every state tests for this before indexing bubbleob.
        itemIndex        = -1;
        environmentPlay  = false;
        // shaketempreture is also set to 2 here, so the full-tube shake starts at +2 px.
        environmentTime  = -1;
        //計算環境播放時間
        shaketempreture   = 2 ;
        // Banner parked fully off the left edge until a combo slides it in.
        comboX           = -combo_img.getWidth();
        shakeTime        = false;
        // Starting jitter of 1 px, flipped in sign by drawTable.
        timeShake        = 1;
        badTime          = 0;
        addTime          = 0;
        blingCounter     = 0;
        
        // All hazard levels start at 0, so the first hazard pick treats the board as clear.
        GameItem.waterLevel = GameItem.rattanLevel= GameItem.magmaLevel = GameItem.spiderLevel = GameItem.rockLevel = 0;
        
        
        // Item variety by stage group; stages beyond 14 would leave gameItem unchanged.
        switch(gameround)
        {
        	case 0:
        	case 1:
        		gameItem = 1;
        		break;
        	case 2:
        	case 3:
        		gameItem = 2;
        		break;
        	case 4:
        	case 5:
        	case 6:
        		gameItem = 3;
        		break;
        	case 7:
        	case 8:
        	case 9:
        		gameItem = 4;
        		break;
        	case 10:
        	case 11:
        	case 12:
        	case 13:
        	case 14:
        		gameItem = 5;
        		break;
        }
        
        
        
        // Four sparkle points around the top of the inner tube, relative to it, with w and h being
        // the sparkle size GAME_WH[20] and [21]: left (-w, 0), upper left (-w/2, -h), upper right
        // (tubeWidth - w/2, -h) and right (tubeWidth, 0). drawThermometerTop visits them in this
        // order.
        for(int i = 0 ;i < 4 ;i++)
    	{
    		switch(i)
    		{
    			case 0 :
    					PosBlingBling[0][0] = -GAME_WH[20];
    					PosBlingBling[0][1] = 0;
    					
    					break;
    				
    				case 1:
    					PosBlingBling[1][0] = -GAME_WH[20]/2;
    					PosBlingBling[1][1] = -GAME_WH[21];
    					break;
    			case 2:
    					PosBlingBling[2][0] = thermometer_R_img.getWidth()-GAME_WH[20]/2;
    					PosBlingBling[2][1] = -GAME_WH[21];
    					break;
			case 3:
    					PosBlingBling[3][0] = thermometer_R_img.getWidth(); 
    					PosBlingBling[3][1] = 0;
    					break;
    			}
    		}
        
        // No item bubble at round start, so creatbubble may make one straight away.
        itemPlay = false;
         
        // A new marker sprite for each round, configured here and stepped by drawThermometerTop
        // with anmFrame(-1).
        tempSprite = new JSprite();
        
        tempSprite.set(0, 0, GAME_WH[10], GAME_WH[11], 0, 3);
        tempSprite.setFrameAnm(0, 3);
        tempSprite.setFrameDelay(100);
    }

    /**
     * Handles the keys pressed this frame for the current GameState; a KeyIndex of -1 means none.
     * Each branch either changes a selection or sets Init and calls setGameState, leaving the
     * state's setup to the next update() frame. In play, 4 and 6 move, 5 or 2 rotate, and 1 and 3
     * use items; in menus, 5, 10 and 12 confirm and 11 and 13 go back.
     */
    public void keyAction()
    {
        // No key this frame, so nothing is handled and the DEBUG shortcut cannot fire.
        if(KeyIndex == -1)
            return;
        
        // In a DEBUG build key 0 ends the round as a win from any state, before the per-state
        // handling below, and returns so no other key is processed this call.
        if(DEBUG && KeyState[0])
        {
        	gameWin = true;
        	gameWinTime = (byte) gameTime;
        	
        	Init = true;
    		JCore.setGameState(GAME_WIN);
        	return ;
        } 

        // pressDown follows key 8 using JCore's release flag: true from the press and false from
        // the release.
        if(KeyState[8])
        {
        	if(release)
        	{
        		pressDown = false;
        	}else{
        		pressDown = true;
        	}
        }
        switch(GameState)
        {
            case GAME_TITLE:
                // Title keys are ignored until the intro has reached its menu (State 3) and its
                // setup is done.
                if(State == 3)
                {
                    if(!Init)
                    {
                        // Five entries, wrapping from 0 to 4 and back.
                        if(KeyState[4])
                            if(--MenuSelectIndex < 0)
                                MenuSelectIndex = 4;
                        if(KeyState[6])
                            if(++MenuSelectIndex > 4)
                                MenuSelectIndex = 0;
                        // Confirm runs the highlighted entry: start via GAME_LOADING, toggle
                        // sound, help, about, or quit.
                        if(KeyState[5]||KeyState[12]||KeyState[10])
                        {
                            switch(MenuSelectIndex)
                            {
                                case 0:
                                    
                                	Init = true;
                                    setGameState(GAME_LOADING);
                                    break;
                                case 1:
                                    // After toggling, the title track is started again with count
                                    // -1.
                                    JCore.Sound.Play = !JCore.Sound.Play;
                                    JCore.Sound.turnSound();
                                    JCore.playSound(1, -1);
                                    break;
                                case 2:
                                    Init = true;
                                    JCore.setGameState(GAME_HELP);
                                    break;
                                case 3:
                                    Init = true;
                                    JCore.setGameState(GAME_ABOUT);
                                    break;
                                case 4:
                                    // Quit is passed to the application object's quit method.
                                    SuperBubble3.Instance.quit();
                                    break;
                            }
                        }
                    }
                }
                
                break;

            case GAME_MENU:
                // Pause menu, active only once its slide-in has finished (State 1). Key 8 moves
                // only while pressDown is set, so the release of key 8 does not step a second
                // time.
                if(State == 1)
                {
                    if(KeyState[2])
                        if(--MenuSelectIndex < 0)
                            MenuSelectIndex = 3;
                    if(KeyState[8])
                        if(pressDown)
                            if(++MenuSelectIndex > 3)
                                MenuSelectIndex = 0;
                    // Back keys resume at once; the menu images are released first, because
                    // GAME_MENU setup loads them again next time.
                    if(KeyState[13]||KeyState[11])
                    {
                        plank_img = null;
                        arrow_img = null;
                        System.gc();
                        JCore.setGameState(GAME_ACT);
                    }
                    // Confirm: resume, toggle sound, open help or leave the round.
                    if(KeyState[5]||KeyState[12]||KeyState[10])
                    {
                        switch(MenuSelectIndex)
                        {
                            case 0:
                                plank_img = null;
                                arrow_img = null;
                                System.gc();
                                JCore.setGameState(GAME_ACT);
                                break;
                            case 1:
                                JCore.Sound.Play = !JCore.Sound.Play;
                                JCore.Sound.turnSound();
                                // Stage music restarts after a sound toggle, with one track per
                                // world of three stages (tracks 3 to 7).
                                switch(gameround)
                                {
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
                                }
                                break;
                            case 2:
                                Init = true;
                                JCore.setGameState(GAME_HELP);
                                break;
                            case 3:
                                // Leaving the round goes through GAME_LOADING, whose GAME_MENU
                                // branch frees the game images and returns to the title.
                                plank_img = null;
                                arrow_img = null;
                                System.gc();
                                Init = true;
                                JCore.setGameState(GAME_LOADING);
                                break;
                        }
                    }
                }
            	break;
            case GAME_SELECT_MAP:
                // Map keys work only after the opening curtain (State 1).
                if(State == 1)
                {
                    if(KeyState[2])
                    {
                    	// The cursor moves left only onto an unlocked stage (passGame == 1), so
                    	// locked stages cannot be selected.
                    	if((selectIndex-1)>=0)
                    		if(passGame[selectIndex-1]==1)
                    		{
                    			selectIndex--;
                    			if(selectIndex<0){selectIndex=0;}
                    		}
                    }
                    if(KeyState[8])
                    {
                    	if(pressDown)
                    	{
                    		// The cursor moves right only on the key press, only within 0 to 14
                    		// and only onto an unlocked stage.
                    		if((selectIndex+1)<15)
                                if(passGame[selectIndex+1]==1)
                                {
                                    selectIndex++;
                                    if(selectIndex>14){selectIndex=14;}
                                }
                    	}
                    }
                    // Confirm builds the highlighted stage with init() and loads it.
                    if((KeyState[5]||KeyState[12]||KeyState[10]) && State == 1)
                    {
                            if(!Init)
                                if(State == 1)
                                {
                                	// backmenu false tells GAME_LOADING's map branch to load the
                                	// game images and go on to GAME_START.
                                	backmenu = false;
                                	gameround = selectIndex;
                                	Init =true;
                                	init();
                                	Init =true;
                                    JCore.setGameState(GAME_LOADING);
                                }
                    }
                    // Back also runs init() for the highlighted stage. backmenu true then makes
                    // GAME_LOADING free the map images and return to the title.
                    if((KeyState[13]||KeyState[11])  && State == 1)
                    {
                            if(State == 1)
                            {
                            	backmenu = true;
                            	gameround = selectIndex;
                            	Init =true;
                            	init();
                            	Init =true;
                                JCore.setGameState(GAME_LOADING);
                            }
                    }
                }
            	break;
            case GAME_ACT:
                // Any of these keys opens the pause menu, unless a state setup is pending.
                if((KeyState[13]||KeyState[12]||KeyState[10]||KeyState[11]))
                {
                    if(!Init)
                    {
                        Init = true;
                        JCore.setGameState(GAME_MENU);
                    }
                }
                
            	// Item slot 0 can be used only when slot 0 holds an item and both falling bubbles
            	// are lower than GAME_POSXY[17], the top edge of the board backdrop.
            	// GameItem.useItem starts the effect before the switch to GAME_USE_ITEM.
            	if(KeyState[1] && !Init)
            	{
            		if(bubbleob[bubbleIndex[0]].y1 > GAME_POSXY[17] && bubbleob[bubbleIndex[1]].y1 > GAME_POSXY[17] && getItem[0] == 1)
            		{
            			itemNum[0] = true;
            			GameItem.useItem(getItem[1]);
            			blingCount = 0;
            			// tempPos[0] becomes the flash position read by GAME_USE_ITEM.
            			tempPos[0][0] = GAME_POSXY[22];
            			tempPos[0][1] = GAME_POSXY[23];
            			
            			//設定有0~9的位置
            			for(int i = 0;i<10 ;i++)
            			{
            				// Ten points from the time display (GAME_POSXY[72], [73]) toward the
            				// slot, with index 9 at the display. The step is diff / 10 + diff %
            				// 10. For a difference of 45 that is 4 + 5 = 9 px, so numX[0] sits 81
            				// px out. drawAddTime walks from 0 to 9, so the number flies toward
            				// the display.
            				numX[i] = (GAME_POSXY[72]+((GAME_POSXY[22]-GAME_POSXY[72])/10+(GAME_POSXY[22]-GAME_POSXY[72])%10)*(9-i));
            				numY[i] = (GAME_POSXY[73]+((GAME_POSXY[23]-GAME_POSXY[73])/10+(GAME_POSXY[23]-GAME_POSXY[73])%10)*(9-i));
            			}
            			
            			Init = true;
            			JCore.setGameState(GAME_USE_ITEM);
            			
            			// Return so no move or rotation is applied on the frame that starts the
            			// item.
            			return;
            		}	
            	}
            	if(KeyState[3] && !Init)
            	{
            		// Slot 1 works the same way, with its own flash position (GAME_POSXY[24],
            		// [25]) and a path toward GAME_POSXY[74], [75].
            		if(bubbleob[bubbleIndex[0]].y1 > GAME_POSXY[17] && bubbleob[bubbleIndex[1]].y1 > GAME_POSXY[17] && getItem[2] == 1)
            		{
            			itemNum[1] = true;
            			GameItem.useItem(getItem[3]);
            			blingCount = 0;
            			tempPos[0][0] = GAME_POSXY[24];
            			tempPos[0][1] = GAME_POSXY[25];
            			
            			//設定有0~9的位置
            			for(int i = 0;i<10 ;i++)
            			{
            				numX[i] = (GAME_POSXY[72]+((GAME_POSXY[74]-GAME_POSXY[72])/10+(GAME_POSXY[74]-GAME_POSXY[72])%10)*(9-i));
            				numY[i] = (GAME_POSXY[73]+((GAME_POSXY[75]-GAME_POSXY[73])/10+(GAME_POSXY[75]-GAME_POSXY[73])%10)*(9-i));
            			}
            			
            			Init = true;
            			JCore.setGameState(GAME_USE_ITEM);
            			
            			return;
            		}
            	}
            	 
            	// Left is refused while putok is set, or if either falling bubble is already at or
            	// below the top of the column it would enter. At column 0 the test uses column 0,
            	// and moveX stays clamped at 0.
            	if(KeyState[4])
                    if(!Init && !putok)
                    {
                    	if(moveX-1<0)
                    	{
                    		if(bubbleob[bubbleIndex[0]].y1 < topanswer[0] && bubbleob[bubbleIndex[1]].y1 < topanswer[0])
                        	{
                        		moveX--;
                        		if(moveX<=0){ moveX=0; }//左
                        	}
                    	}else
                    	{
                    		if(bubbleob[bubbleIndex[0]].y1 < topanswer[moveX-1] && bubbleob[bubbleIndex[1]].y1 < topanswer[moveX-1])
                        	{
                        		moveX--;
                        		if(moveX<=0){ moveX=0; }//左
                        	}
                    	}
                    		
                    }
            	if(KeyState[6])
                    if(!Init && !putok)
                    {
                    	
                    	// In orientation 1 the second bubble is one column to the right of moveX,
                    	// so the column tested is moveX + 2; in the other orientations it is moveX
                    	// + 1. At the right edge the test uses column 6, and moveX stays clamped
                    	// at 6.
                    	if(selectIndex==1)
                    	{
                        	if(moveX+2>6)
                        	{
                        		if(bubbleob[bubbleIndex[0]].y1 < topanswer[6] && bubbleob[bubbleIndex[1]].y1 < topanswer[6])
                            	{
                            		moveX++;
                            		if(moveX>=6){ moveX=6; }//右
                            	}
                        	}else
                        	{
                        		if(bubbleob[bubbleIndex[0]].y1 < topanswer[moveX+2] && bubbleob[bubbleIndex[1]].y1 < topanswer[moveX+2])
                            	{
                            		moveX++;
                            		if(moveX>=6){ moveX=6; }//右
                            	}
                        	}
                    		
                    	}else{
                		
                        	if(moveX+1>6)
                        	{
                        		if(bubbleob[bubbleIndex[0]].y1 < topanswer[6] && bubbleob[bubbleIndex[1]].y1 < topanswer[6])
                            	{
                            		moveX++;
                            		if(moveX>=6){ moveX=6; }//右
                            	}
                        	}else
                        	{
                        		if(bubbleob[bubbleIndex[0]].y1 < topanswer[moveX+1] && bubbleob[bubbleIndex[1]].y1 < topanswer[moveX+1])
                            	{
                            		moveX++;
                            		if(moveX>=6){ moveX=6; }//右
                            	}
                        	}
                    		
                    	}
                    }
            	// Rotation steps selectIndex through 0, 1, 2, 3 and back to 0, but only when the
            	// neighbouring column being checked still has room above the pivot bubble;
            	// otherwise the press is ignored. Rotation is allowed even after putok.
            	if(KeyState[5] || KeyState[2])
                    if(!Init )//up rotate
                    {
                    	
                        	switch(selectIndex)//rotate
                        	{
                        		case 0://當放在下面時
                        			// In orientation 0 at the right edge, only the column to the
                        			// left is checked.
                        			if(moveX==6)
                                	{
                                		if(bubbleob[bubbleIndex[0]].y1 < topanswer[moveX-1])
                                		{
                                			selectIndex++;
                                    	}
                        				break;
                        			}

                            		// Adding one cell height to y demands a full free cell in the
                            		// right-hand column. If that fails, the left column is tried
                            		// instead, or column 0 at the left edge.
                            		if(bubbleob[bubbleIndex[0]].y1+GAME_WH[0] < topanswer[moveX+1])
                            		{
                            			selectIndex++;
                            		}else{
                            			if(moveX-1<0)
                                		{
                                			if( bubbleob[bubbleIndex[0]].y1 < topanswer[0])
                                        	{
                                        		selectIndex++;
                                        	}
                                			break;
                                		}
                    					if( bubbleob[bubbleIndex[0]].y1 < topanswer[moveX-1])
                                    	{
                                    		selectIndex++;
                                    	}

                            		}
                            		break;
                        		case 1://當選擇放在右邊時
                        			// In orientation 1 at the right edge, room one cell above the
                        			// top of either of the last two columns is enough.
                        			if(moveX+1>6)//突破極限
                        			{
                        				if(bubbleob[bubbleIndex[0]].y1 < topanswer[6]-GAME_WH[0] || bubbleob[bubbleIndex[0]].y1 < topanswer[5]-GAME_WH[0])
                        				{
                        					selectIndex++;
                        				}
                        			}
                    				else if(bubbleob[bubbleIndex[1]].y1 < topanswer[moveX]-GAME_WH[0])
                					{
                    					selectIndex++;
                					}

                            		break;
                        			
                        			
                        		case 2://當放在上面時
                        			// In orientation 2 at the left edge, only column 1 is checked.
                        			if(moveX==0)
                                	{
                                
                            				if(bubbleob[bubbleIndex[1]].y1+GAME_WH[0] < topanswer[moveX+1])
                                    		{
                                    			selectIndex++;
                                    		}
                            			break;
                            			
                                	}
                        			// In orientation 2 away from the edge, the left column is
                        			// tried first and then the right, each needing a full cell of
                        			// room.
                        			if(bubbleob[bubbleIndex[1]].y1+GAME_WH[0] < topanswer[moveX-1])
                            		{
                            			selectIndex++;
                            		}else{
                            			if(moveX+1>6)
                            			{
                            				if(bubbleob[bubbleIndex[1]].y1+GAME_WH[0] < topanswer[6])
                                			{
                            			
                                    			selectIndex++;
                                			}
                                			break;
                            			}
                                		if(bubbleob[bubbleIndex[1]].y1+GAME_WH[0] < topanswer[moveX+1])
                                		{
                                			selectIndex++;
                                		}
                            		}//左右轉
                        			
                        			break;
                        		// Orientation 3 always turns back to 0 without a room check.
                        		case 3://放在左邊
                        			selectIndex++;
                        			break;

                        	}
                        	// Wrap back to 0; the lower guard keeps the value in range too.
                        	if(selectIndex>3){selectIndex=0;}
                    		if(selectIndex<0){selectIndex=3;}
                    		 
                    }
                
            	break;
            case GAME_WIN:
            	// Results accept any key once the board has settled (State 2). The result images
            	// are freed and GAME_LOADING decides where to go next.
            	if(State ==2)
            	{
            		
            		board_img = null;
            		gameover_img = null;
                	Init = true;
                  	setGameState(GAME_LOADING);
            	}
            	break;
            // A loss leaves the same way; GAME_LOADING then returns to the map.
            case GAME_LOSS:
            	if(State ==2)
            	{
            		board_img = null;
            		gameover_img = null;
                	Init = true;
                  	setGameState(GAME_LOADING);
            	}
            	break;

            case GAME_ABOUT:
            	// Any key ends the about screen. The ending clips and the company image are
            	// dropped before returning to the title.
            	for(int i = 0 ; i < 14 ;i++)
            	{
            		about[i] =null;
            	}
            	company_img = null;
            	System.gc();
            	Init = true;
            	setGameState(GAME_TITLE);
            	break;
            case GAME_HELP:
            	// Help pages run from 1 to 4. Each step reloads the page and sets Update, so
            	// update() redraws once instead of on every frame.
            	if(KeyState[2])
            	{
            		JCore.Update = true;
            		helpCounter -=1;
                	if(helpCounter <=1){ helpCounter = 1; }
                	help_img = JTool.createImage("help"+helpCounter+".png");
            	}
            	else if(KeyState[8])
            	{
            		// Paging forward happens only on the key press, so the release of key 8 does
            		// not step again.
            		if(pressDown)
            		{
                		JCore.Update = true;
                		helpCounter +=1;
                    	if(helpCounter >=4){ helpCounter = 4; }
                    	help_img = JTool.createImage("help"+helpCounter+".png");
            		}
            	}
            	else if(KeyState[5]||KeyState[12]||KeyState[13]||KeyState[10]||KeyState[11])
            	{
                    // Leaving help for GAME_ACT frees the help page and the menu backdrop, which
                    // the round does not use.
                    if(OldGameState==GAME_ACT){
                    	help_img = null;
                    	menubk_img = null;
                    }
            		System.gc();
            		JCore.Update = true;
            		// The key state is cleared here as well, so the confirm key is not handled
            		// again by the state being returned to.
            		JCore.setGameState(OldGameState);
            		JCore.clearKeyState();
            	}
            	break;
            case GAME_SET_MENU:
            	// Sound prompt with two entries, on (0) and off (1), wrapping.
            	if(KeyState[4])
                    if(--MenuSelectIndex < 0)
                    	MenuSelectIndex = 1;
                if(KeyState[6])
                    if(++MenuSelectIndex > 1)
                    	MenuSelectIndex = 0;
                // Confirm applies the chosen setting, then decides where to return.
                if(KeyState[5]||KeyState[12]||KeyState[10])
                {
                    switch(MenuSelectIndex)
                    {
                        case 0:
                            JCore.Sound.Play = true;
                            JCore.Sound.turnSound();
                            //music on
                            break;
                        case 1:
                        	JCore.Sound.Play = false;
                        	JCore.Sound.turnSound();
                            //music off
                            break;
                    }
                    // Back at the title, its track restarts so the new setting is heard at once.
                    // On the very first prompt, the title's own setup starts the track instead.
                    if(OldGameState == GAME_TITLE && !StartGame)
                    {
                    	playSound(1, -1);
                    }
                    // First prompt: StartGame is cleared and Init set, so GAME_TITLE runs its full
                    // setup on return.
                    if(StartGame)
                    {
                    	StartGame =false;
                    	Init = true;
                    	JCore.setGameState(OldGameState);
                    }else
                    {
                    	// A prompt opened from GAME_LOAD stays on screen after a choice.
                    	if(OldGameState != GAME_LOAD)
                    	{
                    		
                    		JCore.setGameState(OldGameState);
                    	}
                    
                    }
                }
            	break;
            case GAME_START:
            	if(KeyState[5])
            	{
            		
            	}
            	break;
        }
    }

	/**
	 * Loads one group of shared images per call, chosen by LoadingBarProgress, then advances it;
	 * values outside 1 to 10 only advance it. Step 5 resets the item slots' bomb colours,
	 * selectIndex and itemNum instead of loading. Steps 1, 2 and 4 must have run before initGame,
	 * the title or any curtain, since those read images loaded there.
	 */
	public void loadRes(){
		 switch(LoadingBarProgress){
	      case 1:
	    	  thermometer_img = JTool.createImage("thermometer.png");
	    	  thermometer_B_img = JTool.createImage("thermometer_B.png");
	    	  thermometer_bo_img = JTool.createImage("thermometer_bo.png");
	    	  thermometer_R_img = JTool.createImage("thermometer_R.png");
	    	  break;
	    	  
	      case 2:	    	  
	    	  combo_img = JTool.createImage("combo.png");
	    	  man_1_img = JTool.createImage("man_1.png");
	    	  man_2_img = JTool.createImage("man_2.png");
	    	  break;
	    	  
	      case 3:
	    	  bubbles_img = JTool.createImage("bubbles.png");
	    	  num_s_img = JTool.createImage("num_s.png");
	    	  light_s_img = JTool.createImage("light_s.png");
	    	  break;
	    	  
	      case 4:
	    	  loading_img = JTool.createImage("loading_1.png");
	    	  loading_2_img = JTool.createImage("loading_2.png");
	    	  loading_3_img = JTool.createImage("loading_3.png");
	    	  break;
	    	  
	      case 5:
	    	  // Both slots start with no bomb colour (-1) and no pending item use.
	    	  bombColor[0] = -1;
	  		  bombColor[1] = -1;
	  		  selectIndex = 0;
	  		  itemNum[0] = false;
	  		  itemNum[1] = false;
	    	  break;
	    	  
	      case 6:
	    	  light_img = JTool.createImage("light.png");
	    	  fire_img = JTool.createImage("fire.png");
	    	  break;
	    	  
	      case 7:
	    	  clear_img = JTool.createImage("clear.png");
	    	  abcd_img = JTool.createImage("abcd.png");
	    	  break;
	    	  
	      case 8:
	    	  net_img = JTool.createImage("net.png");
	          cube_img = JTool.createImage("cube.png");
	          break;
	          
	      case 9:
	    	  firesmoke_img = JTool.createImage("firesmoke.png");
	    	  talkbox_img = JTool.createImage("talkbox.png");
	    	  break;
	    	  
	      case 10:
	    	  spider_img = JTool.createImage("spider.png");
	    	  menu_img = JTool.createImage("menu.png");
	    	  break;
	      }
			 
		 // Advanced after every call, so the caller moves through the steps one frame at a time.
		 LoadingBarProgress++;
	}

	/**
	 * With DemoVersion false, painting is just update(g).
	 */
	public void paint(Graphics g){
		// The trial menu, buy info and trial-over menu replace the game frame; during the trial
		// the remaining-time box is drawn over it.
		if(DemoVersion && DemoMenu.DemoMode != JDemoMenu.DEMO_PLAY){
			DemoMenu.update(g);
			return;
		}
		update(g);
		if(DemoVersion)
			DemoMenu.update(g);
	}

	/**
	 * Appends .mp3 to the name and plays it through JCore.Sound, only while EnableMp3Sound is set.
	 */
	public void playMp3(String filename, int count) {
		if(EnableMp3Sound)
			JCore.Sound.playMp3(filename+".mp3",count);
	}

	/**
	 * Loads the 15-stage record: four ints per stage in the order passGame, topScore, clear,
	 * gameClass, 240 bytes in all, each narrowed back to the array's type. It returns true after a
	 * read. An empty record has the current arrays saved into it and is read again, but this call
	 * itself returns false on that path. Any exception is printed and also gives false.
	 */
	public static boolean readRecord(String record_name) {
		try {
			JRecord record = new JRecord(record_name);
			if (!record.empty()) {
				byte[] data = record.getRecord();
				ByteArrayInputStream baos = new ByteArrayInputStream(data);
				DataInputStream dos = new DataInputStream(baos);

				// Reference comparison: the layout is read only when record_name is the
				// SAVE_RECORD[0] object itself, or a string literal with the same text, since Java
				// interns literals.
				if (record_name == SAVE_RECORD[0]) {
					for ( int i = 0 ; i < 15 ; i++ ) {
						passGame[i] = (byte)dos.readInt();
						topScore[i] = dos.readInt();
						clear[i] = (byte)dos.readInt();
						gameClass[i] = (byte)dos.readInt();
					}
				}

				// Streams and record are closed only on a successful read; an exception skips
				// these closes.
				baos.close();
				dos.close();
				record.close();
				return true;
			} else {
				// An empty score record is closed, created and then read back
				record.close();
				// Save the current arrays into the new record, then read them back through the
				// non-empty path.
				if (record_name == SAVE_RECORD[0]) {
					 	saveRecord(record_name);
					 	readRecord(record_name);
				}
			}
		} catch (Exception ex) {
			// The error is printed and the method returns false.
			System.out.print(ex);
		}
		return false;
	}

	/**
	 * Writes the same 15 × 4 int layout that readRecord expects. Bytes are widened to int, so a
	 * byte of -1 is stored as -1 and narrows back unchanged. For any other name an empty byte
	 * array is written. Errors are printed and not passed on.
	 */
	public static void saveRecord(String record_name) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			JRecord record = new JRecord(record_name);
			// Same reference comparison as in readRecord, so only SAVE_RECORD[0] produces data.
			if ( record_name == SAVE_RECORD[0] ) {
				for ( int i = 0 ; i < 15 ; i++ ) {
					dos.writeInt(passGame[i]);
					dos.writeInt(topScore[i]);
					dos.writeInt(clear[i]);
					dos.writeInt(gameClass[i]);
				}
			}
			
			// One setRecord call replaces the stored bytes with the full 240-byte block.
			record.setRecord(baos.toByteArray());
			baos.close();
			dos.close();
			record.close();
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

    /**
     * Draws one frame for GameState after JCore's own update, running a state's one-time setup
     * when Init is set. The labelled break states leaves the outer switch from nested cases. Paths
     * that fall out of the switch end with clearKeyState; paths that return early leave the key
     * state for the next frame.
     */
    public void update(Graphics g) {
        super.update(g);
        states: switch (GameState) {
            case GAME_TITLE:
                // Title setup. arrow, menuback and menuwords are loaded first because
                // GAME_SET_MENU needs them. On the first run the method returns here and comes
                // back with Init set once the sound prompt is answered.
                if (Init) {
                    arrow_img = JTool.createImage("arrow.png");
                    menuback_img = JTool.createImage("menuback.png");
                    menuwords_img = JTool.createImage("menuwords.png");
                    if (StartGame) {
                        setGameState(GAME_SET_MENU);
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
                    // tempPos rows are the intro's scratch coordinates. Row 0 holds the title y,
                    // title x and grove y. Row 1 holds the two pillars' x. Row 2 holds the two
                    // figures' x and the menu button position. Row 3 holds the word y and x, the
                    // arrow bounce (3 or 0) and the arrow y.
                    tempPos[0][0] = -title_img.getHeight();
                    tempPos[0][1] = (GameScreenWidth - title_img.getWidth()) / 2;
                    tempPos[0][2] = GameScreenHeight + grove_img.getHeight();
                    tempPos[1][0] = -GAME_WH[42];
                    tempPos[1][1] = GameScreenWidth + GAME_WH[42];
                    tempPos[1][2] = GameScreenHeight - man_1_img.getHeight() + 10;
                    tempPos[2][0] = -man_1_img.getWidth();
                    tempPos[2][1] = GameScreenWidth + man_1_img.getWidth();
                    tempPos[2][2] = (GameScreenWidth - menuback_img.getWidth()) / 2;
                    tempPos[2][3] = GameScreenHeight / 3 * 2 - menuback_img.getHeight() / 2 - 10;
                    tempPos[3][0] = tempPos[2][3] + (menuback_img.getHeight() - GAME_WH[37]) / 2;
                    tempPos[3][1] = (GameScreenWidth - GAME_WH[36]) / 2;
                    tempPos[3][2] = 3;
                    tempPos[3][3] = tempPos[2][3] + (menuback_img.getHeight() - GAME_WH[39]) / 2;
                    tempCounter = 0;
                    MenuSelectIndex = 0;
                    // The title track starts here once the prompt has been answered.
                    JCore.playSound(1, -1);
                    Init = false;
                }
                JTool.drawImage(g, menubk_img, 0, 0);
                JTool.drawImage(g, menu_sea_img, GAME_POSXY[52], GAME_POSXY[53]);
                // On each 250 ms tick the sun, figures and cloud advance one frame (0 to 2) and
                // the arrow bounce toggles between 3 and 0 px.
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
                JTool.drawClipImage(g, eatflower_img, 100, 94, (tempCounter % 2) + 2, GAME_WH[52], GAME_WH[53]);
                JTool.drawClipImageHeight(g, menucloud_img, GAME_POSXY[54], GAME_POSXY[55], tempCounter, GAME_WH[40], GAME_WH[41]);
                // Intro steps. In step 0 the title drops 7 px and the grove rises 14 px per frame.
                // In step 1 the pillars slide in by 8 and 13 px. In step 2 the figures slide in,
                // ending with a white flash. Step 3 is the menu.
                switch (State) {
                    case 0:
                        JTool.drawImage(g, title_img, tempPos[0][1], tempPos[0][0]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        tempPos[0][0] = tempPos[0][0] + 7;
                        tempPos[0][2] = tempPos[0][2] - 14;
                        if (tempPos[0][0] > GAME_POSXY[57]) {
                            tempPos[0][0] = GAME_POSXY[57];
                        }
                        if (tempPos[0][2] < GameScreenHeight - grove_img.getHeight()) {
                            tempPos[0][2] = GameScreenHeight - grove_img.getHeight();
                        }
                        // Both coordinates were clamped just above, so they reach their targets
                        // exactly even when the step does not divide the distance.
                        if (tempPos[0][0] == GAME_POSXY[57] && tempPos[0][2] == GameScreenHeight - grove_img.getHeight()) {
                            State = 1;
                        }
                        break states;
                    case 1:
                        JTool.drawImage(g, title_img, tempPos[0][1], GAME_POSXY[57]);
                        JTool.drawClipImage(g, pillar_img, tempPos[1][0], GAME_POSXY[61], 1, GAME_WH[42], GAME_WH[43]);
                        JTool.drawImage(g, grove_img, 0, tempPos[0][2]);
                        JTool.drawClipImage(g, pillar_img, tempPos[1][1], GAME_POSXY[63], 0, GAME_WH[42], GAME_WH[43]);
                        // Pillars move 8 px from the left and 13 px from the right, each clamped
                        // at its resting x.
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
                        // The figures slide at the same 8 and 13 px rates as the pillars.
                        tempPos[2][0] = tempPos[2][0] + 8;
                        tempPos[2][1] = tempPos[2][1] - 13;
                        if (tempPos[2][0] > GAME_POSXY[64]) {
                            tempPos[2][0] = GAME_POSXY[64];
                        }
                        if (tempPos[2][1] < GAME_POSXY[65]) {
                            tempPos[2][1] = GAME_POSXY[65];
                        }
                        // The screen is filled white on the frame the figures arrive, then the
                        // menu appears.
                        if (tempPos[2][0] == GAME_POSXY[64] && tempPos[2][1] == GAME_POSXY[65]) {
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
                        JTool.drawClipImage(g, arrow_img, (tempPos[2][2] - tempPos[3][2]) - GAME_WH[38], tempPos[3][3], 0, GAME_WH[38], GAME_WH[39]);
                        JTool.drawClipImage(g, arrow_img, tempPos[2][2] + menuback_img.getWidth() + tempPos[3][2], tempPos[3][3], 1, GAME_WH[38], GAME_WH[39]);
                        JTool.drawImage(g, dreamco_img, 13, 195);
                        // Word row for each entry: 16 for start, 8 or 9 for sound on or off, 5 for
                        // help, and 6 and 7 for the last two entries.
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
                    default:
                        break states;
                }
            case GAME_ACT:
                // Setup runs once for each new pair. The round is lost if time is out and no bonus
                // is pending. Otherwise it takes one off the hazard counter, refreshes the column
                // tops, centres the pair in column 3 in orientation 0, ages the item bubble and
                // makes the next bubbles.
                if (Init) {
                    if (gameTime <= 0 && addTime == 0) {
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameOver = true;
                        Init = true;
                        setGameState(GAME_LOSS);
                        return;
                    }
                    enCounter--;
                    // topanswer holds seven values, the y of each column's current top, which
                    // movement, rotation and landing all compare against.
                    topanswer = BubbleMap.searchbubbleTop();
                    putok = false;
                    pressDown = false;
                    moveY = 0;
                    moveX = 3;
                    selectIndex = 0;
                    // The item bubble ages one step per pair. Below 0 it stops being an item and
                    // itemPlay is freed, so creatbubble may make a new one.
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
                // A landing flagged last frame is handled here, after one more draw. Otherwise the
                // pair falls 3 px per frame, or 8 px while key 8 is held.
                if (putok) {
                    Init = true;
                    useItem = false;
                    setGameState(GAME_PUTDONE);
                } else {
                    moveY += 3;
                    if (pressDown) {
                        moveY += 5;
                    }
                }
                // runDown receives the pair slot, column and fall distance; both bubbles move
                // every frame, including the frame that hands over to GAME_PUTDONE.
                bubbleob[bubbleIndex[0]].runDown(0, moveX, moveY);
                bubbleob[bubbleIndex[1]].runDown(1, moveX, moveY);
                // the pair lands once either bubble reaches the top of its column
                if (bubbleob[bubbleIndex[0]].y1 - 3 >= topanswer[(bubbleob[bubbleIndex[0]].x1 - GAME_POSXY[6]) / GAME_WH[0]] || bubbleob[bubbleIndex[1]].y1 - 3 >= topanswer[(bubbleob[bubbleIndex[1]].x1 - GAME_POSXY[6]) / GAME_WH[0]]) {
                    // The column comes from x1. A bubble 45 px right of GAME_POSXY[6] is in column
                    // 3, and landing fires once its y1 is at least 3 px past that column's
                    // topanswer.
                    putok = true;
                }
                break;
            case GAME_HELP:
                // menubk_img may have been freed by an earlier exit from help during play, so it
                // is reloaded when missing. Later frames redraw only when keyAction sets Update.
                if (Init) {
                    if (menubk_img == null) {
                        menubk_img = JTool.createImage("menubk.png");
                    }
                    helpCounter = 1;
                    help_img = JTool.createImage("help" + helpCounter + ".png");
                    JTool.drawImage(g, menubk_img, 0, 0);
                    JTool.drawImage(g, help_img, 0, 0);
                    Update = false;
                    Init = false;
                }
                if (Update) {
                    JTool.drawImage(g, menubk_img, 0, 0);
                    JTool.drawImage(g, help_img, 0, 0);
                    Update = false;
                }
                break;
            case GAME_CLEAN_BUBBLE: {
                if (Init) {
                    // Setup drops the cleared bubbles, zeroes fallDown and lets
                    // BubbleMap.reSortBubble settle the cells from 69 down to 0. The clear bonus
                    // is then added while the thermometer is not full.
                    clearBubbleMemory();
                    for (int i = 6; i >= 0; i--) {
                        fallDown[i] = 0;
                    }
                    for (int z = 69; z >= 0; z--) {
                        BubbleMap.reSortBubble(z);
                    }
                    // Bonus in raw points: 3 or more cleared gives 20 + 20 × comboRound, and 4 or
                    // more adds another 5 + 5 × comboRound. With comboRound 2 and four bubbles
                    // that is 60 + 15 = 75, shown as 1125.
                    if (destroyCount >= 3 && temperature < temperatureLevel) {
                        gameScore += 20;
                        gameScore += 20 * comboRound;
                    }
                    if (destroyCount >= 4 && temperature < temperatureLevel) {
                        gameScore += 5;
                        gameScore += 5 * comboRound;
                    }
                    // Reset so the next clear counts from zero.
                    destroyCount = 0;
                    Init = false;
                }
                drawTable(g, 0);
                int tempX;
                int tempY;
                // tempCounter is not reset on entry. GAME_DESTROY and GAME_PUTDONE pass 0, so 12
                // frames of smoke play. GAME_ENVIRONMENT passes 14, which skips the smoke and runs
                // the checks below on the first frame.
                if (tempCounter >= 0 && tempCounter < 4) {
                    for (int i = 0; i < 7; i++) {
                        if (fallDown[i] != 0) {
                            // Cell to pixels: for fallDown 23, x = origin + 2 × 15 and y = origin
                            // + 3 × 15.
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
                tempCounter += 1;
                // After the smoke the checks run in order: a full thermometer wins first, then a
                // requested re-search, then a due item, and otherwise play resumes.
                if (tempCounter > 12) {
                    if (temperature >= temperatureLevel) {
                        temperature = temperatureLevel;
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameWin = true;
                        gameWinTime = (byte) gameTime;
                        Init = true;
                        setGameState(GAME_WIN);
                        return;
                    }
                    // Re-search after bubbles have fallen. temp is cleared and BubbleMap.clearUp
                    // runs; if temp is set afterwards, GAME_DESTROY is entered with Init false and
                    // tempCounter 0, skipping its setup so its clear animation plays at once.
                    // Otherwise searchAgain is now false, and the next frame goes on to the
                    // remaining checks.
                    if (searchAgain) {
                        clearBubbleMemory();
                        destroyDone = false;
                        destroyItem = false;
                        temp = false;
                        BubbleMap.clearUp();
                        searchAgain = false;
                        if (temp) {
                            tempCounter = 0;
                            Init = false;
                            setGameState(GAME_DESTROY);
                            return;
                        }
                        break;
                    }
                    // An item whose countdown has just reached 0 is carried out before play
                    // resumes.
                    if (itemIndex != -1 && bubbleob[itemIndex] != null && bubbleob[itemIndex].itemround == 0) {
                        Init = true;
                        setGameState(GAME_DO_ITEM);
                        return;
                    }
                    // With useItem set, the current pair carries on (Init stays false) and only
                    // the column tops are refreshed; otherwise GAME_ACT makes a new pair.
                    if (!useItem) {
                        Init = true;
                    } else {
                        topanswer = BubbleMap.searchbubbleTop();
                    }
                    System.gc();
                    setGameState(GAME_ACT);
                    return;
                }
                break;
            }
            case GAME_SELECT_MAP:
                // tempPos[0][3] is the curtain's opening half-height, starting at 7 and growing 7
                // px per frame. tempPos[1][0] is the middle of the screen, and the curtain opens
                // from there.
                if (Init) {
                    JCore.playSound(1, -1);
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
                // Marks every unlocked stage, then the highlighted stage and its sparkle, which
                // steps on each 100 ms tick.
                for (int i = 0; i < 15; i++) {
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
                // World and stage digits of the highlighted stage follow the same rule as the
                // in-game label: gameround / 3 + 1 and gameround % 3 + 1.
                JTool.drawClipImage(g, map_num_img, GAME_POSXY[30], GAME_POSXY[31], (selectIndex / 3) + 1, GAME_WH[22], GAME_WH[23]);
                JTool.drawClipImage(g, map_num_img, GAME_POSXY[32], GAME_POSXY[33], (selectIndex % 3) + 1, GAME_WH[22], GAME_WH[23]);
                // Best score for the highlighted stage, already multiplied by 15 when it was
                // stored.
                JTool.drawNumber(g, map_num_img, topScore[selectIndex], GAME_POSXY[42], GAME_POSXY[43], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                // Cleared stages get the stamp over their icon, centred vertically on it.
                if (clear[selectIndex] == 1) {
                    JTool.drawImage(g, clear_img, GAME_POSXY[28], GAME_POSXY[29] + ((GAME_WH[25] - clear_img.getHeight()) / 2));
                }
                // Grade frame for the highlighted stage, as stored by GAME_WIN or GAME_LOSS.
                JTool.drawClipImage(g, abcd_img, GAME_POSXY[44], GAME_POSXY[45], gameClass[selectIndex], GAME_WH[34], GAME_WH[35]);
                // Item slots carried over from earlier rounds are shown on the map the same way as
                // in play.
                if (getItem[0] == 1) {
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
                    g.setColor(0);
                    g.fillRect(0, 0, GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    g.fillRect(0, tempPos[1][0] + tempPos[0][3], GameScreenWidth, tempPos[1][0] - tempPos[0][3]);
                    JTool.drawImage(g, loading_img, 10, (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2));
                    // loadbar still holds its final value from GAME_LOADING, so the plate inside
                    // the opening curtain shows a full bar.
                    JTool.drawClipImage(g, loading_3_img, 10 + GAME_POSXY[70] + (loading_2_img.getWidth() * loadbar), (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[71], 0, GAME_WH[48], GAME_WH[49]);
                    if (loadbar > 0) {
                        for (byte i = 0; i < loadbar; i++) {
                            JTool.drawImage(g, loading_2_img, 10 + (loading_2_img.getWidth() * i) + GAME_POSXY[68], (tempPos[1][0] + tempPos[0][3]) - (loading_img.getHeight() / 2) + GAME_POSXY[69]);
                        }
                    }
                    // The curtain opens 7 px per frame on each side until the opening passes half
                    // the screen plus half the plate.
                    tempPos[0][3] = tempPos[0][3] + 7;
                    break;
                }
                // Map keys work from here on.
                State = 1;
                break;
            case GAME_DESTROY:
                // Setup runs BubbleMap.clearUp with temp cleared first. If clearUp leaves temp
                // false, nothing was removed and the state hands over at once to an item, a hazard
                // or play. If temp is set, a 16-frame clear animation runs and GAME_CLEAN_BUBBLE
                // follows.
                if (Init) {
                    destroyCount = 0;
                    temp = false;
                    if (itemIndex != -1 && bubbleob[itemIndex] != null) {
                        // The item bubble's kind is kept in tempItem before the clear can remove
                        // the bubble.
                        tempItem = bubbleob[itemIndex].itemKind;
                    }
                    destroyDone = false;
                    destroyItem = false;
                    BubbleMap.clearUp();
                    if (!temp) {
                        if (itemIndex != -1 && bubbleob[itemIndex] != null && bubbleob[itemIndex].itemround == 0) {
                            Init = true;
                            setGameState(GAME_DO_ITEM);
                            return;
                        }
                        // Hazard check: never in stage 0, only once enCounter has run down, and
                        // only while more than 10 of the time remains.
                        if (gameround != 0 && enCounter <= 0 && gameTime > 10) {
                            GameItem.spiderLevel = 0;
                            GameItem.rockLevel = 0;
                            GameItem.rattanLevel = 0;
                            // Scans the four bottom rows, where j = 76, 69, 62 and 55 is each
                            // row's last cell, for hazard bubbles. Entries -1, -2 and -3 are
                            // skipped as they are not bubbleob indices. The level recorded is 12 -
                            // j / 7, so row 10 gives 2, row 9 gives 3, row 8 gives 4 and row 7
                            // gives 5. Rows scanned later overwrite earlier ones, so the highest
                            // row found wins.
                            for (int j = 76; j > 48; j -= 7) {
                                for (int i = 0; i < 7; i++) {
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
                            // A hazard starts when JTool.getRand(probability) returns 0 and no
                            // hazard has reached level 5. enCounter restarts at 3 whether or not
                            // one starts.
                            if (JTool.getRand(probability) == 0 && GameItem.spiderLevel <= 4 && GameItem.rockLevel <= 4 && GameItem.rattanLevel <= 4) {
                                enCounter = 3;
                                Init = true;
                                setGameState(GAME_ENVIRONMENT);
                                return;
                            }
                            enCounter = 3;
                        }
                        // Same resume rule as in GAME_CLEAN_BUBBLE: an item in use keeps the
                        // current pair.
                        if (!useItem) {
                            Init = true;
                        } else {
                            topanswer = BubbleMap.searchbubbleTop();
                        }
                        setGameState(GAME_ACT);
                        return;
                    }
                    tempCounter = 0;
                    Init = false;
                }
                drawTable(g, 0);
                // 16 frames of clear animation; the cleaned board is then settled with a
                // re-search.
                tempCounter = tempCounter + 1;
                if (tempCounter > 15) {
                    tempCounter = 0;
                    searchAgain = true;
                    Init = true;
                    setGameState(GAME_CLEAN_BUBBLE);
                    return;
                }
                break;
            case GAME_DO_ITEM:
                // Setup fixes the item bubble's cell from its pixel position, prepares a 15 px
                // fall for kind 4, and lets GameItem.getDoItemSort apply the item unless rockPlay
                // is set.
                if (Init) {
                    if (itemIndex != -1) {
                        bubbleob[itemIndex].mapIndex = getBubbleIndex(itemIndex);
                    }
                    if (itemIndex != -1 && bubbleob[itemIndex].itemKind == 4) {
                        moveY = 15;
                        topanswer = BubbleMap.searchbubbleTop();
                    }
                    if (!rockPlay && (itemIndex != -1 && bubbleob[itemIndex] != null)) {
                        GameItem.getDoItemSort(bubbleob[itemIndex].mapIndex, bubbleob[itemIndex].itemKind);
                    }
                    // itemPlay is freed at once, so new items can appear while the effect plays.
                    itemPlay = false;
                    tempCounter = 0;
                    destroyDone = false;
                    Init = false;
                }
                drawTable(g, 0);
                tempCounter = tempCounter + 1;
                // Kind 4: the four bubbles in GameItem.tempob fall 15 px per frame into columns 0,
                // 2, 4 and 6. Each snaps onto its column top once within 10 px and is written into
                // BubbleMap. If a column is already filled to within one row of the board top, the
                // bubble is dropped instead.
                if (itemIndex != -1 && bubbleob[itemIndex].itemKind == 4 && bubbleob[itemIndex].itemPlay) {
                    for (int i = 0; i < 4; i++) {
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
                // After 21 frames the item is spent. itemIndex is cleared and GAME_CLEAN_BUBBLE
                // re-searches the board, with temp set to start the number bounce.
                if (tempCounter > 20) {
                    destroyItem = false;
                    itemIndex = -1;
                    searchAgain = true;
                    Init = true;
                    temp = true;
                    setGameState(GAME_CLEAN_BUBBLE);
                }
                break;
            case GAME_USE_ITEM:
                // Setup sets useItem so the clear states resume the current pair. It starts the
                // character below the screen and plays sound 11 with count 1.
                if (Init) {
                    System.gc();
                    useItem = true;
                    destroyDone = false;
                    tempPos[1][0] = JCore.GameScreenHeight;
                    tempCounter = 0;
                    State = 0;
                    lightCounter = 0;
                    JCore.playSound(11, 1);
                    Init = false;
                }
                drawTable(g, 0);
                // The flash and fire frames step 0 to 2 on each 50 ms tick.
                if (JCore.delayCount(50L)) {
                    lightCounter += 1;
                    if (lightCounter > 2) {
                        lightCounter = 0;
                    }
                }
                JTool.drawClipImage(g, light_img, tempPos[0][0], tempPos[0][1], lightCounter, GAME_WH[14], GAME_WH[15]);
                JTool.drawClipImage(g, fire_img, GAME_POSXY[76], GAME_POSXY[77], lightCounter, GAME_WH[16], GAME_WH[17]);
                // Board bubbles are drawn here, after the effect, because drawTable skips them in
                // this state; the preview slots are left out as usual.
                for (int i = 0; i < 77; i++) {
                    if (bubbleob[i] != null && i != bubbleIndex[2] && i != bubbleIndex[3] && !Init) {
                        bubbleob[i].drawbubbles(g);
                    }
                }
                // Water and magma are drawn again over the bubbles so they stay in front, using
                // the same layout as drawTable.
                if (GameItem.waterLevel >= 1) {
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
                // The character rises 10 px per frame to GAME_POSXY[27], holds while tempCounter
                // counts past 15, then drops until it is below the screen; State 3 finishes the
                // use.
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
                // The item use ends: the pending bonus is cleared, the used slot or slots are
                // emptied, and the world's track is restarted.
                if (State == 3) {
                    addTime = 0;
                    // itemNum records which slot keyAction used, so only that slot is emptied.
                    if (itemNum[0]) {
                        getItem[0] = 0;
                        itemNum[0] = false;
                    }
                    if (itemNum[1]) {
                        getItem[2] = 0;
                        itemNum[1] = false;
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
                    // A re-search follows, because the item may have removed bubbles and left
                    // gaps.
                    searchAgain = true;
                    temp = true;
                    Init = true;
                    setGameState(GAME_CLEAN_BUBBLE);
                }
                break;
            case GAME_PUTDONE:
                // Setup ages stone bubbles (bubbleState 5 with a rockCounter). Each landing takes
                // one off, and at 0 the bubble reverts to state 4 with no environment kind, and
                // temp is set so a full re-search follows.
                if (Init) {
                    temp = false;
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
                    // Landing cells are kept in tempPos[2]. A cell below 0 (above the board) or
                    // cell 3 (top row, column 3, where each pair starts) ends the round as a loss
                    // before anything is written into the board.
                    tempPos[2][0] = getBubbleIndex(bubbleIndex[0]);
                    tempPos[2][1] = getBubbleIndex(bubbleIndex[1]);
                    if (tempPos[2][0] < 0 || tempPos[2][1] < 0 || tempPos[2][0] == 3 || tempPos[2][1] == 3) {
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                        gameWinTime = (byte) gameTime;
                        gameOver = true;
                        Init = true;
                        setGameState(GAME_LOSS);
                        return;
                    }
                    // Both bubbles get their cell and are written into BubbleMap.
                    bubbleob[bubbleIndex[0]].mapIndex = getBubbleIndex(bubbleIndex[0]);
                    bubbleob[bubbleIndex[1]].mapIndex = getBubbleIndex(bubbleIndex[1]);
                    BubbleMap.changebubbleSort(bubbleob[bubbleIndex[0]].mapIndex, bubbleIndex[0]);
                    BubbleMap.changebubbleSort(bubbleob[bubbleIndex[1]].mapIndex, bubbleIndex[1]);
                    // The lower bubble (larger y) gets the single puff in a vertical landing. With
                    // equal y, tempIndex keeps its old value, but that case draws two puffs and
                    // does not use it.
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
                    // One puff for a vertical pair at different heights, or two puffs for
                    // orientations 1 and 3 and for equal heights. Frames 0, 1 and 2 each show for
                    // up to 4 frames.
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
                // After 11 frames, a broken stone needs a full re-search in GAME_CLEAN_BUBBLE with
                // fresh smoke timing; otherwise GAME_DESTROY looks for matches.
                if (tempCounter >= 11) {
                    Init = true;
                    if (temp) {
                        tempCounter = 0;
                        searchAgain = true;
                        setGameState(GAME_CLEAN_BUBBLE);
                        return;
                    }
                    setGameState(GAME_DESTROY);
                    return;
                }
                break;
            case GAME_START:
                // Setup places the curtain with the same values as the map screen, loads the cover
                // and stone images, and starts the world's track.
                if (Init) {
                    State = 0;
                    tempCounter = 0;
                    tempPos[0][0] = 0;
                    tempPos[0][1] = GameScreenHeight + (loading_img.getHeight() / 2);
                    tempPos[0][2] = (-loading_img.getHeight()) / 2;
                    tempPos[0][3] = 7;
                    tempPos[1][0] = GameScreenHeight / 2;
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
                // State 0 moves on while the curtain is still opening, which is already the case
                // on the first frame since tempPos[0][3] starts at 7. State 1 shrinks the cover 4
                // px per frame; a 160 px cover is gone when tempCounter reaches 168, after 42
                // frames. State 3 starts the clock and hands over.
                switch (State) {
                    case 0:
                        JTool.drawImage(g, rattan_img, GAME_POSXY[6], GAME_POSXY[7]);
                        JTool.drawImage(g, rattan_bar_img, GAME_POSXY[6], (GAME_POSXY[7] + rattan_img.getHeight()) - (rattan_bar_img.getHeight() / 2) - tempCounter);
                        if (tempPos[0][3] < (GameScreenHeight / 2) + (loading_img.getHeight() / 2)) {
                            State = 1;
                        }
                        break;
                    case 1:
                        JTool.drawClipImageHeight(g, rattan_img, GAME_POSXY[6], GAME_POSXY[7], 0, rattan_img.getWidth(), rattan_img.getHeight() - tempCounter);
                        JTool.drawImage(g, rattan_bar_img, GAME_POSXY[6], (GAME_POSXY[7] + rattan_img.getHeight()) - (rattan_bar_img.getHeight() / 2) - tempCounter);
                        tempCounter += 4;
                        if (rattan_img.getHeight() - tempCounter <= -5) {
                            State = 3;
                        }
                        break;
                    case 3:
                        shakeTime = false;
                        Init = true;
                        animeState = 1;
                        // The round clock starts from limitTime, and startTime records systemTime
                        // at the moment play begins.
                        gameTime = limitTime;
                        startTime = systemTime;
                        start = true;
                        setGameState(GAME_ACT);
                        // setGameState is called in the middle of this frame, so the drawing below
                        // still completes in GAME_START's layout.
                        GameAnime.animeState = 2;
                        break;
                    default:
                        break;
                }
                // The start clip plays across the whole opening, behind the frame.
                JTool.drawImage(g, anime_bk_img, 0, 0);
                DWA_start.paint(g);
                DWA_start.run(3L);
                JTool.drawImage(g, anime_bar_img, 0, 0);
                JTool.drawImage(g, thermometer_img, GAME_POSXY[18], GAME_POSXY[19]);
                // During the opening the thermometer is drawn empty, backing only, and the time
                // shows limitTime.
                JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18] + 2, GAME_POSXY[19] + thermometer_B_img.getHeight() - temperatureLevel - 15, 0, thermometer_B_img.getHeight() - temperatureLevel - 15, thermometer_B_img.getWidth(), 15 + temperatureLevel);
                JTool.drawImage(g, menu_img, GAME_POSXY[78], GAME_POSXY[79]);
                JTool.drawNumber(g, map_num_img, gameScore * 15, GAME_POSXY[38], GAME_POSXY[39], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawNumber(g, map_num_img, topScore[gameround], GAME_POSXY[46], GAME_POSXY[47], GAME_WH[22], 5, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawNumber(g, map_num_img, limitTime, GAME_POSXY[36], GAME_POSXY[37], GAME_WH[22], 2, 0, GAME_WH[22], GAME_WH[23]);
                JTool.drawClipImage(g, num_s_img, (GameScreenWidth - GAME_WH[26]) / 2, GAME_POSXY[41], 10, GAME_WH[26], GAME_WH[27]);
                JTool.drawClipImage(g, num_s_img, ((GameScreenWidth - GAME_WH[26]) / 2) - GAME_WH[26], GAME_POSXY[41], (gameround / 3) + 1, GAME_WH[26], GAME_WH[27]);
                JTool.drawClipImage(g, num_s_img, ((GameScreenWidth - GAME_WH[26]) / 2) + GAME_WH[26], GAME_POSXY[41], (gameround % 3) + 1, GAME_WH[26], GAME_WH[27]);
                // Same curtain as the map screen, with the full loading bar kept from
                // GAME_LOADING.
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
                // The cover images are released once the round has begun.
                if (State == 3) {
                    rattan_img = null;
                    rattan_bar_img = null;
                    System.gc();
                }
                break;
            case GAME_ABOUT:
                // Setup loads the about images and the first ending clip into Anime slots 0 to 2
                // and about[0].
                if (Init) {
                    logo_img = JTool.createImage("logo.png");
                    company_img = JTool.createImage("176208.png");
                    menubk_img = JTool.createImage("menubk.png");
                    Anime[0] = new Sprite(JTool.createImage("anime_bk.png"), 176, 43);
                    Anime[1] = new Sprite(JTool.createImage("man.png"), 11, 13);
                    Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                    try {
                        about[0] = new DWAnimation(Anime, "/images/endstart.j2frame");
                        about[0].start(DWAnimation.METHOD_NORMAL, (byte) 1);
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
                // The top third is blacked out over the company image; the clips draw into that
                // band.
                g.fillRect(0, 0, GameScreenWidth, GameScreenHeight / 3);
                // ending sequence: each finished clip loads the next one
                if (clear[14] == 1) {
                    // In State n, about[n] plays. When it stops, it is set to null, Anime slots 2
                    // and up are swapped for the next scene's sprites, and about[n + 1] starts.
                    // After the last clip in state 13 the cycle returns to endstart. Without
                    // clear[14], only the company image and the black band are shown.
                    switch (State) {
                        case 0:
                            about[0].paint(g);
                            about[0].run(1L);
                            if (about[0].getState() == DWAnimation.STATE_STOP) {
                                about[0] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("02_bk.png"), 176, 43);
                                try {
                                    about[1] = new DWAnimation(Anime, "/images/end1.j2frame");
                                    about[1].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 1;
                            }
                            break;
                        case 1:
                            about[1].paint(g);
                            about[1].run(1L);
                            if (about[1].getState() == DWAnimation.STATE_STOP) {
                                about[1] = null;
                                Anime[2] = new Sprite(JTool.createImage("02_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("03_bk.png"), 176, 43);
                                try {
                                    about[2] = new DWAnimation(Anime, "/images/end2.j2frame");
                                    about[2].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 2;
                            }
                            break;
                        case 2:
                            about[2].paint(g);
                            about[2].run(1L);
                            if (about[2].getState() == DWAnimation.STATE_STOP) {
                                about[2] = null;
                                Anime[2] = new Sprite(JTool.createImage("03_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("01_bk.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("stone_break.png"), 17, 16);
                                Anime[5] = new Sprite(JTool.createImage("water.png"), 176, 10);
                                try {
                                    about[3] = new DWAnimation(Anime, "/images/end3.j2frame");
                                    about[3].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 3;
                            }
                            break;
                        case 3:
                            about[3].paint(g);
                            about[3].run(1L);
                            if (about[3].getState() == DWAnimation.STATE_STOP) {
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
                                    about[4].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 4;
                            }
                            break;
                        case 4:
                            about[4].paint(g);
                            about[4].run(1L);
                            if (about[4].getState() == DWAnimation.STATE_STOP) {
                                about[4] = null;
                                Anime[2] = new Sprite(JTool.createImage("04_bk.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_11.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("stone_yu.png"), 16, 12);
                                Anime[5] = new Sprite(JTool.createImage("stone_small.png"), 6, 9);
                                try {
                                    about[5] = new DWAnimation(Anime, "/images/end5.j2frame");
                                    about[5].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 5;
                            }
                            break;
                        case 5:
                            about[5].paint(g);
                            about[5].run(1L);
                            if (about[5].getState() == DWAnimation.STATE_STOP) {
                                about[5] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_11.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_7.png"), 176, 43);
                                try {
                                    about[6] = new DWAnimation(Anime, "/images/end6.j2frame");
                                    about[6].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 6;
                            }
                            break;
                        case 6:
                            about[6].paint(g);
                            about[6].run(1L);
                            if (about[6].getState() == DWAnimation.STATE_STOP) {
                                about[6] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_7.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_9.png"), 176, 43);
                                try {
                                    about[7] = new DWAnimation(Anime, "/images/end7.j2frame");
                                    about[7].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 7;
                            }
                            break;
                        case 7:
                            about[7].paint(g);
                            about[7].run(1L);
                            if (about[7].getState() == DWAnimation.STATE_STOP) {
                                about[7] = null;
                                System.gc();
                                Anime[2] = new Sprite(JTool.createImage("grass_9.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_10.png"), 176, 43);
                                try {
                                    about[8] = new DWAnimation(Anime, "/images/end8.j2frame");
                                    about[8].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 8;
                            }
                            break;
                        case 8:
                            about[8].paint(g);
                            about[8].run(1L);
                            if (about[8].getState() == DWAnimation.STATE_STOP) {
                                about[8] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_10.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_12.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("lance.png"), 11, 11);
                                try {
                                    about[9] = new DWAnimation(Anime, "/images/end9.j2frame");
                                    about[9].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 9;
                            }
                            break;
                        case 9:
                            about[9].paint(g);
                            about[9].run(1L);
                            if (about[9].getState() == DWAnimation.STATE_STOP) {
                                about[9] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_12.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_6.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("lance.png"), 11, 11);
                                try {
                                    about[10] = new DWAnimation(Anime, "/images/end10.j2frame");
                                    about[10].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 10;
                            }
                            break;
                        case 10:
                            about[10].paint(g);
                            about[10].run(1L);
                            if (about[10].getState() == DWAnimation.STATE_STOP) {
                                about[10] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_6.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_8.png"), 176, 43);
                                try {
                                    about[11] = new DWAnimation(Anime, "/images/end11.j2frame");
                                    about[11].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 11;
                            }
                            break;
                        case 11:
                            about[11].paint(g);
                            about[11].run(1L);
                            if (about[11].getState() == DWAnimation.STATE_STOP) {
                                about[11] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_8.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_15.png"), 176, 43);
                                try {
                                    about[12] = new DWAnimation(Anime, "/images/end12.j2frame");
                                    about[12].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 12;
                            }
                            break;
                        case 12:
                            about[12].paint(g);
                            about[12].run(1L);
                            if (about[12].getState() == DWAnimation.STATE_STOP) {
                                about[12] = null;
                                Anime[2] = new Sprite(JTool.createImage("grass_15.png"), 176, 43);
                                Anime[3] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                Anime[4] = new Sprite(JTool.createImage("magma.png"), 14, 33);
                                try {
                                    about[13] = new DWAnimation(Anime, "/images/endend.j2frame");
                                    about[13].start(DWAnimation.METHOD_NORMAL, (byte) 1);
                                } catch (IOException e) {
                                    System.out.println("failed to load/04.j2frame");
                                }
                                State = 13;
                            }
                            break;
                        case 13:
                            about[13].paint(g);
                            about[13].run(1L);
                            // The last clip rebuilds the opening clip, so the ending repeats until
                            // a key is pressed.
                            if (about[13].getState() == DWAnimation.STATE_STOP) {
                                about[13] = null;
                                System.gc();
                                Anime[2] = new Sprite(JTool.createImage("grass_13.png"), 176, 43);
                                try {
                                    about[0] = new DWAnimation(Anime, "/images/endstart.j2frame");
                                    about[0].start(DWAnimation.METHOD_NORMAL, (byte) 1);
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
            case GAME_SET_MENU:
                // Setup centres one menu button and places the word and arrows on it.
                if (Init) {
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
                // Word row 8 for sound on and 9 for sound off.
                if (MenuSelectIndex == 0) {
                    JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][0], tempPos[0][1], 8, GAME_WH[36], GAME_WH[37]);
                } else {
                    JTool.drawClipImageHeight(g, menuwords_img, tempPos[0][0], tempPos[0][1], 9, GAME_WH[36], GAME_WH[37]);
                }
                // The arrows move out by 2 px and back on each 150 ms tick.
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
            case GAME_MENU:
                // Setup starts the plank, the menu column and the figures below the screen to
                // rise. tempPos[3][3], the arrow y of the first row, is recomputed once the plank
                // settles.
                if (Init) {
                    plank_img = JTool.createImage("plank.png");
                    arrow_img = JTool.createImage("arrow.png");
                    tempPos[0][0] = (GameScreenWidth - plank_img.getWidth()) / 2;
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
                // Rows are one menu button height plus 3 px apart. Word rows 10, 8 or 9, 5 and 11
                // label resume, sound, help and leave.
                switch (State) {
                    case 0:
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
                        // The plank rises 12 px and the figures 5 px per frame, each clamped at
                        // its resting height.
                        tempPos[0][1] = tempPos[0][1] - 12;
                        tempPos[0][2] = tempPos[0][2] - 5;
                        if (tempPos[0][1] < GameScreenHeight - plank_img.getHeight()) {
                            tempPos[0][1] = GameScreenHeight - plank_img.getHeight();
                        }
                        if (tempPos[0][2] < GameScreenHeight - man_1_img.getHeight()) {
                            tempPos[0][2] = GameScreenHeight - man_1_img.getHeight();
                        }
                        // Keys become active only once both have settled exactly at their clamped
                        // targets.
                        if (tempPos[0][1] == GameScreenHeight - plank_img.getHeight() && tempPos[0][2] == GameScreenHeight - man_1_img.getHeight()) {
                            tempPos[3][3] = tempPos[0][1] + ((menuback_img.getHeight() - GAME_WH[39]) / 2);
                            State = 1;
                        }
                        break states;
                    case 1:
                        // badTime is reset while the menu is open, so the bad reaction stops
                        // looping when play resumes.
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
                        // Arrows sit on both sides of the highlighted row.
                        JTool.drawClipImage(g, arrow_img, tempPos[1][0] - GAME_WH[38], tempPos[3][3] + (menuback_img.getHeight() + 3) * MenuSelectIndex, 1, GAME_WH[38], GAME_WH[39]);
                        JTool.drawClipImage(g, arrow_img, tempPos[1][0] + menuback_img.getWidth(), tempPos[3][3] + (menuback_img.getHeight() + 3) * MenuSelectIndex, 0, GAME_WH[38], GAME_WH[39]);
                        break states;
                    default:
                        break states;
                }
            case GAME_LOADING:
                // Setup stops the sound and starts two black bars closing from the top and bottom.
                // tempPos[0][0] is the bar height, growing 7 px per frame from minus half the
                // plate height until it reaches the middle of the screen.
                if (Init) {
                    start = false;
                    loadbar = 0;
                    tempCounter = 0;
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
                        g.fillRect(0, tempPos[0][1] - tempPos[0][0], GameScreenWidth, tempPos[0][0]);
                        JTool.drawImage(g, loading_img, tempPos[1][1], tempPos[0][0] - (loading_img.getHeight() / 2));
                        JTool.drawClipImage(g, loading_3_img, tempPos[1][1] + GAME_POSXY[70], tempPos[0][0] - (loading_img.getHeight() / 2) + GAME_POSXY[71], 0, GAME_WH[48], GAME_WH[49]);
                        tempPos[0][0] = tempPos[0][0] + 7;
                        if (tempPos[0][0] >= tempPos[1][0]) {
                            State = 1;
                        }
                        break states;
                    // Bar phase: one step per frame according to OldGameState, with the head
                    // marker cycling frames by loadbar % 3 and one segment drawn per finished
                    // step.
                    case 1:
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
                            // From the title: free the intro images, load the map images at steps
                            // 1, 3 and 7, and open the map at step 9.
                            case GAME_TITLE:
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
                                        setGameState(GAME_SELECT_MAP);
                                        break;
                                    default:
                                        break;
                                }
                                // loadbar keeps counting after the switch at step 9 and ends at
                                // 10. GAME_SELECT_MAP and GAME_START read it to draw a full bar in
                                // their opening curtain.
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            case GAME_SELECT_MAP:
                                // From the map with a stage chosen: free the map images, load the
                                // round images at steps 1 to 8, and start the round at step 9.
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
                                            setGameState(GAME_START);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // From the map going back: release the map images and return
                                    // to the title at step 9.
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
                                            setGameState(GAME_TITLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            // From the pause menu: free the round images, empty the bubble pool
                            // and the board, clear the item slots, drop the stage sprites and go
                            // to the title at step 9.
                            case GAME_MENU:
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
                                        setGameState(GAME_TITLE);
                                        break;
                                    default:
                                        break;
                                }
                                loadbar = (byte) (loadbar + 1);
                                break states;
                            case GAME_LOSS:
                            case GAME_WIN:
                                // After the last stage has been won (GAME_WIN sets clear[14]
                                // during its setup), the round images are freed and the ending
                                // plays in GAME_ABOUT.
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
                                            setGameState(GAME_ABOUT);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // Any other result frees the round and reloads the map images,
                                    // returning to the map with selectIndex on the stage just
                                    // played.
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
                                            setGameState(GAME_SELECT_MAP);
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
                    default:
                        break states;
                }
            case GAME_LOSS:
                // Setup freezes the time (0 if it ran out), records a new best score with its
                // grade, places the board and banner off screen, plays sound 9 and saves. Grades
                // by shown score are: 0 gives 0, below 20000 gives 4, below 40000 gives 3, below
                // 60000 gives 2, below 80000 gives 1, and anything higher gives 5. Raw 2000 shows
                // as 30000 and grades 3.
                if (Init) {
                    if (gameTime <= 0) {
                        gameWinTime = 0;
                    } else {
                        gameWinTime = (byte) gameTime;
                    }
                    g.setColor(255, 255, 255);
                    g.fillRect(0, 0, GameScreenWidth, GameScreenHeight);
                    // The map will open on the stage just played.
                    selectIndex = gameround;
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
                    tempPos[0][0] = (GameScreenWidth - GAME_WH[28]) / 2;
                    tempPos[0][1] = GAME_POSXY[17] + ((game_bk_img.getHeight() - GAME_WH[29]) / 2);
                    tempPos[1][0] = -GAME_WH[28];
                    tempPos[2][0] = (GameScreenWidth - gameover_img.getWidth()) / 2;
                    tempPos[2][1] = -anime_bk_img.getHeight();
                    tempPos[2][2] = 0;
                    JCore.playSound(9, -1);
                    tempCounter = 0;
                    // Saved before the animation, so the best score is kept even if the screen is
                    // left early.
                    saveRecord(SAVE_RECORD[0]);
                    State = 0;
                    Init = false;
                }
                drawTable(g, 0);
                // Sequence: State 0 waits for the loss clip to stop; State 3 drops the banner 7 px
                // per frame to y 0; State 1 slides the board in 20 px per frame; State 2 holds and
                // accepts a key.
                switch (State) {
                    case 0:
                        if (DWA_loss.getState() == DWAnimation.STATE_STOP) {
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
            case GAME_WIN:
                // Same as the loss setup, plus it marks the stage cleared (unless gameOver is also
                // set), unlocks the next stage except after stage 14, plays sound 8 and saves. The
                // banner rests at y -5, and frame 1 of the banner and frame 0 of the board are
                // used.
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
                    tempPos[2][2] = -5;
                    // Unlocking writes passGame[gameround + 1]; stage 14 has no next entry in the
                    // 15-slot array.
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
                // Same sequence as the loss screen, driven by the win clip.
                switch (State) {
                    case 0:
                        if (DWA_win.getState() == DWAnimation.STATE_STOP) {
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
            case GAME_ENVIRONMENT:
                if (Init) {
                    System.gc();
                    // en_kind is cleared here and set in this method only in some stage 7 and 8
                    // branches; it chooses the icon drawn in the talk box.
                    en_kind = -1;
                    Init = false;
                    // pick the environment hazard for the current world
                    environment: switch (gameround / 3) {
                        // World 0: rattan is the only hazard, and the character appears only when
                        // none is active yet.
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
                                    // updown rule used throughout: always true at waterLevel 4,
                                    // otherwise true only when JTool.getRand(2) is nonzero and
                                    // some water is already present.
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
                                // Stage 4: with no hazard active, the character appears and water
                                // is picked when JTool.getRand(4) is nonzero, rattan otherwise.
                                // Active water continues before rattan.
                                case 4:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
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
                                // Stage 5: same as stage 4, but the water pick uses
                                // JTool.getRand(2).
                                case 5:
                                    if (GameItem.waterLevel == 0 && GameItem.rattanLevel == 0) {
                                        showman = true;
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
                                // Stage 6: a fresh pick is water (JTool.getRand(3) nonzero) or
                                // rock. Active water continues first, then rock.
                                case 6:
                                    if (GameItem.waterLevel == 0 && GameItem.rockLevel == 0) {
                                        showman = true;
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
                                // Stages 7 and 8: a fresh pick chooses among water, rock and
                                // rattan. Active hazards continue in the order water, rock,
                                // rattan.
                                case 7:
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
                                // Stages 9 to 11: a fresh pick chooses among water, rock and
                                // spider, with active hazards continuing in the order water, rock,
                                // spider. In stages 9 and 10 the spider is picked when
                                // JTool.getRand(3) is nonzero, in stage 11 when it is zero.
                                case 9:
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
                                // Stages 12 to 14: the hazards are magma, rock and spider. Active
                                // magma mostly continues and sometimes turns to rock. Active rock
                                // mostly brings magma and otherwise continues, with updown
                                // cleared.
                                case 12:
                                case 13:
                                case 14:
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
                    // Common setup after the pick: stop the music, start the character below the
                    // screen, place the talk-box icon, reset netcounter and play sound 10 with
                    // count 1.
                    State = 0;
                    JCore.Sound.stop();
                    tempPos[1][0] = JCore.GameScreenHeight;
                    tempPos[2][1] = 107;
                    tempPos[1][2] = 184;
                    netcounter = 0;
                    JCore.playSound(10, 1);
                }
                drawTable(g, 0);
                netcounter = (byte) (netcounter + 1);
                // The character rises 10 px per frame to GAME_POSXY[35]. The talk box then shows
                // until tempCounter passes 15; since it is not reset on entry, the pause length
                // depends on the previous state. Then the character leaves.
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
                            // Icon by en_kind. Kinds 1 and 4 layer the top of the water or magma
                            // surface over a bubble; the others draw cells from bubbles_img.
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
                        // tempCounter 14 makes GAME_CLEAN_BUBBLE skip its smoke and run its checks
                        // on the first frame.
                        tempCounter = 14;
                        // A loss set while the hazard played goes straight to the result screen.
                        if (gameOver) {
                            Init = true;
                            setGameState(GAME_LOSS);
                            return;
                        }
                        // Otherwise the world's track restarts and the board is re-searched, since
                        // the hazard may have changed it.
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
                        setGameState(GAME_CLEAN_BUBBLE);
                        break states;
                    default:
                        break states;
                }
            default:
                break;
        }
        // Reached only by paths that leave the switch normally; early returns keep this frame's
        // keys for the next frame.
        JCore.clearKeyState();
    }

    /**
     * Copies GameState into a local and returns without changing any state.
     */
    public void updateRecord() {
        byte state = GameState;
    }
}//end of class GameScreen
