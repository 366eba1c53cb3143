import Jim.Engine.JImageRes;
import Jim.Engine.JSound;
import Jim.Engine.JSprite;
import Jim.Engine.JTool;
import Jim.Engine.ScrollWord;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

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
  public final static byte GAME_HELP       = 0x07;
  public final static byte GAME_MENU       = 0x16;
  public final static byte GAME_LOADING    = 0x17;
  public final static byte GAME_SET_MENU   = 0x15;
  public final static byte GAME_DO_ITEM    = 0x0c;//出現道具
  public final static byte GAME_READY      = 0x0b;//主畫面
  public final static byte GAME_OVER       = 0x0d;//game over
  public final static byte GAME_SELECT_MAP = 0x09;
  public final static byte GAME_CLEAN_BUBBLE=0x08;//清除泡泡
  public final static byte GAME_PUTDONE= 0x0f; //放置後判斷
  public final static byte GAME_OPEN     = 0x10;
  public final static byte GAME_SELECT_PLAYER   = 0x11;
  public final static byte GAME_START   = 0x12;//開始遊戲，計時
  public final static byte GAME_ABOUT   = 0x13;
  public final static byte GAME_TITLE_MENU   = 0x14;
  public final static byte GAME_USE_ITEM = 0x0e;//使用道具
  public final static byte GAME_LOSS = 0x19;
  public final static byte GAME_WIN = 0x1a;
  public final static byte GAME_NEXTLEVEL = 0x18;
  public final static byte GAME_RECORD = 0x1b;
  public final static byte GAME_SAVE_MENU = 0x1c;
  public final static byte GAME_COUNTER = 31;
  public final static byte GAME_ENVIRONMENT = 32;

//------------------------------------------------------------------------------
  public final static byte SMALL_MJ  = 1;
  public final static byte BIG_MJ  = 2;
//------------------------------------------------------------------------------
  
 
  public final static boolean TEST_KEY = true;
