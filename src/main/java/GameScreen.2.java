import Jim.Engine.JCore;
import Jim.Engine.JSprite;
import Jim.Engine.JTool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends JCore
{
	public static Bubble[] bubbleob;//泡泡类
	public static byte[] bubbleIndex;//发送的泡泡指标//2,3
	public static byte gameround;//当前 关
	public static byte animeState;//1为普通动画，2为好的动画，3为坏的动画
	public static int gameScore;//游戏总分
	public static byte badTime;//游戏坏的一次次数
	public static byte[] bombColor;//保存bomb和 electrion的颜色值
	public static byte[] getItem;//保存bomb和electrion是否出现，以及对应的图片行
	public static boolean shakeTime;
	public static JSprite tempSprite;
	public static int temperatureLevel;
	public static int temperature;
	public static int systemTime;
	public static byte gameWinTime;
	public static byte comboRound;
	public static int comboTime;
	public static byte shaketempreture;
	public static int[] topScore;
	public static boolean gameOver;
	public static boolean gameWin;
	public static int gameTime;
	public static int addTime;
	public static int comboX;
	public static int tempPosBlingX;
	public static int tempPosBlingY;
	public static byte blingCount;
	public static byte tempChange;
	public static byte State;
	public static byte tempNum;
	
	public static byte timeShake;
	public static boolean temp;
	public static int comboCounter;
	public static boolean goodbaddone;
	
	public static byte blingCounter;
	public static byte tempbling;
	public static final int[][] PosBlingBling;
	
	//贴图资源的申明
	public static Image net_img;                                //蜜巢的贴图资源
	public static Image menu_img;                               //菜单按钮图片素材
	public static Image map_num_img;                            //数字图片字体
	public static Image anime_bar_img;                          //遮罩图片资源
	public static Image game_bk_img;                            //游戏背景图片
	public static Image bubbles_img;                            //泡泡图片资源
	public static Image num_s_img;                              //右下角关图片资源
	public static Image flood_1_img;                            //洪水图片
	public static Image flood_2_img;                            //洪水底层图片
	public static Image magma_1_img;                            //岩浆图片
	public static Image magma_2_img;                            //岩浆底层图片
	public static Image light_s_img;                            //光效图片
	public static Image thermometer_img;                        //温度计第一层图片
	public static Image thermometer_bo_img;                     //温度计动画的泡泡图片资源
	public static Image thermometer_B_img;                      //温度计水图片资源
	public static Image thermometer_R_img;                      //温度计底图片资源
	public static Image anime_bk_img;                           //游戏动画出现前的那部分遮罩图片资源
	public static Image combo_img;                              //连击图片资源
	public static byte netcounter;
	//动画使用
	public static DWAnimation DWA;
	public static DWAnimation DWA_win;
	public static DWAnimation DWA_loss;
	public static DWAnimation DWA_good;	
	public static DWAnimation DWA_bad;	
	//坐标表
	public static final short GAME_POSXY[];
	//宽高表
	public static final short GAME_WH[];
	
	public void drawCombo(Graphics g){
		// The banner shows for five ticks after comboTime. It slides right 10 px per frame until
		// it reaches GAME_POSXY[20], then slides back on the last tick.
		if(systemTime-comboTime<=5){
			if(comboRound>=2){
				// When the normal animation reaches its last frame, it switches to the good
				// animation.
				if(DWA.getFrame() == DWA.getNumberFrame()-1) {
					animeState=2;}
				if(systemTime-comboTime<=4){
					comboX+=10;
				}else comboX-=10;
				if(comboX>=GAME_POSXY[20])comboX=GAME_POSXY[20];
				JTool.drawImage(g, combo_img, comboX, GAME_POSXY[21]);
				if(temp){	
				comboCounter++;
				// comboCounter makes the number bounce. It is drawn 8 px up for frames 1–3, 4 px
				// up for frames 3–6, and at rest for frames 6–9, after which temp is cleared.
				if(comboCounter>0 && comboCounter<=3){
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21]-8, comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						// Two-digit combos draw the tens digit first, then the units digit one
						// glyph width to the right.
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21]-8, comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21]-8, comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					}
				if(comboCounter>=3 && comboCounter<=6){	
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21]-4, comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21]-4, comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21]-4, comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					}
				if(comboCounter>=6 && comboCounter<=9){
					if(comboRound<10){
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 10, GAME_POSXY[21], comboRound, GAME_WH[22], GAME_WH[23]);
					}else{
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 + 2, GAME_POSXY[21], comboRound/10, GAME_WH[22], GAME_WH[23]);
						JTool.drawClipImage(g, map_num_img, comboX+combo_img.getWidth()/2 +4+GAME_WH[22], GAME_POSXY[21], comboRound%10, GAME_WH[22], GAME_WH[23]);
					}
					temp=false;
					}
				}else{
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
			// After the display time the combo resets. The banner slides left and stops just off
			// screen at minus its width.
			comboRound=0;
			comboX -= 10;
			if(comboX < -combo_img.getWidth())
				comboX = -combo_img.getWidth();
		}
	}
	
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
	
	public void drawTable(Graphics g,int bubbleType) 
	{
		JTool.drawImage(g, game_bk_img,0,GAME_POSXY[17]);
		if(JCore.GameState==32) {
			// netcounter picks the net frame: 0 for values 0–7, 1 for 8–15, and 2 from 16 on.
			if(netcounter<8){	
				drawMaskBack(g);
			}if((netcounter>=8)&&(netcounter<16) ){	
				drawMaskBack2(g);
			}if(netcounter>=16){	
				drawMaskBack3(g);
			}
		}
		if(JCore.GameState!=14)
		for (int i = 0; i < 77; i++){
			if(bubbleob[i]!=null)
			if (i !=bubbleIndex[2]&&i !=bubbleIndex[3]&&!JCore.Init)	{
				bubbleob[i].drawbubbles(g);//画泡泡
			}
		}
		
		JTool.drawImage(g, anime_bk_img, 0, 0); 
		// Only one animation plays per frame. The order of priority is loss, win, good, bad, then
		// normal.
		if(gameOver){
			DWA_loss.paint(g);
			DWA_loss.run(2L);
		}else if(gameWin){
			DWA_win.paint(g);
			DWA_win.run(2L);
		} else if(animeState==2){
			// While the combo is at least 2, the good animation keeps looping and goodbaddone
			// stays false. Otherwise it goes back to state 1 after its last frame.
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
			// Once badTime reaches 10, the bad animation loops and never returns to state 1.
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
		JTool.drawClipImageHeight(g, bubbles_img, GAME_POSXY[10], GAME_POSXY[11],bubbleob[bubbleIndex[2]].color,  GAME_WH[0], GAME_WH[1]);	 			   
		}
		//蜜巢上面的
		JTool.drawClipImageHeight(g, bubbles_img, GAME_POSXY[8], GAME_POSXY[9],bubbleob[bubbleIndex[3]].color,  GAME_WH[0], GAME_WH[1]);
		//安置bomb
		if(getItem[0]==1){//用来判断是否被击中才会出线
			if(bombColor[0]!=-1&&getItem[1]==0)//用来判断是否被bomb、electrion击中，是否要掉下来
			{
				
				// Column 1 of bubbles_img holds the colour, with bombColor as the row. Column 2
				// holds the item icon, with getItem[1] or getItem[3] as the row. A bombColor of -1
				// means no colour is drawn.
				JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[12], GAME_POSXY[13], 1*GAME_WH[0], bombColor[0]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
			}
			JTool.drawClipImageAny(g, bubbles_img, GAME_POSXY[12], GAME_POSXY[13], 2*GAME_WH[0], getItem[1]*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
		}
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
					// tempChange flips every 300 ms and is shared by the flood and the magma, so
					// both surfaces animate in step.
					if(tempChange==0){
						tempChange=1;}else {tempChange=0;}
					}
			}
			// Levels count bubble rows up from the bottom row, 10. With waterLevel 3 the surface
			// sits at row 7, and rows 10, 9 and 8 are filled below it. tempChange picks the upper
			// or lower half of the surface image.
			JTool.drawClipImageHeight(g, flood_1_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-GameItem.waterLevel)+flood_1_img.getHeight()/2, tempChange,flood_1_img.getWidth(), (flood_1_img.getHeight())/2);	
			for(int i=0;i<GameItem.waterLevel;i++){	
				 JTool.drawImage(g, flood_2_img,GAME_POSXY[6], GAME_POSXY[7]+GAME_WH[1]*(10-i));	
			}
		}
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
		drawThermometerTop(g);
		JTool.drawImage(g, menu_img, GAME_POSXY[78], GAME_POSXY[79]);
		JTool.drawImage(g, anime_bar_img, 0, 0);		 
		
		// Only two digits are drawn, so the time is capped at 99.
		if(gameTime>99)gameTime=99;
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
		
		// The stored score is multiplied by 15 for display and shown in five digits.
		JTool.drawNumber(g, map_num_img, gameScore*15, GAME_POSXY[38] , GAME_POSXY[39], GAME_WH[22], 5,0, GAME_WH[22], GAME_WH[23]);
		JTool.drawNumber(g, map_num_img, topScore[gameround], GAME_POSXY[46] , GAME_POSXY[47], GAME_WH[22], 5,0, GAME_WH[22], GAME_WH[23]);
		//对"第"字的绘制，便于移植
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2, GAME_POSXY[41], 10, GAME_WH[26], GAME_WH[27]);
		//右下角的关的两位数字
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2-GAME_WH[26], GAME_POSXY[41], gameround/3+1, GAME_WH[26], GAME_WH[27]);
		// The number is shown as group and step, with three steps per group. For example,
		// gameround 4 shows 2 and 2.
		JTool.drawClipImage(g, num_s_img, (JCore.GameScreenWidth-GAME_WH[26])/2+GAME_WH[26], GAME_POSXY[41], gameround%3+1, GAME_WH[26], GAME_WH[27]);
		drawCombo(g);
		
	/********加时动画,只有不是赢得游戏和输掉游戏才可以显示****************************/
		if(addTime>0&& !gameWin && !gameOver){
			drawAddTime(g);				
		}
	}
	
	public void drawThermometerTop(Graphics g) {
		// When the temperature reaches its limit it is held at that limit, and the thermometer
		// shakes and sparkles.
		if (temperature >= temperatureLevel) {// 温度计爆炸
			temperature = temperatureLevel;
			if(JCore.delayCount(50L)){
			// When State is 2, the shake offset keeps its last value.
			if(State!=2){
				 shaketempreture = (byte) -shaketempreture;
				}
				
				// The sparkle frame advances every 50 ms tick. Every third tick it moves to the
				// next of the four PosBlingBling points, wrapping after index 3.
				if(++tempbling>2){
				tempbling=0;
				tempPosBlingX=PosBlingBling[blingCounter][0];
				tempPosBlingY=PosBlingBling[blingCounter++][1];
				if(blingCounter>3)blingCounter=0;
				}
			}
			JTool.drawImage(g, thermometer_img,GAME_POSXY[18]+shaketempreture, GAME_POSXY[19]);
			JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18]+shaketempreture+2, GAME_POSXY[19] + thermometer_B_img.getHeight()-temperatureLevel-15,0,
					 thermometer_B_img.getHeight()-temperatureLevel-14, 
							thermometer_B_img.getWidth(), 14+temperatureLevel);	
			JTool.drawClipImageAny(g, thermometer_R_img, GAME_POSXY[18]+shaketempreture + 6,  GAME_POSXY[19] + thermometer_R_img.getHeight()- temperatureLevel-5,0,
					 0, 
							thermometer_R_img.getWidth(), temperatureLevel);	
			tempSprite.anmFrame(-1);
			tempSprite.draw(g, thermometer_bo_img, GAME_POSXY[18]+(thermometer_B_img.getWidth()-tempSprite.getWidth())/2+2+shaketempreture,  GAME_POSXY[19]+130-temperatureLevel);
			JTool.drawClipImage(g, light_s_img,GAME_POSXY[18]+8+tempPosBlingX, GAME_POSXY[19]+thermometer_R_img.getHeight()- temperatureLevel+tempPosBlingY, tempbling,GAME_WH[20], GAME_WH[21]);
		} else {
			
			JTool.drawImage(g, thermometer_img, GAME_POSXY[18],GAME_POSXY[19]);
			JTool.drawClipImageAny(g, thermometer_B_img, GAME_POSXY[18]+2, GAME_POSXY[19] + 160-temperatureLevel-14,0,
					 160-temperatureLevel-14, 
							thermometer_B_img.getWidth(), 14+temperatureLevel);	
			JTool.drawClipImageAny(g, thermometer_R_img, GAME_POSXY[18]+6,  GAME_POSXY[19] + thermometer_R_img.getHeight()- temperature-5,0,
					 0, 
							thermometer_R_img.getWidth(), temperature);	
			tempSprite.anmFrame(-1);
			tempSprite.draw(g, thermometer_bo_img, GAME_POSXY[18]+(thermometer_B_img.getWidth()-tempSprite.getWidth())/2+2,  GAME_POSXY[19]+130-temperature);
		}
	}
/********蜜巢光效动画，blingCount在0到15之间循环**************/
	public void drawbling(Graphics g){
	// This is a 16-tick cycle. Frames 2, 1 and 0 each show for four ticks, and nothing is drawn
	// for ticks 12–15.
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
	
	public byte getBubbleIndex(byte tempIndex){
		// Converts the bubble's pixel position to a slot in the 7-column grid, counted row by row.
		// For example, x1 = GAME_POSXY[6] + 2*GAME_WH[0] and y1 = GAME_POSXY[7] + 3*GAME_WH[1]
		// give 2 + 3*7 = 23. Division truncates, so any point inside a cell maps to that cell.
		tempNum=(byte)(((bubbleob[tempIndex].x1-GAME_POSXY[6])/GAME_WH[0])+((bubbleob[tempIndex].y1-GAME_POSXY[7])/GAME_WH[1])*7);  // 将xy坐标转换为index 
		return tempNum;
	}
	
}
