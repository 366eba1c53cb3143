import Jim.Engine.JCore;
import Jim.Engine.JSprite;
import Jim.Engine.JTool;
import javax.microedition.lcdui.Image;

/*
 * Sets up the game state and handles key input for the menu, help,
 * stage select, game, pause and result screens.
 */
public class GameScreen extends JCore {

    public static final short[] GAME_POSXY;
    public static final short[] GAME_WH;

    //物品
    public static byte gameItem;
    public static byte itemIndex;
    public static boolean itemPlay;
    public static byte[] getItem;// 0,2: slot holds an item; 1,3: item passed to useItem
    public static boolean[] itemNum;
    public static int[][] tempPos;
    public static JSprite tempSprite;

    public static byte gameround;
    public static byte State;
    public static byte MenuSelectIndex;
    public static boolean StartGame;
    
    //远景
    public static boolean environmentPlay;
    public static byte en_kind;
    public static byte environmentTime;
    public static boolean goodbaddone;
    
    
    //时间
    public static int systemTime;
    public static boolean updown;
    public static byte enCounter;//Combo能量条倒数
    
    public static int gameTime;
    public static int gameScore;
    public static boolean gameWin;
    public static boolean gameOver;
    public static byte gameWinTime;
    
    public static int temperature;
    //温感
    
    public static boolean shakeTime;
    public static byte shaketempreture;
    
    public static byte badTime;
    public static int addTime;
    
    public static byte blingCount;
    public static final int[][] PosBlingBling;
    public static byte blingCounter;
    
    public static byte comboRound;
    public static int comboX;
    public static byte timeShake;
    
    public static boolean start;
    
    //StartAndHelp
    public static byte helpCounter;
    
    public static boolean pressDown;
    
    public static boolean putok;
    
    //selectstage
    public static boolean backmenu;
    public static int[] numX;
    public static int[] numY;
    
    public static int[] topanswer;
    public static DWAnimation[] about;
    public static byte[] passGame;

    public static Bubble[] bubbleob;
    public static byte[] bubbleIndex;
    public static int moveX;
    public static byte selectIndex;

    public static Image arrow_img;
    public static Image board_img;
    public static Image combo_img;
    public static Image company_img;
    public static Image gameover_img;
    public static Image help_img;
    public static Image menubk_img;
    public static Image plank_img;
    public static Image thermometer_R_img;
    
    public static void initGame()
    {
    	//通關
    	passGame[0] = 1;
    	
        gameScore        = 0;
        start            = true;
        en_kind          = -1;
        systemTime       = 0;
        goodbaddone      = true;
        updown           = false;
        enCounter        = 3;
        gameOver         = false;
        gameWin          = false;
        temperature      = 0;
        comboRound       = 0;
        itemIndex        = -1;
        environmentPlay  = false;
        environmentTime  = -1;
        //計算環境播放時間
        shaketempreture   = 2 ;
        // The combo banner starts a full image width left of x = 0, so it begins off screen.
        comboX           = -combo_img.getWidth();
        shakeTime        = false;
        timeShake        = 1;
        badTime          = 0;
        addTime          = 0;
        blingCounter     = 0;
        
        GameItem.rattanLevel= GameItem.waterLevel = GameItem.magmaLevel = GameItem.spiderLevel = GameItem.rockLevel = 0;
        
        
        // The item count follows the round in bands of 2, 2, 3, 3 and 5 rounds. A gameround above
        // 14 leaves gameItem as it was.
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
        
        
        
        // The four sparkle points sit around the thermometer: left, above-left, above-right and
        // right, relative to its width and GAME_WH[20], GAME_WH[21].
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
        
        itemPlay = false;
         
        tempSprite = new JSprite();
        
        tempSprite.set(0, 0, GAME_WH[10], GAME_WH[11], 0, 3);
        // The temp sprite cycles frames 0 to 3 with a frame delay of 100.
        tempSprite.setFrameAnm(0, 3);
        tempSprite.setFrameDelay(100);
    }
    
