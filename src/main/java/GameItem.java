/*
 * Applies item and environment effects to a board of 77 cells, 7 per row and 11 rows, stored row
 * by row in BubbleMap.bubbleSort. Each cell holds either a bubble id into GameScreen.bubbleob or a
 * marker: -1 empty, -2 water, -3 magma. getDoItemSort marks bubbles in a column, a color or a 3×3
 * area around a cell, while useItem removes bubbles outright, giving each a flight path through
 * creatxy and adding score, time and temperature. getEnvironment spreads water, magma, rock,
 * spider or rattan over the lowest rows, counting levels in whole rows up from cell 76, and lowers
 * water through putdownBubble. The static level counters carry state between calls: magmaLevel
 * keeps most item effects out of magma-covered rows, and GameScreen.updown decides whether a water
 * call raises or lowers the water.
 */
import Jim.Engine.JTool;

/**
 * Holds only static members, so the level counters and scratch arrays are shared by every caller
 * and keep their values across calls until they are reassigned.
 */
public class GameItem {
	public static byte rockLevel; // 石头的层数
	public static byte magmaLevel; // 岩浆的层数
	public static byte spiderLevel;// 蜘蛛的层数
	public static byte rattanLevel;// 藤条的层数
	/**
	 * Number of water rows counted up from cell 76. It rises by one per water call with a cap of 4
	 * and drops by one before putdownBubble runs. useItem case 3 sets it to -1 so that
	 * putdownBubble clears every water cell and resets it to 0.
	 */
	public static int waterLevel;

	/**
	 * Set true by getDoItemSort case 4 after it spawns its bubbles; nothing here sets it back to
	 * false.
	 */
	public static boolean bomself = false;// 判断炸弹是产生旋转的变量，为真炸弹旋转
	/**
	 * Bubble ids created by getDoItemSort case 4, in creation order; entries past the number
	 * actually created keep older values.
	 */
	public static byte tempob[] = new byte[4];// 炸弹爆炸，飞行组件
	/**
	 * Start positions for those bubbles: row 0 holds x and row 1 holds y, indexed like tempob.
	 */
	public static int tempPosXY[][] = new int[2][4];
	public static byte tempNum[] = new byte[10];
	public static byte temp;
	/**
	 * Flight paths, one per flying bubble; creatxy takes the first null slot, and the bubble keeps
	 * that slot index in flyob.
	 */
	public static PosXY fly[] = new PosXY[70];// 飞行的气球组件

	/**
	 * Visits cells 76 down to 1, so cell 0 is not visited, and replaces each value equal to 10
	 * with JTool.getRand(Bubble.gameRoundColor).
	 */
	public static void changeRockColor() { // 石头颜色改变函数
		for (int i = 76; i > 0; i--) {
			if (BubbleMap.bubbleSort[i] == 10)
				BubbleMap.bubbleSort[i] = (byte) JTool
						.getRand(Bubble.gameRoundColor);
		}
	}

	/**
	 * Builds a ten-point path for bubble id cube, running from its x1,y1 toward the point
	 * GAME_POSXY[74],GAME_POSXY[75]. If all 70 slots are in use, no slot is taken and flyob keeps
	 * its earlier value.
	 */
	public static void creatxy(int cube) { // 给要飞行的气球建立坐标
		for (byte i = 0; i < 70; i++) {
			if (fly[i] == null) {
				fly[i] = new PosXY();
				GameScreen.bubbleob[cube].flyob = i;
				break;
			}
		}
		// Point j lies (9 - j) tenths of the way from the target to the bubble, so point 9 is the
		// target itself. The distance is divided by 10 before multiplying, so it is truncated:
		// with target x 20 and x1 105, the step is 85/10 = 8, point 0 is 20 + 8*9 = 92 and point 9
		// is 20.
		for (int j = 0; j < 10; j++) {
			fly[GameScreen.bubbleob[cube].flyob].posX[j] = GameScreen.GAME_POSXY[74]
					+ (GameScreen.bubbleob[cube].x1 - GameScreen.GAME_POSXY[74])
					/ 10
					* (9 - j);

			fly[GameScreen.bubbleob[cube].flyob].posY[j] = GameScreen.GAME_POSXY[75]
					+ (GameScreen.bubbleob[cube].y1 - GameScreen.GAME_POSXY[75])
					/ 10
					* (9 - j);
		}
	}