//------------------------------------------------------------------------------
 public static Timer onTimeTimer;
 public static TimeTask timetask;
   public static byte[] gameClass= new byte[15];
   
  public static Image OffImage;
  public static Image bubbles_img    = null;//泡泡
  public static Image bubbles_bomb_img    = null;//泡泡
  public static Image game_bk_img    = null; //背景圖
  public static Image map_img = null;//未來樓的圖片
  public static Image thermometer_img = null;//溫度計
  public static Image thermometer_B_img = null;//溫度計底部
  public static Image thermometer_bo_img = null;//溫度計外框
  public static Image thermometer_R_img = null;//溫度計內框

  public static Image combo_img = null; //連連看

  public static Image temp_img = null;
  public static Image man_1_img=null;//人物圖片
  public static Image man_2_img=null;//人物動畫
  public static Image smoke_img=null;//煙霧
  public static Image light_img=null;//閃現
  public static Image fire_img=null;//火焰
  public static Image map_ball_img=null;//地圖小球
  public static Image map_num_img=null;//地圖上的數字
  public static Image rattan_img=null;//藤盾
  public static Image map_icon_img=null;//地圖分數前頭
  public static Image rattan_bar_img=null;//藤盾的bar
  public static Image vapor_img=null;//蒸汽
  public static Image anime_bk_img=null;//沙漠
  public static Image anime_bar_img=null;//沙漠的bar
  public static Image board_img = null;//畫面顯示之面板
  public static Image gameover_img=null;//遊戲結束的圖
  public static Image num_s_img=null;//右邊次數
  public static Image flood_1_img=null;//水1圖片
  public static Image flood_2_img=null;//水2圖片
  public static Image light_s_img=null;//閃現2圖片
  public static Image magma_1_img=null;//岩漿1圖片
  public static Image magma_2_img=null;//岩漿2圖片
  public static Image arrow_img=null;//箭頭圖片
  public static Image company_img;
  public static Image dreamco_img;//公司名
  public static Image menucloud_img;//選單的雲
  public static Image title_img;//發光的球
  public static Image grove_img;//木頭
  public static Image pillar_img;//木頭柱
  public static Image menubk_img;//cool title
  public static Image menu_sea_img;//海
  public static Image menuback_img;//背景
  public static Image menuwords_img;//menu字
  public static Image select_img;//選盤
  public static Image loading_img;//loading
  public static Image loading_2_img;//loading
  public static Image loading_3_img;
  public static Image menu_img;
  public static Image help_img;
  public static Image clear_img;
  public static Image abcd_img;
  public static Image plank_img;//the cube under it
  public static Image eatflower_img;//吃花
  public static Image man_img;//小人
  public static Image net_img;//網
  public static Image cube_img;//方塊
  public static Image sun_img;//太陽
  public static Image firesmoke_img;//有火的煙
  public static Image talkbox_img;//攻擊方塊
  public static Image stone_img;//石頭
  public static Image spider_img;//蜘蛛
  
  public static int[] environment = new int[7];//0.火 1.水 2.風 3.閃現 4.攻擊
  //5和6是上下左右和攻擊使用key
  public static int[] topanswer = new int[7];
  public static int[] fallDown = new int[7];//掉球中的球==0否==1是
  public static int bubbleX,bubbleY;
  public static byte shaketempreture = 0;//抖盪的次數
  //畫動畫存檔的
  public static byte[]putPlace = new byte[2];
  //射出的球，碰到的球
  public static int[][]tempPos = new int[4][4];
  /**
   * creatbubble shifts entries 2 and 3 down to 0 and 1 before refilling the rest.
   */
  public static byte[] bubbleIndex = new byte[4];//儲存各個球的索引
  public static byte tempColor;//轉換用
  public static byte []bombColor= new byte[2];//特殊球炸彈的顏色
  public static byte[] getItem = new byte[4];
  public static int temperature;//溫度
  public static int temperatureLevel;
  public static byte timeShake;
  public static boolean shakeTime,updown;
  public static byte rockRound;
  public static byte badTime = 0;
  public static boolean gameOver = false,gameWin = false;
  public static boolean goodbaddone;
  public static boolean drawadd=false;
  public static boolean putok;
  public static byte gameWinTime=0,destroyCount = 0,comboRound = 0;
  /**
   * drawAddTime never lets the bonus push this above 99.
   */
  public   static int gameTime = 0;
  public static boolean destroyDone;//消兩次
  public final static byte DEMO_INFO = 30;//關卡參數
  public static int lightCounter=0,environmentCounter=0,rockCounter=0;//烏雲的效果
  public static byte itemKind,tempChange;
  public static boolean environmentPlay,rockPlay;//使用閃現或石頭
  public static int gameScore = 0,thermometer;
  public static int moveX,moveY;
  public static byte limitTime;
  public static byte tempbling,blingCounter,blingCount;//是否亮光
  public static int tempPosBlingX,tempPosBlingY;
  public static byte selectIndex;
  public static boolean pressDown;//聯連看時
  public static byte OldMenuSelectIndex;
  public static int comboCounter;//連連看計數
  public static int comboX;//連連看出現次數
  public static int comboTime;
  public static byte comboWord;
  public static byte probability;
  public static boolean temp = true;
  public static boolean load = false;
  /**
   * timecount is the step counter that drives drawAddTime.
   */
  public static byte gameround,loadbar=0,timecount=0;
  /**
   * clearBubbleMemory and creatbubble both assume exactly 77 slots.
   */
  public static Bubble[] bubbleob=new Bubble[77];//怪物
  public static byte environmentTime;
  public static int systemTime;
  public static byte tempItem,tempNum,en_kind,enCounter;
  /**
   * drawAddTime shows at most two digits of addTime, so values up to 99 draw correctly.
   */
  public static int addTime,passTime,temp_power;
  public static int tempCounter;
  public static byte tempIndex;
  public static ScrollWord       ScrollWord=null; //scroll word0
  public static DWAnimation DWA = null;
  public static DWAnimation DWA_start = null;
  public static DWAnimation DWA_good = null;
  public static DWAnimation DWA_bad = null;
  public static DWAnimation DWA_win = null;
  public static DWAnimation DWA_loss = null;
  public static DWAnimation[] about = new DWAnimation[14];
  public static DWAnimation DWA_temp1 = null;
  public static final byte[] GAME_MENU_NUM ={7,2,5,};//一般選單數目
  public static boolean StartGame = true;
  public static byte helpCounter;
  public static byte animeState;
  public static Sprite Anime[] = new Sprite[8];
  public static int[] topScore = new int[15];
  public static byte[] clear = new byte[15];
  public static byte[] passGame = new byte[15];
  /**
   * Set by creatbubble when it makes an item bubble, and checked there so only one item is made.
   */
  public static boolean itemPlay;//出現道具
  public static byte netcounter;//掉網
  public static int startTime;
  public static int startCut;
  public static boolean start = false;
  public static boolean showman;
   public static JDemoMenu  DemoMenu;
   //放置判斷上使用
    public static byte itemIndex;
    public static boolean searchAgain;//搜尋
   public static int []numX = new int[10], numY = new int[10];
  public static JSprite tempSprite = null;
  public static boolean backmenu;
  public static byte MenuSelectIndex;
  public  static JImageRes ImageConvert = new JImageRes();
  public static boolean useItem;
  public static byte gameItem;
  public static boolean itemNum[] = new boolean[2];
  public static boolean destroyItem;
  public static byte State;

  public static boolean AutoPlay;
  /**
   * The constructor loads the record stored under SAVE_RECORD[0].
   */
  public static final String SAVE_RECORD[] ={"SCORE2","GAME2","GAMEROUND",}; //檔名
  public static byte PressKey;
  public static boolean PressAnyKey;
  public static boolean EnableMp3Sound=true;
  public GameScreen(boolean no_bg,boolean scale,
                      int sc_width,int sc_height,
                      int play_width,int play_height)
  {
    super(no_bg,scale,
          sc_width,sc_height,
          play_width,play_height);

    ScrollWord = new ScrollWord();
    Sound = new JSound(GameDef.GAME_SOUND_NAME);

    // The TimeTask runs every 100 ms on the Timer's own thread, after a first delay of 100 ms.
    onTimeTimer = new java.util.Timer(); 
    timetask = new TimeTask();
    onTimeTimer.schedule(timetask, 100, 100);

   //record
     for (int i = 0; i < 15; i++) {
       passGame[i] = 0;
     }
   readRecord(SAVE_RECORD[0]);

  }
  /**
   * Only bubbles flagged havetonull are dropped. GameItem.fly is touched only for indices below
   * 70.
   */
  public void clearBubbleMemory(){
//移除泡泡物件
    for(int i = 0;i < 77;i++){
      if(bubbleob[i] != null){
        if(bubbleob[i].havetonull)
          bubbleob[i] = null;
      }
      if(i < 70){
        if(GameItem.fly[i] != null)
          GameItem.fly[i] = null;
      }
    }
    // Asks for the dropped bubble objects to be reclaimed right away.
    System.gc(); 
  }
  
   /**
    * Hands out up to four new Bubble objects in free bubbleob slots and records their slot numbers
    * in bubbleIndex. It may also turn one of them into the item bubble.
    */
   public void creatbubble(){

      byte count;
      // Outside GAME_START, entries 2 and 3 carry over into 0 and 1, so only two new bubbles are
      // made. At GAME_START all four are made from scratch.
      if(OldGameState!= GAME_START){
        count = 2;
        bubbleIndex[0] = bubbleIndex[2];
        bubbleIndex[1] = bubbleIndex[3];
      }else{
        count = 0;
      }
      // Only null slots are reused, and the scan stops once four indices are filled. If fewer free
      // slots remain, the unfilled bubbleIndex entries keep their old slot numbers.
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
        // The item comes only when getRand(4) returns 0. Its kind is drawn with gameItem as the
        // bound, and itemround starts at 5.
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
    // timecount advances one step per call. Steps 0–9 show the bonus number. Steps 10–21 show
    // flash frames 2, 1 and 0, four steps each. Step 22 shows nothing, and step 23 adds the bonus
    // to gameTime.
    if( timecount < 10){
      // numX and numY hold 10 entries each, which is why the number phase must stop before
      // timecount reaches 10. The icon is GAME_WH[22]×[23] (10×14) and each digit is
      // GAME_WH[26]×[27] (8×11).
      JTool.drawClipImage( g, map_num_img,numX[timecount],numY[timecount],10,GAME_WH[22],GAME_WH[23]);
    // Two digits are drawn from tens and ones, e.g. addTime 25 draws 2 then 5. Digits sit
    // (14−11)/2 = 1 pixel below the icon top, at x+10 and x+18.
    if(addTime > 10){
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
    if( timecount >= 10 && timecount < 14 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],2,GAME_WH[30], GAME_WH[31]);
     if( timecount >= 14 && timecount < 18 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],1,GAME_WH[30], GAME_WH[31]);
     if( timecount >= 18 && timecount < 22 )
      JTool.drawClipImage(g,light_s_img,GAME_POSXY[72],GAME_POSXY[73],0,GAME_WH[30], GAME_WH[31]);
    // gameTime is capped at 99. The increment below runs after the reset, so the next bonus starts
    // at step 1.
    if( timecount > 22){
        gameTime += addTime;
        if(gameTime > 99) gameTime = 99;
        addTime = 0;
        timecount = 0;
      }
    timecount++;

  }//end of drawAddTime

}//end of class GameScreen
