/*
 * Models one bubble on the board and animates it one frame per call to drawbubbles, which both
 * draws the bubble and advances its counters. The switch on bubbleState handles each phase:
 * shaking and bursting, falling or getting cleared, turning into a cube and vapor, reacting to an
 * environment, turning to stone, and flying along a path. Each phase either loops back to state 0
 * or moves on to another state. runDown places the bubble on screen from a column and a vertical
 * offset, using GameScreen.selectIndex and the column heights in GameScreen.topanswer. set, which
 * the constructor calls, rerolls the bubble as a fresh normal one. Many static GameScreen and
 * GameItem fields are read and written, so the order of calls across bubbles matters.
 */
import Jim.Engine.JTool;

import javax.microedition.lcdui.Graphics;

public class Bubble {
	/**
	 * Sizes used for drawing: [0],[1] are the bubble cell width and height, [2],[3] the small
	 * number frame, [4],[5] the map number frame, [6],[7] the burst, vapor and smoke frames;
	 * offsets like (GAME_WH[0]-GAME_WH[2])/2 = (15-8)/2 = 3 center a smaller frame in the 15-pixel
	 * cell.
	 */
	public int[] GAME_WH = {15, 15, 8, 11, 10, 14, 16, 16, 16, 7};
	/**
	 * Actual draw position; runDown recomputes it from bubbleX/bubbleY, and the fly state
	 * overwrites it with path points.
	 */
	public int x1, y1;
	public byte color; // 颜色种类
	public byte itemColor; // 道具颜色种类
	public byte itemKind; // 道具种类．炸弹／闪电／寒冰／石头
	public byte itemround; // 道具回合
	public int bubbleX, bubbleY; // 气泡座标
	public boolean itemPlay; // 是否有道具
	public boolean enPlay; // 有无环境障碍出现
	/**
	 * Frame counter shared by states 1 and 3; state 2 and the constructor clear it, set does not.
	 */
	public int destroyCounter; // 销毁计数器
	/**
	 * Flips between +1 and -1 to jitter the sprite; state ends and set put it back to 1 so the
	 * next shake starts from a known sign.
	 */
	public byte shakeX; // 上下抖动
	public byte rockCounter; // 变石头回合计数
	/**
	 * Static and shared by all bubbles: each set call toggles it, so bubbles created one after
	 * another alternate between two start heights.
	 */
	public static boolean first = true; // 气泡出现的高度
	/**
	 * Static, so the value from the latest set call is also what states 3 and 4 use when they
	 * reroll a color.
	 */
	public static byte gameRoundColor; // 产生气泡的颜色数量
	public byte bubbleState; // 0:正常 1:销毁 2:掉落 3:变响铃 4:变蜘蛛／火球 5:变石头 6:飞
	public byte flycounter; // 飞图片帧数计数
	public byte environmentCounter; // 依据环境的种类作动作
	/**
	 * Only -1, 0 and 4 are handled in drawbubbles; 0 draws an overlay from sprite column 2, row 5,
	 * on top of the bubble.
	 */
	public byte environmentKind; // 环境障碍种类，-1:无 4:蜘蛛
	/**
	 * Spider frame 0 is drawn while this is 2 and frame 1 while it is 1; state 2 lowers it by one
	 * per hit and clears the spider when it reaches 0.
	 */
	public byte spiderCount;
	/**
	 * Last position drawn in state 0, kept so the smoke in state 6 stays where the bubble took off
	 * while x1/y1 follow the flight path.
	 */
	public int tempX, tempY;
	/**
	 * Column index worked out from x1 in runDown when GameScreen.putok is set.
	 */
	public int tempNum; // 气泡排列时的位置
	public byte flyob;
	/**
	 * Set true in state 2 once a bubble with no environment has finished falling; nothing in this
	 * class clears it.
	 */
	public boolean havetonull = false;
	public byte mapIndex;

	public Bubble(int i) {
		// set does not touch destroyCounter, so it is cleared here.
		destroyCounter = 0;
		set(i);
	}