	/**
	 * Applies the effect of an item bubble at cell num, which is row num / 7 and column num % 7.
	 * Kinds 0 to 3 only set bubbleState 3 and itemKind on the bubbles they hit, and they leave the
	 * bubbleSort cells as they are. Kind 4 spawns four new bubbles and empties cell num. Any other
	 * kind does nothing.
	 */
	public static void getDoItemSort(int num, int itemKind) { // 使用气球时的算法

		switch (itemKind) { // 判断气球的运行形式
		case 4:
			int tempCount = 0;
			// x positions for columns 0, 2, 4 and 6: each step adds two widths GAME_WH[0] to
			// GAME_POSXY[6]. With GAME_WH[0] 16 and GAME_POSXY[6] 8, these are 8, 40, 72 and 104.
			for (int i = 0; i < 4; i++)
				tempPosXY[0][i] = i * 2 * GameScreen.GAME_WH[0] + GameScreen.GAME_POSXY[6];
			tempPosXY[1][0] = 56;
			tempPosXY[1][1] = 20;
			tempPosXY[1][2] = 30;
			tempPosXY[1][3] = 10;

			// Fills the first four free ids of bubbleob with new bubbles at those positions. When
			// fewer than four ids are free, fewer bubbles are made, and bomself is still set.
			for (int i = 0; i < 77; i++) {
				if (GameScreen.bubbleob[i] == null) {
					GameScreen.bubbleob[i] = new Bubble(i);
					tempob[tempCount] = (byte) i;
					GameScreen.bubbleob[i].x1 = tempPosXY[0][tempCount];
					GameScreen.bubbleob[i].y1 = tempPosXY[1][tempCount];
					tempCount++;
					if (tempCount >= 4)
						break;
				}
			}
			// Cell num must hold a bubble id here, because a marker value would index bubbleob
			// with a negative number and throw. After that, the bubble is detached from its cell.
			GameScreen.bubbleob[BubbleMap.bubbleSort[num]].environmentKind = -1;
			GameScreen.bubbleob[BubbleMap.bubbleSort[num]].bubbleState = 1;
			BubbleMap.bubbleSort[num] = -1;
			bomself = true;
			break;
		case 0:// ///////颜色气球
			// Marks every existing bubble whose color equals that of bubbleob[itemIndex], which
			// includes bubble itemIndex itself; only ids bubbleIndex[2] and bubbleIndex[3] are
			// skipped. num is not used by this case.
			for (int i = 0; i < 77; i++) {
				if (GameScreen.bubbleob[i] != null
						&& GameScreen.bubbleob[i].color == GameScreen.bubbleob[GameScreen.itemIndex].color&&
						(i!=GameScreen.bubbleIndex[2])&&
						(i!=GameScreen.bubbleIndex[3])) {
					GameScreen.bubbleob[i].bubbleState = 3;
					GameScreen.bubbleob[i].itemKind = 0;
				}
			}
			break;
		case 1:// 整列气球
			// Walks column num % 7 from row 0 to row 10, so for num 23 the cells are 2, 9, 16,
			// ..., 72. Only rows below 11 - magmaLevel are marked, so with magmaLevel 2 rows 9 and
			// 10 are left. The -3 cells that magma writes lie in exactly those rows, which is why
			// they need no test of their own. Unlike kinds 2 and 3, bubbles of color 10 are marked
			// too.
			for (int i = 0; i < 11; i++) {
				if (BubbleMap.bubbleSort[num % 7 + i * 7] != -1
						&& BubbleMap.bubbleSort[num % 7 + i * 7] != -2) {
					if(i<11 - magmaLevel) {
				GameScreen.bubbleob[BubbleMap.bubbleSort[num % 7 + i * 7]].bubbleState = 3;
					GameScreen.bubbleob[BubbleMap.bubbleSort[num % 7 + i * 7]].itemKind = 1;
					}
				}

			}
			break;
		case 2:
			///// 6个格子的气球一的效果
			switch (num % 7) {
			case 0:
				switch (num / 7) {
				// Top-left corner: cells 0, 1, 7 and 8.
				case 0:
					if (BubbleMap.bubbleSort[0] != -1
								&& BubbleMap.bubbleSort[0] != -2
								&& BubbleMap.bubbleSort[0] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[0]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[0]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[0]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[1] != -1
								&& BubbleMap.bubbleSort[1] != -2
								&& BubbleMap.bubbleSort[1] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[1]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[1]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[1]].itemKind = 2;

						}
						if (BubbleMap.bubbleSort[7] != -1
								&& BubbleMap.bubbleSort[7] != -2
								&& BubbleMap.bubbleSort[7] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[7]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[7]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[7]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[8] != -1
								&& BubbleMap.bubbleSort[8] != -2
								&& BubbleMap.bubbleSort[8] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[8]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[8]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[8]].itemKind = 2;
						}
						break;
				case 10:
					// Bottom-left corner: cells 70, 71, 63 and 64. With magmaLevel 1 or more, row
					// 10 is not below 11 - magmaLevel, so nothing is hit.
					if (BubbleMap.bubbleSort[70] != -1
								&& BubbleMap.bubbleSort[70] != -2
								&& BubbleMap.bubbleSort[70] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[70]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[70]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[70]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[71] != -1
								&& BubbleMap.bubbleSort[71] != -2
								&& BubbleMap.bubbleSort[71] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[71]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[71]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[71]].itemKind = 2;

						}
						if (BubbleMap.bubbleSort[63] != -1
								&& BubbleMap.bubbleSort[63] != -2
								&& BubbleMap.bubbleSort[63] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[63]].color != 10
								&&num/7 < 11 - magmaLevel) {

							GameScreen.bubbleob[BubbleMap.bubbleSort[63]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[63]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[64] != -1
								&& BubbleMap.bubbleSort[64] != -2
								&& BubbleMap.bubbleSort[64] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[64]].color != 10
								&&num/7 < 11 - magmaLevel) {

							GameScreen.bubbleob[BubbleMap.bubbleSort[64]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[64]].itemKind = 2;

						}
						break;
					default:
						// Left column, middle rows: columns 0 and 1 of the rows above, at and
						// below num. For num 21, the cells are 14, 15, 21, 22, 28 and 29.
						for (int i = 0; i < 3; i++) {
							if (BubbleMap.bubbleSort[num - 7 + i * 7] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
											* 7]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].itemKind = 2;
							}
							if (BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
											* 7 + 1]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7 + 1]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7 + 1]].itemKind = 2;
							}
						}
						break;
					}
					break;
				case 6:
					switch (num / 7) {
					case 0:
						// Top-right corner: cells 6, 5, 12 and 13.
						if (BubbleMap.bubbleSort[6] != -1
								&& BubbleMap.bubbleSort[6] != -2
								&& BubbleMap.bubbleSort[6] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[6]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[6]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[6]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[5] != -1
								&& BubbleMap.bubbleSort[5] != -2
								&& BubbleMap.bubbleSort[5] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[5]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[5]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[5]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[12] != -1
								&& BubbleMap.bubbleSort[12] != -2
								&& BubbleMap.bubbleSort[12] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[12]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[12]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[12]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[13] != -1
								&& BubbleMap.bubbleSort[13] != -2
								&& BubbleMap.bubbleSort[13] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[13]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[13]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[13]].itemKind = 2;
						}
						break;
					case 10:
						// Bottom-right corner: cells 76, 75, 68 and 69, again reachable only while
						// magmaLevel is 0.
						if (BubbleMap.bubbleSort[76] != -1
								&& BubbleMap.bubbleSort[76] != -2
								&& BubbleMap.bubbleSort[76] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[76]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[76]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[76]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[75] != -1
								&& BubbleMap.bubbleSort[75] != -2
								& BubbleMap.bubbleSort[75] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[75]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[75]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[75]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[68] != -1
								&& BubbleMap.bubbleSort[68] != -2
								&& BubbleMap.bubbleSort[68] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[68]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[68]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[68]].itemKind = 2;
						}
						if (BubbleMap.bubbleSort[69] != -1
								&& BubbleMap.bubbleSort[69] != -2
								&& BubbleMap.bubbleSort[69] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[69]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[69]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[69]].itemKind = 2;
						}
						break;
					default:
						// Right column, middle rows: columns 6 and 5. For num 27, the cells are
						// 20, 19, 27, 26, 34 and 33.
						for (int i = 0; i < 3; i++) {
							if (BubbleMap.bubbleSort[num - 7 + i * 7] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
											* 7]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].itemKind = 2;
							}
							if (BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
											* 7 - 1]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7 - 1]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7 + i
										* 7 - 1]].itemKind = 2;
							}
						}
						break;
					}
					break;
				default:
					switch (num / 7) {
					case 10:
						///// 当在第十一层的时候。/////
						for (int i = 0; i < 3; i++) {
							// Bottom row, inner columns: the three cells around num in row 9 and
							// in row 10. For num 73, the cells are 65 to 67 and 72 to 74.
							if (BubbleMap.bubbleSort[num - 7 - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 - 1 + i]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].itemKind = 2;
							}

							if (BubbleMap.bubbleSort[num - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 1 + i] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
											+ i]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].itemKind = 2;
							}

						}
						break;
					// Three rows of three: for num 24, cells 16..18, 23..25 and 30..32. On the top
					// row there is no row above, so only the row of num and the row below are hit.
					default:
						for (int i = 0; i < 3; i++) {
							// The row test comes first in the && chain, so for row 0 the negative
							// index num - 8 + i is never read.
							if (num / 7 > 0 && BubbleMap.bubbleSort[num - 7 - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 - 1 + i]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].itemKind = 2;
							}

							if (BubbleMap.bubbleSort[num - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 1 + i] != -3
									&&num/7 < 11 - magmaLevel
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
											+ i]].color != 10) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].itemKind = 2;
							}
							// Row below: for num 24, num + 6 + i gives 30, 31 and 32. This case is
							// reached only for rows 0 to 9, so the largest index, 68 + 8 = 76,
							// stays on the board.
							if (BubbleMap.bubbleSort[num + 6 + i] != -1
									&& BubbleMap.bubbleSort[num + 6 + i] != -2
									&& BubbleMap.bubbleSort[num + 6 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											+ 6 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num + 6
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num + 6
										+ i]].itemKind = 2;
							}

						}
						break;
					}
					break;
				}
				break;
			case 3:
				// /// 与上面相同的范围，效果类型为3

				switch (num % 7) {
				case 0:
					switch (num / 7) {
					case 0:

						// Top-left corner again, cells 0, 1, 7 and 8, marked with itemKind 3.
						if (BubbleMap.bubbleSort[0] != -1
								&& BubbleMap.bubbleSort[0] != -2
								&& BubbleMap.bubbleSort[0] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[0]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[0]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[0]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[1] != -1
								&& BubbleMap.bubbleSort[1] != -2
								&& BubbleMap.bubbleSort[1] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[1]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[1]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[1]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[7] != -1
								&& BubbleMap.bubbleSort[7] != -2
								&& BubbleMap.bubbleSort[7] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[7]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[7]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[7]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[8] != -1
								&& BubbleMap.bubbleSort[8] != -2
								&& BubbleMap.bubbleSort[8] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[8]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[8]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[8]].itemKind = 3;
						}

						break;
					case 10:
						if (BubbleMap.bubbleSort[70] != -1
								&& BubbleMap.bubbleSort[70] != -2
								&& BubbleMap.bubbleSort[70] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[70]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[70]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[70]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[71] != -1
								&& BubbleMap.bubbleSort[71] != -2
								&& BubbleMap.bubbleSort[71] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[71]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[71]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[71]].itemKind = 3;

						}
						if (BubbleMap.bubbleSort[63] != -1
								&& BubbleMap.bubbleSort[63] != -2
								&& BubbleMap.bubbleSort[63] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[63]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[63]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[63]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[64] != -1
								&& BubbleMap.bubbleSort[64] != -2
								&& BubbleMap.bubbleSort[64] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[64]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[64]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[64]].itemKind = 3;
						}

						break;
					default:
						for (int i = 0; i < 3; i++) {
							// For num 35, the cells are 28, 29, 35, 36, 42 and 43.
							if (BubbleMap.bubbleSort[num - 7 + i * 7] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 + i * 7]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].itemKind = 3;
							}
							if (BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7 + 1] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 + i * 7 + 1]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7 + 1]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7 + 1]].itemKind = 3;
							}

						}
						break;
					}
					break;
				case 6:
					switch (num / 7) {
					case 0:
						if (BubbleMap.bubbleSort[6] != -1
								&& BubbleMap.bubbleSort[6] != -2
								&& BubbleMap.bubbleSort[6] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[6]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[6]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[6]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[5] != -1
								&& BubbleMap.bubbleSort[5] != -2
								&& BubbleMap.bubbleSort[5] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[5]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[5]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[5]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[12] != -1
								&& BubbleMap.bubbleSort[12] != -2
								&& BubbleMap.bubbleSort[12] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[12]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[12]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[12]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[13] != -1
								&& BubbleMap.bubbleSort[13] != -2
								&& BubbleMap.bubbleSort[13] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[13]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[13]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[13]].itemKind = 3;
						}
						break;
					case 10:
						// As with kind 2, a bottom-corner hit needs magmaLevel 0, since row 10
						// must be below 11 - magmaLevel.
						if (BubbleMap.bubbleSort[76] != -1
								&& BubbleMap.bubbleSort[76] != -2
								&& BubbleMap.bubbleSort[76] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[76]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[76]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[76]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[75] != -1
								&& BubbleMap.bubbleSort[75] != -2
								&& BubbleMap.bubbleSort[75] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[75]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[75]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[75]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[68] != -1
								&& BubbleMap.bubbleSort[68] != -2
								&& BubbleMap.bubbleSort[68] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[68]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[68]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[68]].itemKind = 3;
						}
						if (BubbleMap.bubbleSort[69] != -1
								&& BubbleMap.bubbleSort[69] != -2
								&& BubbleMap.bubbleSort[69] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[69]].color != 10
								&&num/7 < 11 - magmaLevel) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[69]].bubbleState = 3;
							GameScreen.bubbleob[BubbleMap.bubbleSort[69]].itemKind = 3;
						}
						break;
					default:
						for (int i = 0; i < 3; i++) {
							// For num 41, which is column 6 of row 5, the cells are 34, 33, 41,
							// 40, 48 and 47.
							if (BubbleMap.bubbleSort[num - 7 + i * 7] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 + i * 7]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7]].itemKind = 3;
							}
							if (BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -1
									&& BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -2
									&& BubbleMap.bubbleSort[num - 7 + i * 7 - 1] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 + i * 7 - 1]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7 - 1]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										+ i * 7 - 1]].itemKind = 3;
							}

						}
						break;
					}
					break;
				default:
					switch (num / 7) {
					case 10:
						///// 当在第十一层的时候。/////
						for (int i = 0; i < 3; i++) {
							// For num 71, the cells are 63 to 65 and 70 to 72.
							if (BubbleMap.bubbleSort[num - 7 - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 - 1 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].itemKind = 3;
							}

							if (BubbleMap.bubbleSort[num - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 1 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 1 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].itemKind = 3;
							}

						}
						break;
					default:
						for (int i = 0; i < 3; i++) {
							// For num 10, which is row 1 of column 3, the cells are 2 to 4, 9 to
							// 11 and 16 to 18.
							if (num / 7 > 0 && BubbleMap.bubbleSort[num - 7 - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 7 - 1 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 7 - 1 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 7
										- 1 + i]].itemKind = 3;
							}

							if (BubbleMap.bubbleSort[num - 1 + i] != -1
									&& BubbleMap.bubbleSort[num - 1 + i] != -2
									&& BubbleMap.bubbleSort[num - 1 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											- 1 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num - 1
										+ i]].itemKind = 3;
							}
							if (BubbleMap.bubbleSort[num + 6 + i] != -1
									&& BubbleMap.bubbleSort[num + 6 + i] != -2
									&& BubbleMap.bubbleSort[num + 6 + i] != -3
									&& GameScreen.bubbleob[BubbleMap.bubbleSort[num
											+ 6 + i]].color != 10
									&&num/7 < 11 - magmaLevel) {
								GameScreen.bubbleob[BubbleMap.bubbleSort[num + 6
										+ i]].bubbleState = 3;
								GameScreen.bubbleob[BubbleMap.bubbleSort[num + 6
										+ i]].itemKind = 3;
							}

						}
						break;
					}
					break;
				}

				break;
			// Any other itemKind hits nothing.
			default:

			}
	}

	/**
	 * Runs one environment step chosen by gameround, and values outside 0 to 4 do nothing. Level n
	 * covers cells 77 - 7n to 76, and bubbles there get environmentKind and bubbleState set for
	 * the effect. Rock, spider, rattan and a water rise within the cap set
	 * GameScreen.environmentPlay to false. Magma and falling water leave it as it is.
	 */
	public static void getEnvironment(int gameround) { // / 环境的算法

		switch (gameround) { // 判断环境的运行趋势
		case 4:// / 岩浆的算法
			// With magma already present, the call makes it recede instead of spreading. For
			// magmaLevel 2, it visits cells 76 down to 63, turns -3 cells back to -1, and gives
			// each bubble there environmentKind 2, bubbleState 5 and rockCounter 5.
			if (magmaLevel > 0) { // 已有岩浆时，岩浆退去
				for (int i = 76; i > 76 - magmaLevel * 7; i--) {
					if (BubbleMap.bubbleSort[i] == -3) {
						BubbleMap.bubbleSort[i] = -1;// 岩浆占据的空位恢复为空
					}
					if (BubbleMap.bubbleSort[i] == -1
							|| BubbleMap.bubbleSort[i] == -3) {
						continue;
					}
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 2;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 5;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].rockCounter = 5;

				}
				magmaLevel = 0;
				// The water case reads GameScreen.updown: while it is true, a water call lowers
				// the water instead of raising it.
				GameScreen.updown = true;
			} else {
				GameScreen.en_kind = 4;
				// Scans rows 10, 9, 8 and 7 (j = 76, 69, 62, 55), each from column 6 to 0, for a
				// bubble that already has environmentKind 2. A hit in row r sets magmaLevel to 12
				// - r. Since rows are scanned bottom up, the highest hit wins: a hit in row 9
				// gives 3, and one in row 7 gives 5, which the cap cuts to 4.
				for (int j = 76; j > 48; j -= 7) {
					for (int i = 0; i < 7; i++) {
						if (BubbleMap.bubbleSort[j - i] != -1
								&& BubbleMap.bubbleSort[j - i] != -2
								&& BubbleMap.bubbleSort[j - i] != -3
								&& GameScreen.bubbleob[BubbleMap.bubbleSort[j - i]].environmentKind == 2) {
							// 判断现在的岩浆的层数。
							magmaLevel = (byte) (-(j / 7 - 11) + 1);
						}
					}
				}

				// When no such bubble is found, the magma covers one row.
				if (magmaLevel == 0)
					magmaLevel = 1;
				if (magmaLevel > 4)
					magmaLevel = 4;
				if (magmaLevel <= 4) {
					// Bubbles in the covered rows get environmentKind 2, bubbleState 4, itemKind 2
					// and rockCounter 5, and they stay in their cells.
					for (int i = 76; i > 76 - magmaLevel * 7; i--) {
						if (BubbleMap.bubbleSort[i] != -1
								&& BubbleMap.bubbleSort[i] != -2
								&& BubbleMap.bubbleSort[i] != -3) {

							GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 2; // 填充
																											// 棋盘。

							GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 4;

							GameScreen.bubbleob[BubbleMap.bubbleSort[i]].itemKind = 2;
							GameScreen.bubbleob[BubbleMap.bubbleSort[i]].rockCounter = 5;
						} else if (BubbleMap.bubbleSort[i] != -2) {
							// Empty cells and cells already under magma are marked -3, so no
							// bubble can settle there; cells under water stay -2.
							BubbleMap.bubbleSort[i] = -3; // 空位变成岩浆
						}
					}
				}
				if (magmaLevel > 4) {
					magmaLevel = 4;
				}
			}
			break;
		case 2:// //// 石头的算法
			GameScreen.en_kind = 2;
			// rockLevel is raised to at least 1 and to one more than waterLevel and magmaLevel,
			// then capped at 4, so waterLevel 2 makes it 3. The extra row matters for water, whose
			// rows hold only -2 cells that the loop skips. With waterLevel 4, the cap leaves the
			// rock on water rows only.
			if (rockLevel == 0) {
				rockLevel = 1;
			}
			if (waterLevel >= rockLevel) {
				rockLevel = (byte) (waterLevel + 1);
			}
			if (magmaLevel >= rockLevel) {
				rockLevel = (byte) (magmaLevel + 1);
			}
			if (rockLevel > 4)
				rockLevel = 4;
			if (rockLevel == 0) {
				return;
			}

			// Applies the same marks as a magma fill: environmentKind 2, bubbleState 4, itemKind 2
			// and rockCounter 5.
			for (int i = 76; i > 76 - rockLevel * 7; i--) {
				if (BubbleMap.bubbleSort[i] != -1
						&& BubbleMap.bubbleSort[i] != -2
						&& BubbleMap.bubbleSort[i] != -3) {
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 2;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 4;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].itemKind = 2;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].rockCounter = 5;
				}
			}
			GameScreen.environmentPlay = false;
			break;
		case 1: // 下雨（上升水面）气球的算法
			if (GameScreen.updown) {
				// waterLevel drops first, so putdownBubble switches on the new level.
				waterLevel--;
				System.out.println("waterLevel = " + waterLevel);
				// 如果updown为真就执行下降的语句
				putdownBubble(); // 下降的时候调用一个这样的函数
			} else {
				GameScreen.en_kind = 1;

				// When waterLevel reaches 5, the block is skipped and the level is set back to 4,
				// which leaves the board and environmentPlay untouched.
				waterLevel++;
				if (waterLevel <= 4) {
					// Moves every row above the old water up one. With waterLevel now 2, the loop
					// covers cells 0 to 69, which is every row but the one old water row. Going up
					// from cell 0, each row is copied into the row above before the row below
					// overwrites it. Each moved bubble's y1 drops by GAME_WH[0].
					for (int i = 0; i < 77 - ((waterLevel - 1) * 7); i++) {
						if (BubbleMap.bubbleSort[i] != -1) {
							GameScreen.bubbleob[BubbleMap.bubbleSort[i]].y1 = GameScreen.bubbleob[BubbleMap.bubbleSort[i]].y1
									- GameScreen.GAME_WH[0];
							// A bubble already in row 0 has no row above, so it ends the game and
							// stays in its cell, although its y1 has already moved.
							if (i < 7) {
								GameScreen.gameOver = true;
							} else {
								BubbleMap.bubbleSort[i - 7] = BubbleMap.bubbleSort[i];

							}
						} else if (i >= 7) {
							// An empty cell moves up too, so the bubble above it does not stay
							// behind in two cells.
							BubbleMap.bubbleSort[i - 7] = -1;
						}
					}
					// The new water fills cells 77 - 7*waterLevel to 76, which for level 2 is
					// cells 63 to 76. This overwrites the stale copy of row 9 that the loop left
					// behind.
					for (int j = 76; j >= (77 - waterLevel * 7); j--) {
						BubbleMap.bubbleSort[j] = -2;
					}
					GameScreen.environmentPlay = false;
				}
				if (waterLevel > 4)
					waterLevel = 4;
			}
			break;
		case 3: // 蜘蛛的算法
			GameScreen.en_kind = 3;
			// Here spiderLevel is raised from 0 to 1 and capped at 4. Bubbles of color 10 are left
			// out.
			if (spiderLevel == 0)
				spiderLevel = 1;
			if (spiderLevel > 4)
				spiderLevel = 4;
			if (spiderLevel == 0)
				return;

			for (int i = 76; i > 76 - spiderLevel * 7; i--) {
				if (BubbleMap.bubbleSort[i] != -1
						&& BubbleMap.bubbleSort[i] != -2
						&& BubbleMap.bubbleSort[i] != -3
						&& GameScreen.bubbleob[BubbleMap.bubbleSort[i]].color != 10) {
					// Each covered bubble gets environmentKind 4, bubbleState 4 and spiderCount 2.
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 4;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 4;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].spiderCount = 2;
				}
			}
			GameScreen.environmentPlay = false;
			break;
		case 0:// 藤条的算法
			GameScreen.en_kind = 0;
			if (rattanLevel == 0)
				rattanLevel = 1;
			if (rattanLevel > 4)
				rattanLevel = 4;
			if (rattanLevel == 0)
				return;
			// Covered cells holding a bubble of any color but 10 get environmentKind 0 and
			// bubbleState 4. Markers and color 10 are skipped.
			for (int i = 76; i > 76 - rattanLevel * 7; i--) {
				if (BubbleMap.bubbleSort[i] == -1
						|| BubbleMap.bubbleSort[i] == -2
						|| BubbleMap.bubbleSort[i] == -3
						|| GameScreen.bubbleob[BubbleMap.bubbleSort[i]].color == 10) {
					continue;
				}
				GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 0;
				GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 4;

			}
			GameScreen.environmentPlay = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the water row given up by the last lowering, runs BubbleMap.reSortBubble on cells 69
	 * down to 1 (76 down to 1 for -1), then recomputes GameScreen.topanswer. The cleared row is
	 * the top row of the old water: after a drop from 2 to 1, cells 63 to 69 become -1 and row 10
	 * stays water. Levels outside -1 to 3 do nothing.
	 */
	public static void putdownBubble() { /// 气球下降的时候。执行的语句

		switch (waterLevel) {
		// -1 comes from useItem case 3 or from lowering at level 0. Every -2 cell in cells 76 down
		// to 49 is cleared at once, and the level is reset to 0.
		case -1:
            for (int i = 76; i > 48; i--)
                if (BubbleMap.bubbleSort[i] == -2)
                    BubbleMap.bubbleSort[i] = -1;
            // z is declared here, but its scope is the whole switch block, so the later cases
            // reuse it, and each assigns it before its loop.
            int z = 76;
            for (; z > 0; z--) {
                BubbleMap.reSortBubble(z);
            }
            GameScreen.topanswer = BubbleMap.searchbubbleTop();
            waterLevel = 0;
            break;
		case 0:
			for (int i = 70; i < 77; i++)
					BubbleMap.bubbleSort[i] = -1;
			z = 69;
			for (; z > 0; z--) {
				BubbleMap.reSortBubble(z);
			}
			GameScreen.topanswer = BubbleMap.searchbubbleTop();
			break;
		case 1:
			for (int i = 63; i < 70; i++)
				BubbleMap.bubbleSort[i] = -1;
			z = 69;
			for (; z > 0; z--) {
				BubbleMap.reSortBubble(z);
			}
			GameScreen.topanswer = BubbleMap.searchbubbleTop();
			break;
		case 2:
			for (int i = 56; i < 63; i++)
				BubbleMap.bubbleSort[i] = -1;
			z = 69;
			for (; z > 0; z--) {
				BubbleMap.reSortBubble(z);
			}
			GameScreen.topanswer = BubbleMap.searchbubbleTop();
			break;
		case 3:
            for (int i = 49; i < 56; i++)
                BubbleMap.bubbleSort[i] = -1;
            z = 69;
            for (; z > 0; z--) {
                BubbleMap.reSortBubble(z);
            }
            GameScreen.topanswer = BubbleMap.searchbubbleTop();
            break;
		}
	}

	/**
	 * Applies a used item: 0 removes all bubbles of one color, 1 the four lowest rows, 2 columns 0
	 * to 2, and 4 everything above the magma; 3 strips environments instead. Each removal calls
	 * creatxy, sets environmentKind -1 and bubbleState 6, empties the cell and adds 5 to gameScore
	 * and 2 each to addTime and temperature. Four bubbles thus give 20 points.
	 */
	public static void useItem(int itemKind) { /// 道具使用的这个算法

		switch (itemKind) {
		case 0: // 爆炸效果的道具的算法。
			int tempColor;
			// itemNum[0] picks which of the two bombColor slots supplies the color, and that slot
			// is set to -1 as it is used.
			if (GameScreen.itemNum[0]) {
				tempColor = GameScreen.bombColor[0];
				GameScreen.bombColor[0] = -1;
			} else {
				tempColor = GameScreen.bombColor[1];
				GameScreen.bombColor[1] = -1;
			}
			for (int i = 76; i >= 0; i--) {

				if (BubbleMap.bubbleSort[i] != -1
						&& BubbleMap.bubbleSort[i] != -2
						&& BubbleMap.bubbleSort[i] != -3
						&& GameScreen.bubbleob[BubbleMap.bubbleSort[i]].color == tempColor) {

					// Bubbles whose id equals one of bubbleIndex[0..3], the falling and the next
					// pair, are kept.
					if (GameScreen.bubbleIndex[0] == BubbleMap.bubbleSort[i]
							|| GameScreen.bubbleIndex[1] == BubbleMap.bubbleSort[i]
							|| GameScreen.bubbleIndex[2] == BubbleMap.bubbleSort[i]
							|| GameScreen.bubbleIndex[3] == BubbleMap.bubbleSort[i]) {
						continue;
					}
					// Rows covered by magma are out of reach: with magmaLevel 2, cells 63 and
					// above are skipped.
					if (i >= 77 - magmaLevel * 7)
						continue;

					// creatxy reads the id from the cell, so it must run before the cell is
					// cleared.
					creatxy(BubbleMap.bubbleSort[i]);
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = -1;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 6;
					BubbleMap.bubbleSort[i] = -1;

					GameScreen.gameScore += 5;
					GameScreen.addTime += 2;
                    GameScreen.temperature += 2;
				}
			}
			break;
		case 1: // 清除最下面四行气球的道具算法
		// Cells 76 down to 49 are rows 7 to 10. Water cells are skipped by value, and the -3 cells
		// that magma writes sit in the rows the magma test skips, so they are never used as ids.
		for (int i = 76; i >= 49; i--) {
				if (BubbleMap.bubbleSort[i] != -1
						&& BubbleMap.bubbleSort[i] != -2) {
					if (i >= 77 - magmaLevel * 7)
						continue;

					creatxy(BubbleMap.bubbleSort[i]);
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = -1;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 6;
					GameScreen.gameScore += 5;
					GameScreen.temperature += 2;
					GameScreen.addTime += 2;
					BubbleMap.bubbleSort[i] = -1;
				}
		}
			break;
		case 2: // 竖着的前三列的删除途径
			// i walks column 0 of every row (0, 7, ..., 70), and each pass handles columns 0, 1
			// and 2 of that row.
			for (int i = 0; i <= 70; i += 7) {
				if (BubbleMap.bubbleSort[i] != -1
						&& BubbleMap.bubbleSort[i] != -2) {
					// continue goes to the next row, so the remaining columns of this row are
					// skipped too. Since magma covers whole rows, those columns would fail the
					// same test.
					if (i >= 77 - magmaLevel * 7)
						continue;
					creatxy(BubbleMap.bubbleSort[i]);
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = -1;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 6;
					BubbleMap.bubbleSort[i] = -1;
					GameScreen.temperature += 2;
					GameScreen.gameScore += 5;
					GameScreen.addTime += 2;
				}
				if (BubbleMap.bubbleSort[i + 1] != -1
						&& BubbleMap.bubbleSort[i + 1] != -2) {
					if (i + 1 >= 77 - magmaLevel * 7)
						continue;
					creatxy(BubbleMap.bubbleSort[i + 1]);
					GameScreen.bubbleob[BubbleMap.bubbleSort[i + 1]].environmentKind = -1;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i + 1]].bubbleState = 6;
					BubbleMap.bubbleSort[i + 1] = -1;
					GameScreen.temperature += 2;
					GameScreen.gameScore += 5;
					GameScreen.addTime += 2;
				}
				if (BubbleMap.bubbleSort[i + 2] != -1
						&& BubbleMap.bubbleSort[i + 2] != -2) {
					if (i + 2 >= 77 - magmaLevel * 7)
						continue;
					creatxy(BubbleMap.bubbleSort[i + 2]);
					GameScreen.bubbleob[BubbleMap.bubbleSort[i + 2]].environmentKind = -1;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i + 2]].bubbleState = 6;
					BubbleMap.bubbleSort[i + 2] = -1;
					GameScreen.temperature += 2;
					GameScreen.gameScore += 5;
					GameScreen.addTime += 2;
				}
			}
			break;
		case 3:// / 刚使用炸弹的算法
			// First clears every bubble's environment.
			for (int i = 0; i < 77; i++) { // 刚使用炸弹的时候应该要立即的卸载所有的环境
				if (GameScreen.bubbleob[i] == null) {
					continue;
				}
				if (GameScreen.bubbleob[i].environmentKind != -1)
					GameScreen.bubbleob[i].environmentKind = -1;
			}
			// -1 makes putdownBubble clear all water cells and reset waterLevel to 0.
			if (waterLevel > 0) {
				waterLevel = -1;
				putdownBubble();
			}
			if (magmaLevel > 0) {
				// The magma recedes as in getEnvironment: -3 cells become -1, and bubbles there
				// get environmentKind 2, bubbleState 5 and rockCounter 5. GameScreen.updown is not
				// set here.
				for (int i = 76; i > 76 - magmaLevel * 7; i--) {
					if (BubbleMap.bubbleSort[i] == -3) { // 岩浆占据的空位恢复为空

						BubbleMap.bubbleSort[i] = -1;
					}
					if (BubbleMap.bubbleSort[i] == -1
							|| BubbleMap.bubbleSort[i] == -3) {
						continue;
					}

					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].environmentKind = 2;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].bubbleState = 5;
					GameScreen.bubbleob[BubbleMap.bubbleSort[i]].rockCounter = 5;

				}
				magmaLevel = 0;
			}
			// Runs after the magma step, so the bubbles it just put in state 5 are caught too: any
			// bubble in state 5 whose rockCounter is not -1 goes to environmentKind -1 and
			// bubbleState 4.
			for (int i = 0; i < 77; i++) {
				if (GameScreen.bubbleob[i] == null) {
					continue;
				}
				if (GameScreen.bubbleob[i].rockCounter != -1
						&& GameScreen.bubbleob[i].bubbleState == 5) {
					GameScreen.bubbleob[i].environmentKind = -1;
					GameScreen.bubbleob[i].bubbleState = 4;
				}
			}
			GameScreen.environmentPlay = false;
			break;
		case 4: // 发射飞弹删除岩浆以上的所有气球

			for (int i = 0; i < 77; i++) {
				if (GameScreen.bubbleob[i] == null)
					continue;
				if (i == GameScreen.bubbleIndex[0]
						|| i == GameScreen.bubbleIndex[1]
						|| i == GameScreen.bubbleIndex[2]
						|| i == GameScreen.bubbleIndex[3]) {
					continue;
				}

				// Bubbles are picked by id, not by cell, with the row taken from y1 as (y1 -
				// GAME_POSXY[7]) / GAME_WH[1]. Rows at or below 11 - magmaLevel are kept. With
				// GAME_POSXY[7] 0, GAME_WH[1] 20 and y1 180, the row is 9, which is kept when
				// magmaLevel is 2.
				if ((GameScreen.bubbleob[i].y1-GameScreen.GAME_POSXY[7])/GameScreen.GAME_WH[1] >= 11 - magmaLevel) {
					continue;
				}
				creatxy(i);
				GameScreen.bubbleob[i].environmentKind = -1;
				GameScreen.bubbleob[i].bubbleState = 6;
				GameScreen.temperature += 2;
				GameScreen.gameScore += 5;
				GameScreen.addTime += 2;
			}
			// Then empties every cell above both the magma rows and the water rows. With
			// magmaLevel 1 and waterLevel 2, that is cells 0 to 62.
			for (int i = 0; i < 77; i++) {
				if (i >= 77 - magmaLevel * 7)
					continue;
				if (i < 77 - waterLevel * 7) {
					BubbleMap.bubbleSort[i] = -1;
				}
			}

			break;
		default:
			break;
		}
	}

}
