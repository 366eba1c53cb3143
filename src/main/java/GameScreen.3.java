import Jim.Engine.JCore;
import Jim.Engine.JTool;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Per-round game state is held in static fields, so every instance sees the values of the round
 * most recently loaded by init().
 */
public class GameScreen extends JCore{

	/**
	 * init() has cases for rounds 0 to 14, and the time limit and temperature are both derived
	 * from this value.
	 */
	public static byte 		gameround,
	limitTime,
	probability; //出现概率

	/**
	 * This is set by init() from gameround alone: 50 for round 0, otherwise 58 plus 6 per round.
	 */
	public static int  		temperatureLevel;

	/**
	 * Each pair is set only by the rounds that load it and is never cleared here, so it may still
	 * hold images from an earlier round.
	 */
	public static Image  	flood_1_img,flood_2_img,magma_1_img,magma_2_img;

	/**
	 * Must be allocated before init() runs and must hold at least 8 slots, because rounds 5 and 7
	 * fill index 7. A round only overwrites the slots it uses, so higher slots keep the sprites of
	 * the round loaded before.
	 */
	public static Sprite[] 	Anime;
	/**
	 * Every round rebuilds all six from the same Anime array, so within a round they share one set
	 * of sprite objects. Start, win and loss are started with 1 as the second argument, and the
	 * main, good and bad ones with -1. Every round follows this pattern.
	 */
	public static DWAnimation DWA,
	DWA_bad,
	DWA_loss,
	DWA_start,
	DWA_good,
	DWA_win;


	//载入下一个关卡
	public void init(){
		// Loads the sprites, animations and per-round settings for the round in gameround. A value
		// with no case leaves Anime and every DWA field unchanged, but the temperature, the time
		// limit and the two calls at the end still run. Each Sprite frame size must divide its
		// image's width and height exactly, or the Sprite constructor throws
		// IllegalArgumentException.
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
				DWA_start = new DWAnimation(Anime,"/images/00_start.j2frame");
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/00.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/00_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/00_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/00_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/00_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			// Round 0 sets no probability, so it keeps the value from the last round loaded, or 0
			// on a fresh start.
			break;
		case 1:
			//模型
			Anime[0] = new Sprite(JTool.createImage("01_bk.png"),176,43);
			Anime[1] = new Sprite(JTool.createImage("water.png"),176,10);
			Anime[2] = new Sprite(JTool.createImage("crocodile_1.png"),14,29);
			Anime[3] = new Sprite(JTool.createImage("crocodile_2.png"),23,25);
			// These are two separate Sprite objects built from one file, so each keeps its own
			// position and frame.
			Anime[4] = new Sprite(JTool.createImage("crocodile_2.png"),23,25);
			Anime[5] = new Sprite(JTool.createImage("man.png"),11,13);
			try {
				DWA_start = new DWAnimation(Anime,"/images/01_start.j2frame");
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/01.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/01_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/01_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/01_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//lose
				DWA_loss = new DWAnimation(Anime,"/images/01_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/02.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/02_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/02_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/02_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/02_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/03.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/03_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/03_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/03_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/03_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/00.j2frame");
			}
			probability =4;
			// Rounds 3 to 11 load the flood images and rounds 12 to 14 load the magma images. A
			// round that loads neither leaves the old images in place.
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/04.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/04_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/04_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/04_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/04_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}
			// Only rounds 4 and 5 reset the water level. Every other round leaves it as it was.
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/05.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/05_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/05_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/05_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/05_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
			// This is a second, independent dog sprite, separate from slot 2.
			Anime[4] = new Sprite(JTool.createImage("dog.png"),24,13);
			try {
				DWA_start = new DWAnimation(Anime,"/images/06_start.j2frame");
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/06.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/06_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/06_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/06_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/06_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/07.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/07_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/07_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/07_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/07_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/08.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/08_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/08_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/08_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/08_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/09.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/09_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/09_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/09_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/09_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/10.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/10_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/10_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/10_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/10_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/11.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/11_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/11_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/11_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/11_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/12.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/12_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/12_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/12_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/12_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
			} catch (IOException e1) {
				System.out.println("failed to load/04.j2frame");
			}

			// Only rounds 12 to 14 set the magma pair, and no round clears it.
			magma_1_img = JTool.createImage("magma_1.png");
			magma_2_img = JTool.createImage("magma_2.png");
			probability =4;
			break;
		case 13://关卡13
			//模型
			Anime[0] = new Sprite(JTool.createImage("grass_14.png"),11,15);
			Anime[1] = new Sprite(JTool.createImage("man.png"),11,13);
			Anime[2] = new Sprite(JTool.createImage("magma.png"),14,33);
			Anime[3] = new Sprite(JTool.createImage("stone_b.png"),17,16);
			try {
				DWA_start = new DWAnimation(Anime,"/images/13_start.j2frame");
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/13.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/13_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/13_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/13_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/13_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
				DWA_start.start((byte)0,(byte)1);
				DWA = new DWAnimation(Anime,"/images/14.j2frame");
				DWA.start((byte)0,(byte)-1);
				//Good
				DWA_good = new DWAnimation(Anime,"/images/14_good.j2frame");
				DWA_good.start((byte)0,(byte)-1);
				//Bad
				DWA_bad = new DWAnimation(Anime,"/images/14_bad.j2frame");
				DWA_bad.start((byte)0,(byte)-1);
				//Win
				DWA_win = new DWAnimation(Anime,"/images/14_win.j2frame");
				DWA_win.start((byte)0,(byte)1);
				//loss
				DWA_loss = new DWAnimation(Anime,"/images/14_lose.j2frame");
				DWA_loss.start((byte)0,(byte)1);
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
			temperatureLevel = 50;
		}
		else{
			// Each round after the first adds 6 to a base of 58, so round 1 gives 64 and round 14
			// gives 142. Round 0 is set apart at 50, lower than the 58 this formula would give it.
			temperatureLevel = 58+gameround*3*2 ;
		}
		//獲得在此番的時間
		if(gameround==12||
				gameround==13||gameround==14){
			// The last three rounds share a flat 30 seconds instead of following the per-round
			// formula below.
			limitTime =30;
		}
		else{
			// The limit drops by 6 per round, so round 0 gets 99 and round 11 gets 33. Without the
			// branch above, rounds 12 to 14 would get 27, 21 and 15. From round 17 the result
			// turns negative. The byte cast keeps the value exact for any gameround up to 37.
			limitTime =(byte) (99-(gameround*6));
		}
		// Both calls come after every field of the round has been set, so anything they read from
		// these static fields already holds this round's values.
		GameAnime.loadAnime();
		initGame();
	}




}
