/*
 * Lays out a text block as a grid of fixed-size character cells split into pages, then draws it in
 * one of three ways: with a side scroll indicator, as a timed page flip, or as a typewriter
 * reveal. Init stores the text and position, loads the icon images and calls set. set sizes the
 * grid, pads newlines out to line ends through checkTotalWordLength and counts the pages. Each
 * call to draw that gets past its redraw check advances the chosen mode's timer through
 * delayCount, which builds up JCore.FpsTime in CountTime, and then hands the page to drawPage.
 * next, prev and reset move the page or restart the reveal and flag the block for redrawing.
 */
package Jim.Engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollWord {

	/**
	 * Display modes stored in scrollType; draw treats every value from SCROLL_LEFT up as a
	 * scroll-bar mode, and set tells left from right only by which side the bar sits on.
	 */
	public static final byte SCROLL_NULL = -1,
			SCROLL_ANM = 0,
			SCROLL_SAY = 1,
			SCROLL_LEFT = 2,
			SCROLL_RIGHT = 3;

	public int PosX, PosY;

	public int FontSize;

	/**
	 * Width of the scroll bar strip; it is taken off width in the scroll modes, and the bar is
	 * filled 3 pixels wider than this.
	 */
	public int scrollBoxWidth = 5;
	public int scrollBoxHeight = 5;
	public int scrollStep;
	public int scrollPosX, scrollPosY;
	public int scrollWidth, scrollHeight;

	public int width, height;
	
	public boolean mask;

	public int totalWordLength;
	public String word;

	public int maxWordIndex;
	public int maxWordLength;
	public int pageIndex;

	//words
	public int column, row, space;

	/**
	 * Current page in the non-typewriter modes; next wraps it to 0 and prev stops it at 0.
	 */
	public int index;
	/**
	 * Index into word of the last character revealed in SCROLL_SAY mode.
	 */
	public int wordIndex;
	public boolean loop;

	public int scrollType;
	
	public boolean playOk;
	
	/**
	 * Redraw flag: draw does nothing unless it is set or force is passed, and it clears the flag
	 * after drawing.
	 */
	public boolean update;
	
	/**
	 * Milliseconds built up by delayCount; one counter serves every timer of every mode.
	 */
	public int CountTime;

	public int delayTime = 100;
	
	public boolean delFirstChar;
	
	public int temCounter = 0;

	public void Init(String text, int posX, int posY, int myW, int myH, int fontSize, boolean outline, int type, boolean delFirst) {

		// -1000 asks for centering: a screen width of 240 and myW of 120 give posX 60.
		if (posX == -1000) {

			posX = (JCore.GameScreenWidth - myW) / 2;

		}

		if (posY == -1000) {

			posY = (JCore.GameScreenHeight - myH) / 2;

		}

		setPos(posX, posY);
		CountTime = 0;
		
		// Icon flags are only ever set by drawPage, so they are cleared here and on every page
		// change.
		for (int i=0; i<15; i++) {
			draw[i] = false;
		}
		
		delFirstChar = delFirst;

		update = true;

		index = 0;
		column = -1;
		row = -1;
		word = text;
		delayTime = 0;

		wordIndex = 0;
		playOk = false;

		loop = false;
		totalWordLength = word.length();
		
		mask = outline;
		
		// scrollType must be stored before set, which uses it to size width and place the scroll
		// bar.
		scrollType = type;
		
		helparrow_img = JTool.createImage("helparrow.png");
		
		bubbles_img = JTool.createImage("bubbles.png");
		
		magma_1_img = JTool.createImage("magma_1.png");
		flood_1_img = JTool.createImage("flood_1.png");
		
		set(myW, myH, fontSize + 22);

		pageIndex = 0;

	}

	public void prev() {

		update = true;
		
		for (int i=0; i<15; i++) {
			draw[i] = false;
		}

		index--;

		if (index < 0) {
			index = 0;
		}

	}
	
	public boolean draw[] = new boolean[15];

	public Image helparrow_img = null;
	public Image bubbles_img = null;
	public Image magma_1_img = null;
	public Image flood_1_img = null;

	/**
	 * Rewrites word so each newline becomes padding up to the end of the current grid line, so a
	 * character's cell follows from its index alone; it needs row from set. With row 8, a newline
	 * after 5 characters adds 3 padding characters, so the next text starts at index 8. A newline
	 * right at a line start adds a full line of 8. When delFirstChar is set, the first character
	 * is dropped.
	 */
	public void checkTotalWordLength() {
			
		int wordcount = 0;
		boolean firstchar = true;
		String oldtxt = "";
		
		for (int i=0; i<totalWordLength; i++) {
			
			char temchar = word.charAt(i);
			
			if (delFirstChar) {
				
				if (i == 0) {
					continue;
				}
				
			}
			
			if (temchar == '\n') {
				
				int count = row - wordcount%row;

				for (int j=0; j<count; j++) {
					
					oldtxt = oldtxt + '　';
					
				}
				
				wordcount += count;
				
			} else {
				
				oldtxt = oldtxt + temchar;
				wordcount ++;
				
			}
			
		}
			
		word = oldtxt;
		totalWordLength = word.length();
		
	}
	
	/**
	 * Draws the optional white box with a black border, advances the mode's timer, draws the
	 * current page and returns playOk. playOk turns true once a non-looping page flip or reveal
	 * has finished.
	 */
	public boolean draw(Graphics g, boolean back, boolean force) {

		// The timers below only advance on calls that get past this check.
		if (!force && !update) {
			return false;
		}

		if (back) {

			g.setColor(255, 255, 255);
			JTool.fillRect(g, PosX, PosY, width + 1, height + 1);

			g.setColor(0);
			JTool.drawRect(g, PosX, PosY, width, height);

		}

		if (scrollType >= SCROLL_LEFT) {

			if (maxWordIndex > 1) {

				int sy = 0;

				// The arrow sits at the top on the first page and at the bottom on the last. In
				// between it sits at index*scrollStep less the box height: a step of 45, a box of
				// 5 and page 1 give scrollPosY+40.
				if (index == maxWordIndex - 1) {

					sy = PosY + scrollHeight - scrollBoxHeight;

				} else if (index >= 1) {

					sy = scrollPosY + index * scrollStep - scrollBoxHeight;

				} else {

					sy = scrollPosY;

				}

				g.setColor(0);
				JTool.fillRect(g, scrollPosX, scrollPosY, scrollBoxWidth + 3, scrollHeight);

				g.setColor(25, 252, 95);
				
				// Clamps the arrow so its image never reaches below the box.
				if (sy > PosY + height - helparrow_img.getHeight()) {
					sy = PosY + height - helparrow_img.getHeight(); 
				}
				
				JTool.drawImage(g, helparrow_img, scrollPosX + (scrollBoxWidth + 3 - helparrow_img.getWidth()) / 2, sy);

			}

		} else if (scrollType == SCROLL_ANM) {

			// A single page counts as finished after one second.
			if (maxWordIndex <= 1) {

				if (delayCount(1000)) {

					playOk = true;

				}

			} else {

				if (delayCount(500)) {

					// Pages flip every 500 ms; at the end they wrap if loop is set, otherwise they
					// stay on the last page.
					index++;

					if (index >= maxWordIndex) {

						if (loop) {

							index = 0;

						} else {

							index = maxWordIndex - 1;
							playOk = true;

						}

					}

				}

			}

		} else if (scrollType == SCROLL_SAY) {

			if (!playOk) {

				if (delayCount(500)) {

					// One more character appears every 500 ms; once past the end, wordIndex is
					// pulled back to the last character and playOk is set.
					if (wordIndex++ >= totalWordLength) {
						playOk = true;
						wordIndex = totalWordLength - 1;
					}

				}

			} else {

				// In loop mode the reveal restarts after a 2 s pause.
				if (loop && delayCount(2000)) {
					
					playOk = false;
					wordIndex = 0;

				}

			}

		}

		drawPage(g, index, true);

		update = false;

		return playOk;

	}
	
	/**
	 * Adds the frame time to CountTime and reports true once delay ms have built up, then restarts
	 * from zero, dropping any overshoot. With 50 ms frames and a delay of 500 it returns true on
	 * every tenth call.
	 */
	public boolean delayCount(long delay) {

		CountTime += JCore.FpsTime;

		if (CountTime >= delay) {

			CountTime = 0;
			return true;

		}

		return false;

	}
	
	/**
	 * Screen y of each icon, filled in by drawPage from the line its marker character sits on.
	 */
	public int POS[] = new int[15];
	
	/**
	 * Width and height of one cell of the icon sheets.
	 */
	public int GAME_WH[] = new int[] { 
			15, 15 
	};

	/**
	 * SCROLL_SAY draws only the revealed characters of the page holding wordIndex. The other modes
	 * draw the whole page, placing character i at cell i%row of line i/row.
	 */
	public void drawPage(Graphics g, int page, boolean center) {

		char wordChar = 0x30;
		
		if (scrollType == SCROLL_SAY) {

			g.setColor(0);

			// With maxWordLength 12 and wordIndex 14 this gives page 1, starting at character 12,
			// with 3 characters shown.
			int pageIndex = wordIndex / maxWordLength;
			int temWordIndex = wordIndex % maxWordLength + 1;
			int startIndex = pageIndex * maxWordLength;

			for (int i=0; i<temWordIndex; i++) {

				int index = i + startIndex;

				if (index >= totalWordLength) {
					break;
				}

				wordChar = word.charAt(index);
				// space centers the grid in the width left over after whole cells.
				JTool.drawString(g, "" + wordChar, PosX + space + i%row*FontSize, PosY + i/row*FontSize);

			}

		} else {

			for (int i=0; i<maxWordLength; i++) {
				
				int index = page*maxWordLength + i;

				// Stops at the end of the text, so a short last page draws only what it has.
				if (index >= word.length()) {
					return;
				}

				wordChar = word.charAt(this.index*maxWordLength + i);
				
				// marker characters switch on the icon drawn at their line
				if (wordChar == 0x6a23) {
					// Some icons are placed one or two lines above their marker's line.
					POS[0] = PosY+(i/row-2)*FontSize;
					draw[0] = true;
				}
				
				if (wordChar == 0x4e8c) {
					POS[1] = PosY+(i/row)*FontSize;
					draw[1] = true;
				}
				
				if (wordChar == 0x4e09) {
					POS[2] = PosY+(i/row)*FontSize;
					draw[2] = true;
				}
				
				if (wordChar == 0x56db) {
					POS[3] = PosY+(i/row)*FontSize;
					draw[3] = true;
				}
				
				if (wordChar == 0x4e94) {
					POS[4] = PosY+(i/row)*FontSize;
					draw[4] = true;
				}
				
				if (wordChar == 0x516d) {
					POS[5] = PosY+(i/row)*FontSize;
					draw[5] = true;
				}
				
				if (wordChar == 0x4e03) {
					POS[6] = PosY+(i/row)*FontSize;
					draw[6] = true;
				}
				
				if (wordChar == 0x516b) {
					POS[7] = PosY+(i/row)*FontSize;
					draw[7] = true;
				}
				
				if (wordChar == 0x4e5d) {
					POS[8] = PosY+(i/row)*FontSize;
					draw[8] = true;
				}
				
				if (wordChar == 0x5168) {
					POS[9] = PosY+(i/row-1)*FontSize;
					draw[9] = true;
				}
				
				if (wordChar == 0x5fc5) {
					POS[10] = PosY+(i/row-1)*FontSize;
					draw[10] = true;
				}
				
				if (wordChar == 0x6df9) {
					POS[11] = PosY+(i/row)*FontSize;
					draw[11] = true;
				}
				
				if (wordChar == 0x9631) {
					POS[12] = PosY+(i/row)*FontSize;
					draw[12] = true;
				}
				
				if (wordChar == 0x81f3) {
					POS[13] = PosY+(i/row-1)*FontSize;
					draw[13] = true;
				}
				
				if (wordChar == 0x88ab) {
					POS[14] = PosY+(i/row-2)*FontSize;
					draw[14] = true;
				}
								
				// Every flagged icon is drawn again for each character, so icons flagged earlier
				// in this call or in a previous one stay on screen beneath the text.
				if (draw[0]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[0], 1*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[0], 2*GAME_WH[0], 0*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[1]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[1], 1*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[1], 2*GAME_WH[0], 1*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[2]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[2], 1*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[2], 2*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[3]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[3], 1*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 5, POS[3], 2*GAME_WH[0], 3*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[4]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[4], 1*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[4], 2*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				
				if (draw[5]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[5], 2*GAME_WH[0], 0*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[6]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[6], 2*GAME_WH[0], 1*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				
				if (draw[7]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[7], 2*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				
				if (draw[8]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[8], 2*GAME_WH[0], 3*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[9]) {
					JTool.drawClipImageAny(g, bubbles_img, 5, POS[9], 2*GAME_WH[0], 4*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[10]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[10], 0*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[10], 2*GAME_WH[0], 5*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}

				if (draw[11]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[11], 0*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					// The flood and magma strips are half a cell tall and fill the lower half of
					// the cell.
					JTool.drawClipImageAny(g, flood_1_img, 3, POS[11]+GAME_WH[1]/2, 0, 0, GAME_WH[0], GAME_WH[1]/2);
				}

				if (draw[12]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[12], 1*GAME_WH[0], 6*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				
				if (draw[13]) {
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[13], 0*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[13], 2*GAME_WH[0], 6*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
				}
				
				if (draw[14]) {
					
					JTool.drawClipImageAny(g, bubbles_img, 3, POS[14], 0*GAME_WH[0], 2*GAME_WH[1], GAME_WH[0], GAME_WH[1]);
					JTool.drawClipImageAny(g, magma_1_img, 3, POS[14]+GAME_WH[1]/2, 0, 0, GAME_WH[0], GAME_WH[1]/2);
					
				}
					
				g.setColor(0);

				if (center) {

					JTool.drawString(g, "" + wordChar, PosX + space + i%row*FontSize, PosY + i/row*FontSize, (byte) 0, null);

				} else {

					JTool.drawString(g, "" + wordChar, PosX + space + i%row*FontSize, PosY + i/row*FontSize, (byte) -1, null);

				}

			}

		}

	}
		
	public void next() {

		update = true;
		
		for (int i=0; i<15; i++) {
			draw[i] = false;
		}

		// Moving forward wraps from the last page to the first, while prev() stops at page 0.
		index++;

		if (index >= maxWordIndex) {
			index = 0;
		}

	}

	/**
	 * Restarts the typewriter reveal without touching the page index or CountTime.
	 */
	public void reset() {

		update = true;
		wordIndex = 0;
		playOk = false;

	}

	/**
	 * Fits the grid to the box: a width of 120, a height of 90 and a cell of 30 give 4 cells per
	 * line (row), 3 lines (column), 12 cells per page and space 0. A 25-character text then needs
	 * 3 pages, and scrollStep is 90/2 = 45, so the last page's arrow reaches the bottom. Both
	 * counts are floored at 1, so an oversized font still gives a grid of at least one cell.
	 */
	public void set(int myW, int myH, int font_size) {

		column = myH / font_size;

		if (column == 0) {
			column = 1;
		}

		row = myW / font_size;

		if (row == 0) {
			row = 1;
		}

		maxWordLength = column * row;

		space = (myW - row * font_size) / 2;

		FontSize = font_size;

		// Padding has to happen after row is known and before the pages are counted, since it
		// changes the text length.
		checkTotalWordLength();
		
		// This is the page count, rounded up. An empty text gives 0 pages.
		maxWordIndex = totalWordLength / maxWordLength;

		if ((totalWordLength % maxWordLength) > 0) {

			maxWordIndex++;

		}

		width = myW;

		if ((scrollType != SCROLL_ANM) && (scrollType != SCROLL_SAY)) {

			width = width - scrollBoxWidth;

		}

		height = myH;

		// With SCROLL_LEFT the bar takes the left strip and the text moves right by its width;
		// otherwise the bar sits at the right edge.
		if (scrollType == SCROLL_LEFT) {

			scrollPosX = PosX;
			PosX += scrollBoxWidth;

		} else {

			scrollPosX = PosX + width;

		}

		scrollPosY = PosY;
		scrollHeight = height;

		if (maxWordIndex >= 2) {

			scrollStep = scrollHeight / (maxWordIndex - 1);

		} else if (maxWordIndex > 0) {

			scrollStep = scrollHeight / maxWordIndex;

		} else {

			// An empty text keeps a full-height step, so no division by zero occurs.
			scrollStep = scrollHeight;

		}

	}

	/**
	 * Set the frame delay.
	 */
	public void setFrameDelay(int ms) {

		// Resetting CountTime makes the next delay start from zero.
		CountTime = 0;
		delayTime = ms;

	}

	public void setLoop(boolean b) {

		loop = b;

	}

	public void setPos(int x, int y) {

		PosX = x;
		PosY = y;

	}

	public void setUpdate(boolean b) {

		update = b;

	}

}