    /**
     * Handles the current key for whichever GameState is active. Most branches set Init before
     * changing state.
     */
    public void keyAction()
    {
        // KeyIndex -1 means no key, so nothing is handled.
        if(KeyIndex == -1)
            return;
        
        // Key 0 ends the round as a win from any state, before the per-state handling below, and
        // returns so no other key is processed this call.
        if(KeyState[0])
        {
        	gameWin = true;
        	// The cast keeps only the low 8 bits of gameTime, so a gameTime of 300 is stored as
        	// 44.
        	gameWinTime = (byte) gameTime;
        	
        	Init = true;
    		JCore.setGameState((byte) 26);
        	return ;
        } 

        // pressDown follows key 8: true on press, false on release. Key 8 then acts only on the
        // press in the pause, stage-select and help screens.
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
            case 3:
                if(State == 3)
                {
                    if(!Init)
                    {
                        // The main menu has five entries, 0 to 4, and wraps at both ends.
                        if(KeyState[4])
                            if(--MenuSelectIndex < 0)
                                MenuSelectIndex = 4;
                        if(KeyState[6])
                            if(++MenuSelectIndex > 4)
                                MenuSelectIndex = 0;
                        // Keys 5, 12 and 10 all select the highlighted entry here and in the menus
                        // below.
                        if(KeyState[5]||KeyState[12]||KeyState[10])
                        {
                            switch(MenuSelectIndex)
                            {
                                case 0:
                                    
                                	Init = true;
                                    setGameState((byte) 23);
                                    break;
                                case 1:
                                    // Toggling sound restarts the menu music, sound 1.
                                    JCore.Sound.Play = !JCore.Sound.Play;
                                    JCore.Sound.turnSound();
                                    JCore.playSound(1, -1);
                                    break;
                                case 2:
                                    Init = true;
                                    JCore.setGameState((byte) 7);
                                    break;
                                case 3:
                                    Init = true;
                                    JCore.setGameState((byte) 19);
                                    break;
                                case 4:
                                    SuperBubble3.Instance.quit();
                                    break;
                            }
                        }
                    }
                }
                
                break;

            case 22:
                if(State == 1)
                {
                    if(KeyState[2])
                        if(--MenuSelectIndex < 0)
                            MenuSelectIndex = 3;
                    if(KeyState[8])
                        if(pressDown)
                            if(++MenuSelectIndex > 3)
                                MenuSelectIndex = 0;
                    // Keys 13 and 11 leave the pause menu straight back to state 5, the same as
                    // entry 0.
                    if(KeyState[13]||KeyState[11])
                    {
                        // The pause-menu images are dropped and collected before leaving.
                        plank_img = null;
                        arrow_img = null;
                        System.gc();
                        JCore.setGameState((byte) 5);
                    }
                    if(KeyState[5]||KeyState[12]||KeyState[10])
                    {
                        switch(MenuSelectIndex)
                        {
                            case 0:
                                plank_img = null;
                                arrow_img = null;
                                System.gc();
                                JCore.setGameState((byte) 5);
                                break;
                            case 1:
                                JCore.Sound.Play = !JCore.Sound.Play;
                                JCore.Sound.turnSound();
                                // Turning sound back on replays the round's music in bands of
                                // three rounds: 0-2 use 3, up to 12-14 using 7. Other rounds play
                                // nothing.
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
                                JCore.setGameState((byte) 7);
                                break;
                            case 3:
                                plank_img = null;
                                arrow_img = null;
                                System.gc();
                                Init = true;
                                JCore.setGameState((byte) 23);
                                break;
                        }
                    }
                }
            	break;
            case 9:
                if(State == 1)
                {
                    if(KeyState[2])
                    {
                    	// Moving left or right in stage select only lands on stages whose passGame
                    	// entry is 1, within 0 to 14.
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
                    		if((selectIndex+1)<15)
                                if(passGame[selectIndex+1]==1)
                                {
                                    selectIndex++;
                                    if(selectIndex>14){selectIndex=14;}
                                }
                    	}
                    }
                    if((KeyState[5]||KeyState[12]||KeyState[10]) && State == 1)
                    {
                            if(!Init)
                                if(State == 1)
                                {
                                	// Select and back differ only in backmenu. Both start stage
                                	// selectIndex through state 23.
                                	backmenu = false;
                                	gameround = selectIndex;
                                	Init =true;
                                	// init() runs between two sets of Init, so state 23 is entered
                                	// with Init true whatever init() leaves it as.
                                	init();
                                	Init =true;
                                    JCore.setGameState((byte) 23);
                                }
                    }
                    if((KeyState[13]||KeyState[11])  && State == 1)
                    {
                            if(State == 1)
                            {
                            	backmenu = true;
                            	gameround = selectIndex;
                            	Init =true;
                            	init();
                            	Init =true;
                                JCore.setGameState((byte) 23);
                            }
                    }
                }
            	break;
            case 5:
                if((KeyState[13]||KeyState[12]||KeyState[10]||KeyState[11]))
                {
                    if(!Init)
                    {
                        Init = true;
                        JCore.setGameState((byte) 22);
                    }
                }
                