	/**
	 * Each call draws one frame and advances that phase's counter, so animation length is counted
	 * in calls rather than in time.
	 */
	public void drawbubbles(Graphics g) {

		switch (bubbleState) {
		case 0:// 正常

			// An item bubble is drawn in layers: the color base from sprite column 1, row color;
			// the item icon from column 2, row itemKind; then the remaining-rounds number centered
			// on top.
			if (itemPlay == true) {
				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1, y1, 1
						* GAME_WH[0], color * GAME_WH[1], GAME_WH[0],
						GAME_WH[1]);
				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1, y1, 2
						* GAME_WH[0], (itemKind) * GAME_WH[1], GAME_WH[0],
						GAME_WH[1]);

				// During GAME_ACT the larger map number sprite (10x14) is used, offset by
				// (15-10)/2 = 2 and (15-14)/2 = 0; otherwise the small 8x11 number is offset by 3
				// and 2. A negative itemround shows frame 0.
				if (GameScreen.GameState == GameScreen.GAME_ACT) {
					if (itemround < 0) {
						JTool.drawClipImage(g, GameScreen.map_num_img, x1+(GAME_WH[0]-GAME_WH[4])/2, y1+(GAME_WH[0]-GAME_WH[5])/2, 0, GAME_WH[4], GAME_WH[5]);
					} else {
						JTool.drawClipImage(g, GameScreen.map_num_img, x1+(GAME_WH[0]-GAME_WH[4])/2, y1+(GAME_WH[0]-GAME_WH[5])/2, itemround,
								GAME_WH[4], GAME_WH[5]);
					}
				} else {
					if (itemround < 0) {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1 +(GAME_WH[0]-GAME_WH[3])/2, 0, GAME_WH[2], GAME_WH[3]);
					} else {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, itemround,
								GAME_WH[2], GAME_WH[3]);
					}
				}
			} else {
				
				// A plain bubble uses color directly as the frame index in the bubble sheet.
				JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1, y1,
						color, GAME_WH[0], GAME_WH[1]);
			}

			// 画环境
			if (environmentKind == 0) {
				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1, y1, 2
						* GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
			}
			// Which spider frame shows depends on how many hits are left; any other count draws no
			// spider.
			if (environmentKind == 4 && spiderCount == 2) {
				JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
						GAME_WH[0], GAME_WH[1]);
			}
			if (environmentKind == 4 && spiderCount == 1) {
				JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 1,
						GAME_WH[0], GAME_WH[1]);
			}
			// Saved on every normal frame so tempX/tempY hold the last resting position when a
			// flight begins.
			tempX = x1;
			tempY = y1;

			break;

		case 1:// 销毁
			// The shake sign only flips when GameScreen.delayCount(30) allows it, so the jitter is
			// slower than the frame rate.
			if (GameScreen.delayCount(30)) {
				shakeX = (byte) (-shakeX);
			}
			// Counters 0 to 5 draw the shaking bubble; from 6 on, a bubble with no environment is
			// replaced by the burst frames, while environment bubbles keep being drawn.
			if (destroyCounter < 6) {
				if (environmentKind == -1) {
					if (itemPlay == true) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 1 * GAME_WH[0], color
								* GAME_WH[1], GAME_WH[0], GAME_WH[1]);
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 2 * GAME_WH[0],
								(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);

						// Unlike state 0, the map number here also needs GameScreen.Init.
						if (GameScreen.GameState == GameScreen.GAME_ACT && GameScreen.Init) {
							if (itemround < 0) {
								JTool
										.drawClipImage(
												g,
												GameScreen.map_num_img,
												x1 + (GAME_WH[0] - GAME_WH[4])
														/ 2+shakeX, y1 + (GAME_WH[0]-GAME_WH[5])/2,
												0, GAME_WH[4], GAME_WH[5]);
							} else {
								JTool.drawClipImage(g, GameScreen.map_num_img, x1
										+ (GAME_WH[0] - GAME_WH[4]) / 2+shakeX, y1
										+ (GAME_WH[0]-GAME_WH[5])/2, itemround,
										GAME_WH[4], GAME_WH[5]);
							}
						} else {
							if (itemround < 0) {
								JTool.drawClipImage(g, GameScreen.num_s_img, x1
										+ (GAME_WH[0] - GAME_WH[2]) / 2+shakeX, y1
										+ (GAME_WH[0]-GAME_WH[3])/2, 0,
										GAME_WH[2], GAME_WH[3]);
							} else {
								JTool.drawClipImage(g, GameScreen.num_s_img, x1
										+ (GAME_WH[0] - GAME_WH[2]) / 2+shakeX, y1
										+ (GAME_WH[0]-GAME_WH[3])/2, itemround,
										GAME_WH[2], GAME_WH[3]);
							}
						}
					} else {

						JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
					}
				} else if (environmentKind == 0) {
					if (itemPlay == true) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 1 * GAME_WH[0], color
								* GAME_WH[1], GAME_WH[0], GAME_WH[1]);
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 2 * GAME_WH[0],
								(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					} else {

						JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
					}

					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 2 * GAME_WH[0], 5 * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
				} else if (environmentKind == 4) { // 加入蜘蛛
					if (itemPlay == true) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 1 * GAME_WH[0], color
								* GAME_WH[1], GAME_WH[0], GAME_WH[1]);
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, 2 * GAME_WH[0],
								(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					} else {

						JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
								+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
					}
					if (spiderCount == 1) {
						// The spider is drawn at x1 without shakeX, so it stays still while the
						// bubble under it shakes.
						JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 1,
								GAME_WH[0], GAME_WH[1]);
					} else {
						JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
								GAME_WH[0], GAME_WH[1]);
					}
				}
			}
			// Burst frames advance every 3 counts: 6-8 frame 0, 9-11 frame 1, 12-14 frame 2.
			if (environmentKind == -1) {
				if (destroyCounter >= 6 && destroyCounter < 9) {
					JTool.drawClipImage(g, GameScreen.bubbles_bomb_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 0, GAME_WH[6], GAME_WH[7]);
				}
				if (destroyCounter >= 9 && destroyCounter < 12) {
					JTool.drawClipImage(g, GameScreen.bubbles_bomb_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 1, GAME_WH[6], GAME_WH[7]);
				}
				if (destroyCounter >= 12 && destroyCounter < 15) {
					JTool.drawClipImage(g, GameScreen.bubbles_bomb_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 2, GAME_WH[6], GAME_WH[7]);
				}

			} else if (environmentKind == 0) {
				if (itemPlay == true) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 1 * GAME_WH[0], color * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 2 * GAME_WH[0],
							(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				} else {

					JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
				}

				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 + shakeX,
						y1, 2 * GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0],
						GAME_WH[1]);
			} else if (environmentKind == 4) {
				if (itemPlay == true) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 1 * GAME_WH[0], color * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 2 * GAME_WH[0],
							(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				} else {

					JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
				}
				if (spiderCount == 1) {
					JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 1,
							GAME_WH[0], GAME_WH[1]);
				} else {
					JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
							GAME_WH[0], GAME_WH[1]);
				}
			}
			// After counts 0 to 14 (15 calls) the bubble moves on to state 2, which decides
			// whether it is removed or survives.
			if (destroyCounter >= 15) {
				shakeX = 1;
				bubbleState = 2;
			}

			destroyCounter++;
			break;

		case 2:// 掉落
			// Cleared so a later burst of a surviving bubble starts again from count 0.
			destroyCounter = 0;
			
			// A bubble with environment 0 survives one hit: the overlay is dropped and it goes
			// back to normal instead of being removed.
			if (environmentKind == 0) {
				if (itemPlay == true) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 1 * GAME_WH[0], color * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, 2 * GAME_WH[0],
							(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				} else {

					JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
							+ shakeX, y1, color, GAME_WH[0], GAME_WH[1]);
				}
				environmentKind = -1;
				bubbleState = 0;
			} else if (environmentKind == 4) {
				// Each hit removes one spider layer; the bubble always returns to state 0 and is
				// never removed here, but once the count reaches 0 its item (if any) is collected.
				spiderCount--;
				if (spiderCount <= 0) {
					environmentKind = -1;
					
					if (itemPlay == true) {
						// The item goes into the first free slot pair: getItem[0]/[1], else
						// getItem[2]/[3]. Each slot gets the flag 1 and GameScreen.tempItem, and
						// for itemKind 0 the matching bombColor entry gets the color. If
						// GameItem.bomself is set, it is consumed and nothing is stored; if both
						// slots are taken, nothing is stored.
						if (GameScreen.itemIndex != -1&&GameScreen.destroyItem) {
							if (GameScreen.getItem[0] == 0
									|| GameScreen.getItem[2] == 0) {

								if (GameScreen.getItem[0] == 0) {
									if (!GameItem.bomself) {
										GameScreen.getItem[0] = 1;
										GameScreen.getItem[1] = GameScreen.tempItem;
										if (itemKind == 0)
											GameScreen.bombColor[0] = color;
									}

									else
										GameItem.bomself = false;

								} else {
									if (!GameItem.bomself) {
										GameScreen.getItem[2] = 1;
										GameScreen.getItem[3] = GameScreen.tempItem;
										if (itemKind == 0)
											GameScreen.bombColor[1] = color;
									}

									else
										GameItem.bomself = false;

								}

							}
							// Reset so the next destroyed item bubble can be collected.
							GameScreen.destroyItem = false;
							GameScreen.destroyDone = false;
						}
						
						itemPlay = false;

						GameScreen.itemPlay = false;

					}

				}
				bubbleState = 0;
			} else {
				
				// Environment -1 (or any kind not handled above): the item is collected the same
				// way, then the bubble is marked for removal.
				if (itemPlay == true) {
					if (GameScreen.itemIndex != -1&&GameScreen.destroyItem) {
						if (GameScreen.getItem[0] == 0
								|| GameScreen.getItem[2] == 0) {

							if (GameScreen.getItem[0] == 0) {
								if (!GameItem.bomself) {
									GameScreen.getItem[0] = 1;
									GameScreen.getItem[1] = GameScreen.tempItem;
									if (itemKind == 0)
										GameScreen.bombColor[0] = color;
								}

								else
									GameItem.bomself = false;

							} else {
								if (!GameItem.bomself) {
									GameScreen.getItem[2] = 1;
									GameScreen.getItem[3] = GameScreen.tempItem;
									if (itemKind == 0)
										GameScreen.bombColor[1] = color;
								}

								else
									GameItem.bomself = false;

							}

						}
						itemPlay = false;
						GameScreen.destroyItem = false;
						GameScreen.destroyDone = false;
					}
					GameScreen.itemPlay = false;
				}
			
				// Signals removal: havetonull marks this bubble, and GameScreen.destroyDone
				// reports that the destroy sequence has finished.
				havetonull = true;
				GameScreen.destroyDone = true;

				break;
			}

			break;

		case 3:// 变成响铃逻辑

			// For the first 10 counts the bubble is still drawn; color 10 marks stone and uses the
			// stone sprite (column 1, row 6) instead.
			if (destroyCounter < 10) {
				if (color != 10) {

					if (itemPlay == true) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1,
								y1, 1 * GAME_WH[0], color * GAME_WH[1],
								GAME_WH[0], GAME_WH[1]);
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1,
								y1, 2 * GAME_WH[0], (itemKind) * GAME_WH[1],
								GAME_WH[0], GAME_WH[1]);

						if (itemround < 0) {
							JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1 +(GAME_WH[0]-GAME_WH[3])/2, 0, GAME_WH[2], GAME_WH[3]);
						} else {
							JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, itemround,
									GAME_WH[2], GAME_WH[3]);
						}
					} else {

						JTool.drawClipImageHeight(g, GameScreen.bubbles_img,
								x1, y1, color, GAME_WH[0], GAME_WH[1]);
					}
					if (environmentKind == 0) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1,
								y1, 2 * GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0],
								GAME_WH[1]);
					}
					if (environmentKind == 4 && spiderCount == 2) {
						JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
								GAME_WH[0], GAME_WH[1]);
					}
					if (environmentKind == 4 && spiderCount == 1) {
						JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 1,
								GAME_WH[0], GAME_WH[1]);
					}
				} else {

					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 + shakeX,
							y1, 1 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0],
							GAME_WH[1]);
				}
			}

			// The cube overlay flickers: shown at counts 0-1, 4-5 and 8-9, hidden in between.
			if (destroyCounter >= 0 && destroyCounter < 2) {
				JTool.drawClipImageHeight(g, GameScreen.cube_img, x1, y1, color, GAME_WH[0], GAME_WH[1]);
			}
			if (destroyCounter >= 4 && destroyCounter < 6) {
				JTool.drawClipImageHeight(g, GameScreen.cube_img, x1, y1, color, GAME_WH[0], GAME_WH[1]);

			}
			if (destroyCounter >= 8 && destroyCounter < 10) {
				JTool.drawClipImageHeight(g, GameScreen.cube_img, x1, y1, color, GAME_WH[0], GAME_WH[1]);
			}

			// Vapor frames follow at 12-14, 15-17 and 18-19 before the outcome is decided at 20.
			if (destroyCounter >= 12 && destroyCounter < 15) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 0, GAME_WH[6], GAME_WH[7]);
			}
			if (destroyCounter >= 15 && destroyCounter < 18) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 1, GAME_WH[6], GAME_WH[7]);
			}
			if (destroyCounter >= 18 && destroyCounter < 20) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 2, GAME_WH[6], GAME_WH[7]);
			}

			if (destroyCounter >= 20) {
				// itemKind 0, 1 or 2 turn the bubble into stone (state 5) with rockCounter 6.
				// Otherwise a stone or itemKind 3 is rerolled into a normal bubble of a random
				// color, and anything else loses its environment and falls (state 2).
				if (itemKind != 0 && itemKind != 1 && itemKind != 2) {
					if (color == 10 || itemKind == 3) {
						color = (byte) JTool.getRand(gameRoundColor);
						itemPlay = false;
						rockCounter = -1;
						environmentKind = -1;
						bubbleState = 0;
						destroyCounter = 0;
					} else {

						environmentKind = -1;
						bubbleState = 2;
					}
				} else {
					destroyCounter = 0;
					bubbleState = 5;
					rockCounter = 6;
					itemPlay = false;
					itemKind = -1;
					itemround = -1;
					destroyCounter = 0;
				}

				shakeX = 1;

			}

			// Runs after the outcome too, so a bubble rerolled at count 20 leaves this state with
			// destroyCounter at 1.
			destroyCounter++;
			break;

		case 4:// 依据环境的种类作动作
			// Only the first 6 counts shake; the counter is raised before drawing, so the vapor
			// frames fall on 6-8, 9-11 and 12-14.
			if (environmentCounter < 6) {
				if (GameScreen.delayCount(30)) {
					shakeX = (byte) (-shakeX);
				}
			}

			environmentCounter++;
			if (itemPlay == true) {
				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1+shakeX, y1
						, 1 * GAME_WH[0], color * GAME_WH[1], GAME_WH[0],
						GAME_WH[1]);
				JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1+shakeX, y1
						, 2 * GAME_WH[0],
						(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				// The item number is drawn without shakeX, so it stays still while the bubble
				// under it shakes.
				if (itemround < 0) {
					JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, 0, GAME_WH[2], GAME_WH[3]);
				} else {
					JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, itemround,
							GAME_WH[2], GAME_WH[3]);
				}
			} else {
				JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1 + shakeX,
						y1, color, GAME_WH[0], GAME_WH[1]);
			}

			if (environmentCounter >= 6 && environmentCounter < 9) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 0, GAME_WH[6], GAME_WH[7]);
			}
			if (environmentCounter >= 9 && environmentCounter < 12) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 1, GAME_WH[6], GAME_WH[7]);
			}
			if (environmentCounter >= 12 && environmentCounter < 15) {
				JTool.drawClipImage(g, GameScreen.vapor_img, x1 + (GAME_WH[0]-GAME_WH[6])/2, y1 + (GAME_WH[0]-GAME_WH[7])/2, 2, GAME_WH[6], GAME_WH[7]);
			}

			// At 15, environment 0 or 4 returns to normal and keeps both the environment and
			// environmentCounter; other bubbles are rerolled to a random color with no item, or,
			// for itemKind 0 or 2, turned to stone.
			if (environmentCounter >= 15) {
				if (environmentKind == 0) {
					bubbleState = 0;
					break;
				} else if (environmentKind == 4) {
					bubbleState = 0;
					break;
				} else {
					if (itemKind != 0 && itemKind != 2) {
						if (color == 10 || itemKind == 3) {
							environmentCounter = 0;
							color = (byte) JTool.getRand(gameRoundColor);
							itemPlay = false;
							rockCounter = -1;
							environmentKind = -1;
							bubbleState = 0;
							destroyCounter = 0;
							break;
						} else {
							environmentCounter = 0;
							color = (byte) JTool.getRand(gameRoundColor);
							itemPlay = false;
							rockCounter = -1;
							environmentKind = -1;
							bubbleState = 0;
							destroyCounter = 0;
							shakeX = 1;
						}
					} else {
						environmentCounter = 0;
						bubbleState = 5;
						rockCounter = 6;
						itemPlay = false;
						itemKind = -1;
						itemround = -1;
						destroyCounter = 0;
						break;
					}

				}
			}
			break;

		case 5:// 石头
			
			// Forcing color 10 is what lets states 3, 4 and 6 recognise a stone; state 5 itself
			// has no way out in this method.
			color=10;
			JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 , y1,
			1 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
			break;

		case 6:// 飞
			// Counts 0-6 shake the bubble vertically in place (shakeX is added to y here, not x).
			if (flycounter >= 0 && flycounter < 7) {
				if (GameScreen.delayCount(30)) {
					shakeX = (byte) (-shakeX);
				}
				if (itemPlay == true) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 , y1
							+ shakeX, 1 * GAME_WH[0], color * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 , y1
							+ shakeX, 2 * GAME_WH[0],
							(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					if (itemround < 0) {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2 + shakeX, 0, GAME_WH[2], GAME_WH[3]);
					} else {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2 + shakeX, itemround,
								GAME_WH[2], GAME_WH[3]);
					}
				} else {
					if (color == 10) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 , y1
								+ shakeX, 1 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0],
								GAME_WH[1]);
					} else {
						JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1 , y1
								+ shakeX, color, GAME_WH[0], GAME_WH[1]);
					}

				}
				if (environmentKind == 0) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1 , y1
							+ shakeX, 2 * GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0],
							GAME_WH[1]);
				}
				if (environmentKind == 4 && spiderCount == 2) {
					JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
							GAME_WH[0], GAME_WH[1]);
				}
				if (environmentKind == 4 && spiderCount == 1) {
					JTool
							.drawClipImage(g, GameScreen.spider_img, x1 , y1, 1,
									GAME_WH[0], GAME_WH[1]);
				}

			}
			// Counts 7-16 read positions 0 to 9 of GameItem.fly[flyob].posX/posY, so that path
			// needs at least 10 points.
			if (flycounter >= 7 && flycounter < 17) {

				x1 = GameItem.fly[flyob].posX[flycounter - 7];
				y1 = GameItem.fly[flyob].posY[flycounter - 7];
				if (itemPlay == true) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							, y1, 1 * GAME_WH[0], color * GAME_WH[1],
							GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
							, y1, 2 * GAME_WH[0],
							(itemKind) * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					
					if (itemround < 0) {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, 0,
								GAME_WH[2], GAME_WH[3]);
					} else {
						JTool.drawClipImage(g, GameScreen.num_s_img, x1+(GAME_WH[0]-GAME_WH[2])/2, y1+(GAME_WH[0]-GAME_WH[3])/2, itemround,
								GAME_WH[2], GAME_WH[3]);
					}
				} else {
					if (color == 10) {
						JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1
								, y1, 1 * GAME_WH[0], 6 * GAME_WH[1], GAME_WH[0],
								GAME_WH[1]);
					} else {
						JTool.drawClipImageHeight(g, GameScreen.bubbles_img, x1
								, y1, color, GAME_WH[0], GAME_WH[1]);
					}
				}
				if (environmentKind == 0) {
					JTool.drawClipImageAny(g, GameScreen.bubbles_img, x1, y1, 2
							* GAME_WH[0], 5 * GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				if (environmentKind == 4 && spiderCount == 2) {
					JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 0,
							GAME_WH[0], GAME_WH[1]);
				}
				if (environmentKind == 4 && spiderCount == 1) {
					JTool.drawClipImage(g, GameScreen.spider_img, x1, y1, 1, GAME_WH[0], GAME_WH[1]);
				}
			}
			// Smoke is drawn at the saved take-off point, 5 pixels (15-10) below the cell top, in
			// frames of 3 counts from 3 to 11, overlapping the start of the flight.
			if (flycounter >= 3 && flycounter < 6) {
				JTool.drawClipImage(g, GameScreen.smoke_img, tempX + (GAME_WH[0]-GAME_WH[6])/2, tempY + GAME_WH[0] - 10, 0, GAME_WH[6], GAME_WH[7]);
			}
			if (flycounter >= 6 && flycounter < 9) {
				JTool.drawClipImage(g, GameScreen.smoke_img, tempX + (GAME_WH[0]-GAME_WH[6])/2, tempY + GAME_WH[0] - 10, 1, GAME_WH[6], GAME_WH[7]);
			}
			if (flycounter >= 9 && flycounter < 12) {
				JTool.drawClipImage(g, GameScreen.smoke_img, tempX + (GAME_WH[0]-GAME_WH[6])/2, tempY + GAME_WH[0] - 10, 2, GAME_WH[6], GAME_WH[7]);
			}
			// Counts 17-28 draw only the fire smoke at a fixed GameScreen position; the bubble
			// itself is no longer drawn.
			if (flycounter >= 17 && flycounter < 21) {
				JTool.drawClipImage(g, GameScreen.firesmoke_img, GameScreen.GAME_POSXY[76], GameScreen.GAME_POSXY[77] + 16, 0, GameScreen.GAME_WH[54], GameScreen.GAME_WH[55]);
			}
			if (flycounter >= 21 && flycounter < 25) {
				JTool.drawClipImage(g, GameScreen.firesmoke_img, GameScreen.GAME_POSXY[76], GameScreen.GAME_POSXY[77] + 16, 1, GameScreen.GAME_WH[54],
						GameScreen.GAME_WH[55]);
			}
			if (flycounter >= 25 && flycounter < 29) {
				JTool.drawClipImage(g, GameScreen.firesmoke_img, GameScreen.GAME_POSXY[76], GameScreen.GAME_POSXY[77] + 16, 2, GameScreen.GAME_WH[54],
						GameScreen.GAME_WH[55]);
			}
			flycounter++;
			// The count reaches 30 after the call at 29, so a flight takes 30 calls before the
			// bubble falls through state 2.
			if (flycounter > 29) {
				shakeX = 1;
				bubbleState = 2;
				flycounter = 0;

				break;
			}

			break;

		}
	}

	public void getcolor() {

	}

	/**
	 * Places the bubble from column gox and vertical offset gray. The default x is (gox-3)*15 +
	 * bubbleX, so column 3 lines up with bubbleX and gox 5 lands at bubbleX + 30.
	 * GameScreen.selectIndex then adjusts the even-indexed and odd-indexed bubble separately. A
	 * negative index gives index % 2 == -1, which matches no case and keeps the default.
	 */
	public void runDown(int index, int gox, int gray) {
		y1 = bubbleY + gray;
		x1 = (gox - 3) * GAME_WH[0] + bubbleX;

		switch (GameScreen.selectIndex) {
		case 0:
			x1 = (gox - 3) * GAME_WH[0] + bubbleX;
			y1 = bubbleY + gray;

			break;
		case 1:
			switch (index % 2) {
			case 0:

				// gox 6 is checked first so topanswer[gox+1] is not read for it. The even bubble
				// moves one cell left when it is in column 6 or when the next column's top is more
				// than one cell above y1.
				if (gox == 6) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX - GAME_WH[0];

				}

				else if (GameScreen.topanswer[gox + 1] < y1 - GAME_WH[0]) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX - GAME_WH[0];

				}

				else
					x1 = (gox - 3) * GAME_WH[0] + bubbleX;

				break;
			case 1:

				// The odd bubble stays in its column when gox is 6 or the next column's top is
				// above y1; otherwise it moves one cell right. Either way it sits one row lower.
				if (gox == 6) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX;

				}

				else if (GameScreen.topanswer[gox + 1] < y1) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX;

				}

				else
					x1 = (gox - 3) * GAME_WH[0] + bubbleX + GAME_WH[0];

				y1 = bubbleY + gray + GAME_WH[1];

				break;
			}
			break;
		case 2:

			switch (index % 2) {
			case 0:
				break;
			case 1:
				// Layout 2 keeps both bubbles in one column, with the odd one two rows (30 pixels)
				// lower.
				y1 = bubbleY + gray + 2 * GAME_WH[1];
				break;
			}
			break;
		case 3:
			switch (index % 2) {
			case 0:

				// Mirror of layout 1 on the left side: gox 0 is checked first so topanswer[gox-1]
				// is not read for it.
				if (gox == 0) {
					x1 = (gox - 3) * GAME_WH[0] + bubbleX + GAME_WH[0];

				}

				else if ((GameScreen.topanswer[gox - 1] + GAME_WH[1]) < y1) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX + GAME_WH[0];

				}

				break;
			case 1:

				if (gox == 0) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX;

				}

				else if (GameScreen.topanswer[gox - 1] < y1) {

					x1 = (gox - 3) * GAME_WH[0] + bubbleX;

				}

				else
					x1 = (gox - 3) * GAME_WH[0] + bubbleX - GAME_WH[0];

				y1 = bubbleY + gray + GAME_WH[1];

				break;
			}
			break;
		}

		// When putok is set, the bubble snaps down onto its column height. tempNum turns x back
		// into a column, for example x1 = 65 gives (65-35)/15 = 2. This needs x1 to be at least 35
		// so the index is not negative.
		if (GameScreen.putok == true) {
			tempNum = (x1 - 35) / 15;

			switch (index % 2) {
			case 0:

				switch (GameScreen.selectIndex) {
				case 0:
					y1 = GameScreen.topanswer[tempNum];
					break;
				case 1:

					if (gox == 0) {
						y1 = GameScreen.topanswer[tempNum];
					} else if (gox == 6) {

						y1 = GameScreen.topanswer[tempNum];
					} else {
						y1 = GameScreen.topanswer[tempNum];

					}
					break;
				case 2:

					// Layout 2 uses gox directly and puts the even bubble one cell above the
					// column top, since its partner sits below it.
					y1 = GameScreen.topanswer[gox] - GAME_WH[1];
					break;
				case 3:

					y1 = GameScreen.topanswer[tempNum];
					break;
				}
				break;
			case 1:

				switch (GameScreen.selectIndex) {
				case 0:
					// In layout 0 the odd bubble rests one cell above the column top.
					y1 = GameScreen.topanswer[tempNum] - GAME_WH[1];
					break;
				case 1:

					y1 = GameScreen.topanswer[tempNum];
					break;
				case 2:
					y1 = GameScreen.topanswer[tempNum];

					break;
				case 3:
					y1 = GameScreen.topanswer[tempNum];
					break;
				}
				break;
			}
		}
	}

	public void set(int v) {
		// Resets this bubble to a fresh normal one; the argument does not affect the result.
		// itemKind, spiderCount, flyob, destroyCounter and havetonull are left as they were.
		environmentKind = -1;
		// More rounds give more colors: rounds 0-2 use 3, 3-4 use 4, 5-7 use 5 and 8-14 use 6. Any
		// other round leaves the previous static value.
		switch (GameScreen.gameround) {
		case 0:
		case 1:
		case 2:
			gameRoundColor = 3;
			break;
		case 3:
		case 4:
			gameRoundColor = 4;
			break;
		case 5:
		case 6:
		case 7:
			gameRoundColor = 5;
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			gameRoundColor = 6;
			break;
		}
		bubbleState = 0;
		flycounter = 0;
		environmentCounter = 0;
		shakeX = 1;

		color = (byte) JTool.getRand(gameRoundColor);
		bubbleX = GameScreen.GAME_POSXY[4];
		itemPlay = false;
		itemColor = -1;
		itemround = -1;
		rockCounter = -1;
		enPlay = false;
		// Toggling the shared flag makes successive calls alternate the start height between
		// GAME_POSXY[5] and GAME_POSXY[3].
		if (first) {
			bubbleY = GameScreen.GAME_POSXY[5] ;
			first = false;
		} else {
			bubbleY = GameScreen.GAME_POSXY[3];
			first = true;
		}

	}
}
