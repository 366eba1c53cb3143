/**
 * Static, mutable game settings: screen and canvas sizes, MIDI file names for music and sound
 * effects, a level index table, Traditional Chinese help text and stage map points. Everything is
 * class-level, so any change to a non-final field is seen by all code reading it.
 */
public class GameConfig {
	
	
	/**
	 * Starts equal to screenWidth (176), and canvasHeight starts equal to screenHeight (220); not
	 * final, so they can be changed at run time.
	 */
	public static short canvasWidth 	= 176;
	
	/**
	 * Twelve names, shifted by one: index 0 gives "1.mid" and index 11 gives "12.mid".
	 */
	public static final String musicTrackNames[] = {"1.mid",
													"2.mid",
													"3.mid",
													"4.mid",
													"5.mid",
													"6.mid",
													"7.mid",
													"8.mid",
													"9.mid",
													"10.mid",
													"11.mid",
													"12.mid"};
	
	/**
	 * Sixteen entries, not in sorted order, with 12 appearing three times in a row.
	 */
	public static short[] levelIndexes = {0,1,2,6,7,8,12,12,12,22,23,24,33,14,15,16};
	public static short screenHeight	= 220;
	public static short screenWidth		= 176;
    
	public static short canvasHeight = 220;
	
	public static boolean musicDisabled = false;
	
	/**
	 * Thirteen names starting at "0.mid", so each index equals the number in its file name, unlike
	 * musicTrackNames.
	 */
	public static final String sfxTrackNames[] = {"0.mid",
												  "1.mid",
												  "2.mid",
												  "3.mid",
												  "4.mid",
												  "5.mid",
												  "6.mid",
												  "7.mid",
												  "8.mid",
												  "9.mid",
												  "10.mid",
												  "11.mid",
												  "12.mid"};
	
	
	/**
	 * Covers the key controls, what each item does if its countdown reaches zero, what stored
	 * items do (at most two held), and environment effects.
	 */
	public static final String helpText = "\n"+
											"控制：\n"+
											"\n"+
											"方向鍵：\n"+
											"上下左右控制方塊移動。\n"+
											"\n"+
											"FIRE鍵：\n"+
											"翻轉方塊。\n"+
											"\n"+
											"左鍵：\n"+
											"確定。\n"+
											"\n"+
											"右鍵：\n"+
											"取消，遊戲中開啟系統選單。\n"+
											"\n"+
											"1鍵:\n"+
											"使用第1個物品欄物品\n"+
											"\n"+
											"3鍵:\n"+
											"使用第2個物品欄物品\n"+
											"\n"+
											"\n"+
											"物品影響：\n"+
											"倒數計時到0之前沒有消去物品方塊便會自動產生影響。\n"+
											"\n"+
											"\n"+
											"一.炸藥：\n"+
											"計時歸零前沒有消除方塊則同樣花色方塊變成石像。石像5回合後恢復成正常方塊。\n"+
											"\n"+
											"\n"+
											"二.沖天炮：\n"+
											"計時歸零前沒有消除方塊則整列方塊變成石像。石像5回合後恢復為正常方塊。\n"+
											"\n"+
											"\n"+
											"三.石像：\n"+
											"計時歸零前沒有消除方塊則周圍8格方塊變成石像。石像5回合後恢復為正常方塊。\n"+
											"\n"+
											"\n"+
											"四.土著：\n"+
											"計時歸零前沒有消除方塊則隨機改變周圍8格方塊花色。\n"+
											"\n"+
											"\n"+
											"五.藥水：\n"+
											"計時歸零前沒有消除方塊則隨機增加4個方塊。\n"+
											"\n"+
											"\n"+
											"使用物品：\n"+
											"消去物品方塊後能得到物品道具，最多能存放2個道具。\n"+
											"\n"+
											"\n"+
											"六.炸藥：\n"+
											"消除所有同花色方塊。\n"+
											"\n"+
											"\n"+
											"七.沖天炮：\n"+
											"消除下方4排方塊。\n"+
											"\n"+
											"\n"+
											"八.石像：\n"+
											"消除左側3排方塊。\n"+
											"\n"+
											"\n"+
											"九.土著：\n"+
											"消除所有影響。\n"+
											"\n"+
											"\n"+
											"十.藥水：\n"+
											"消除全部方塊。\n"+
											"\n"+
											"環境影響：\n"+
											"\n"+
											"藤蔓：\n"+
											"必須連線1次才能消除藤蔓。\n"+
											"\n"+
											"淹水：\n"+
											"所有方塊向上抬升，時間過後才會消退。\n"+
											"\n"+
											"陷阱：\n"+
											"整排方塊變成石像。石像5回合後恢復為正常方塊。\n"+
											"\n"+
											"蜘蛛網：\n"+
											"至少連線2次才能消除蜘蛛網。\n"+
											"\n"+
											"岩漿：\n"+
											"\n"+
											"被岩漿覆蓋的方塊無法消去，岩漿退去後覆蓋的方塊變成石像。石像5回合後恢復為正常方塊。\n";
	
	/**
	 * Fifteen {x, y} pairs; x runs 12 to 139 and y runs 25 to 186, all inside the 176 by 220
	 * default screen.
	 */
	public static final int[][] stageCoordinates = new int[][]{	{12,25},{55,31},{94,25},{139,30},
																{124,50},{85,53},{51,61},{27,82},
																{30,110},{49,133},{83,142},{119,154},
																{92,168},{68,186},{39,183}};
	
}