            	if(KeyState[1] && !Init)
            	{
            		// An item can be used only when slot 0 holds one and both falling bubbles have
            		// y1 beyond GAME_POSXY[17].
            		if(bubbleob[bubbleIndex[0]].y1 > GAME_POSXY[17] && bubbleob[bubbleIndex[1]].y1 > GAME_POSXY[17] && getItem[0] == 1)
            		{
            			itemNum[0] = true;
            			GameItem.useItem(getItem[1]);
            			blingCount = 0;
            			tempPos[0][0] = GAME_POSXY[22];
            			tempPos[0][1] = GAME_POSXY[23];
            			
            			//設定有0~9的位置
            			for(int i = 0;i<10 ;i++)
            			{
            				// Each of the ten points steps from GAME_POSXY[72] toward the item
            				// slot by (distance/10 + distance%10) times (9-i). For a distance of
            				// 90 the step is 9, so numX[9] is the start and numX[0] is the start
            				// plus 81.
            				numX[i] = (GAME_POSXY[72]+((GAME_POSXY[22]-GAME_POSXY[72])/10+(GAME_POSXY[22]-GAME_POSXY[72])%10)*(9-i));
            				numY[i] = (GAME_POSXY[73]+((GAME_POSXY[23]-GAME_POSXY[73])/10+(GAME_POSXY[23]-GAME_POSXY[73])%10)*(9-i));
            			}
            			
            			Init = true;
            			JCore.setGameState((byte) 14);
            			
            			// Return right after switching to state 14, so no movement or rotation key
            			// is applied in the same call.
            			return;
            		}	
            	}
            	if(KeyState[3] && !Init)
            	{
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
            			JCore.setGameState((byte) 14);
            			
            			return;
            		}
            	}
            	 
            	if(KeyState[4])
                    if(!Init && !putok)
                    {
                    	if(moveX-1<0)
                    	{
                    		// At column 0 there is no column further left. The test uses column 0
                    		// itself, and the clamp puts moveX back to 0.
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
                    	
                    	// With selectIndex 1 the second bubble sits to the right of moveX, so the
                    	// column to test is moveX+2 rather than moveX+1.
                    	if(selectIndex==1)
                    	{
                        	// topanswer has columns 0 to 6. Past the edge the test falls back to
                        	// column 6, and moveX is clamped to 6.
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
            	// Keys 5 and 2 rotate the pair through selectIndex 0 to 3. A rotation is taken
            	// only when the target column's topanswer is still below the bubble, otherwise
            	// selectIndex stays.
            	if(KeyState[5] || KeyState[2])
                    if(!Init )//up rotate
                    {
                    	
                        	switch(selectIndex)//rotate
                        	{
                        		case 0://當放在下面時
                        			// At column 6 there is no column to the right, so column 5 is
                        			// tested instead.
                        			if(moveX==6)
                                	{
                                		if(bubbleob[bubbleIndex[0]].y1 < topanswer[moveX-1])
                                		{
                                			selectIndex++;
                                    	}
                        				break;
                        			}

                            		// Prefer the column to the right. If it is too full, try the
                            		// left one, using column 0 when moveX is already 0.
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
                        			// Beyond column 6 it is enough that either of the last two
                        			// columns has room.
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
                        			if(moveX==0)
                                	{
                                
                            				if(bubbleob[bubbleIndex[1]].y1+GAME_WH[0] < topanswer[moveX+1])
                                    		{
                                    			selectIndex++;
                                    		}
                            			break;
                            			
                                	}
                        			// Try the left column first, then the right one, capped at
                        			// column 6.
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
                        		case 3://放在左邊
                        			// Turning from the left position back to the bottom is always
                        			// allowed.
                        			selectIndex++;
                        			break;

                        	}
                        	// The wrap keeps selectIndex in 0 to 3 for the switch above.
                        	if(selectIndex>3){selectIndex=0;}
                    		if(selectIndex<0){selectIndex=3;}
                    		 
                    }
                
            	break;
            case 26:
            	if(State ==2)
            	{
            		
            		// Any key on the result screen, once State is 2, frees the result images and
            		// leaves for state 23.
            		board_img = null;
            		gameover_img = null;
                	Init = true;
                  	setGameState((byte) 23);
            	}
            	break;
            case 25:
            	if(State ==2)
            	{
            		board_img = null;
            		gameover_img = null;
                	Init = true;
                  	setGameState((byte) 23);
            	}
            	break;

            case 19:
            	// Any key leaves this screen. All 14 about animations and the company image are
            	// released before going back to state 3.
            	for(int i = 0 ; i < 14 ;i++)
            	{
            		about[i] =null;
            	}
            	company_img = null;
            	System.gc();
            	Init = true;
            	setGameState((byte) 3);
            	break;
            case 7:
            	if(KeyState[2])
            	{
            		JCore.Update = true;
            		helpCounter -=1;
                	if(helpCounter <=1){ helpCounter = 1; }
                	// Help pages run from 1 to 4. The page image is reloaded on each step, even
                	// when the clamp keeps the same page.
                	help_img = JTool.createImage("help"+helpCounter+".png");
            	}
            	else if(KeyState[8])
            	{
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
                    // The help and menu background images are freed only when returning to state
                    // 5.
                    if(OldGameState==5){
                    	help_img = null;
                    	menubk_img = null;
                    }
            		System.gc();
            		JCore.Update = true;
            		JCore.setGameState(OldGameState);
            		// Key state is cleared so the key that closed help is not handled again in the
            		// state returned to.
            		JCore.clearKeyState();
            	}
            	break;
            case 21:
            	if(KeyState[4])
                    if(--MenuSelectIndex < 0)
                    	MenuSelectIndex = 1;
                if(KeyState[6])
                    if(++MenuSelectIndex > 1)
                    	MenuSelectIndex = 0;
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
                    // Coming from the main menu outside a fresh start restarts the menu music
                    // after the sound choice.
                    if(OldGameState == 3 && !StartGame)
                    {
                    	playSound(1, -1);
                    }
                    if(StartGame)
                    {
                    	StartGame =false;
                    	Init = true;
                    	JCore.setGameState(OldGameState);
                    }else
                    {
                    	// Without StartGame the screen returns to OldGameState, except when that
                    	// state is 2, which leaves the sound screen showing.
                    	if(OldGameState != 2)
                    	{
                    		
                    		JCore.setGameState(OldGameState);
                    	}
                    
                    }
                }
            	break;
            case 18:
            	if(KeyState[5])
            	{
            		
            	}
            	break;
        }
    }
}
