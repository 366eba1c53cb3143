import Jim.Engine.JCore;
import Jim.Engine.JRecord;
import Jim.Engine.JTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends JCore{
	public static boolean EnableMp3Sound;
	public static final String[] SAVE_RECORD;
	/** 排名分数 */
	public static int[] topScore;
	/** 挑战第几关 */
	public static byte[] passGame;
	/** 是否清关 */
	public static byte[] clear;
	/** 游戏屏幕 */
	public static byte[] gameClass;
	
	/**是否有加武器**/
	public static boolean[] itemNum;

	/** 选择那个武器 */
	public static byte selectIndex;

	/** 是哪些武器 */
	public static byte[] bombColor;

	/** 温度标 */
	public static Image thermometer_img;
	/** 温度标2 */
	public static Image thermometer_B_img;
	/** 温度标反 */
	public static Image thermometer_bo_img;

	/** 玩家图 */
	public static Image man_1_img;
	public static Image man_2_img;

	/** 读取图 */
	public static Image loading_img;
	public static Image loading_2_img;
	public static Image loading_3_img;

	public static Image thermometer_R_img;

	/** 数字图 */
	public static Image num_s_img;

	/** 等级图 */
	public static Image combo_img;

	/** bub图 */
	public static Image bubbles_img;

	public static Image clear_img;
	public static Image abcd_img;
	
	public static Image light_img;//Bomb图
	public static Image fire_img;//爆炸图
	public static Image firesmoke_img;//爆炸烟
	public static Image cube_img;//电图
	public static Image net_img;//网格图
	public static Image spider_img;//蜘蛛网
	
	/**金星星**/
	public static Image light_s_img;
	/**讲述框**/
	public static Image talkbox_img;
	
	public static Image menu_img;

	/**
	 * Each call does one loading step chosen by LoadingBarProgress and then advances it, so about
	 * ten calls load everything; values outside 1–10 only advance the counter.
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
	    	  // Step 5 only resets the weapon choice, so bombColor and itemNum must already exist
	    	  // with at least two slots.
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
			 
		 LoadingBarProgress++;
	}
	
	public void paint(Graphics g){
		update(g);
	}
	
	/**
	 * The name is passed without extension because ".mp3" is appended; nothing plays while
	 * EnableMp3Sound is false.
	 */
	public void playMp3(String filename, int count) {
		if(EnableMp3Sound)
			JCore.Sound.playMp3(filename+".mp3",count);
	}
	
	/**
	 * Returns true only when an existing record was read; on an exception it prints the error and
	 * returns false.
	 */
	public static boolean readRecord(String record_name) {
		try {
			JRecord record = new JRecord(record_name);
			if (!record.empty()) {
				byte[] data = record.getRecord();
				ByteArrayInputStream baos = new ByteArrayInputStream(data);
				DataInputStream dos = new DataInputStream(baos);

				// Strings are compared by reference, so only SAVE_RECORD[0] itself selects this
				// layout; an equal string built elsewhere reads nothing.
				if (record_name == SAVE_RECORD[0]) {
					// The layout is 15 entries of four ints each (60 ints, 240 bytes), in the same
					// order saveRecord writes them; byte fields are stored as ints and narrowed
					// here.
					for ( int i = 0 ; i < 15 ; i++ ) {
						passGame[i] = (byte)dos.readInt();
						topScore[i] = dos.readInt();
						clear[i] = (byte)dos.readInt();
						gameClass[i] = (byte)dos.readInt();
					}
				}

				baos.close();
				dos.close();
				record.close();
				return true;
			} else {
				// An empty score record is created first and then read back
				if (record_name == SAVE_RECORD[0]) {
					 	saveRecord(record_name);
					 	// This call's result is ignored, so the first read of an empty record
					 	// still returns false.
					 	readRecord(record_name);
				}
			}
		} catch (Exception ex) {
			System.out.print(ex);
		}
		return false;
	}

	public static void saveRecord(String record_name) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			JRecord record = new JRecord(record_name);
			// Any other name stores an empty byte array.
			if ( record_name == SAVE_RECORD[0] ) {
				for ( int i = 0 ; i < 15 ; i++ ) {
					dos.writeInt(passGame[i]);
					dos.writeInt(topScore[i]);
					dos.writeInt(clear[i]);
					dos.writeInt(gameClass[i]);
				}
			}
			
			record.setRecord(baos.toByteArray());
			baos.close();
			dos.close();
			record.close();
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}
}
